/*
 * Looks up the TypeInfo describing a given class.
 */
package typeinfo;

public interface TypeInfoResolver {
    TypeInfo forClass(Class<?> cls);
}

/*
 * Declares CastConfig, a public class with no fields or methods of its own.
 */
package cast;

public class CastConfig {
}

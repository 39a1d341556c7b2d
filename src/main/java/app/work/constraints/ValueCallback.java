/*
 * Generic one-argument callback that receives a value of type T.
 */
package app.work.constraints;

public interface ValueCallback<T> {
    void accept(T t);
}

/*
 * Callback that receives a single value of type T.
 */
package app.common;

public interface ValueCallback<T> {
    void accept(T value);
}

/*
 * Callback interface that takes one value of type T to handle.
 */
package app.ads;

public interface Consumer<T> {

    void accept(T  t);
}

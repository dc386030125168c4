/*
 * A one-method callback that takes a single untyped object through accept.
 */
package unnamed;

public interface Callback2 {
    void accept(Object obj);
}

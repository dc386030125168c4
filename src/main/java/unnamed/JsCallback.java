/*
 * Callback invoked with any number of arguments of any type.
 */
package unnamed;

public interface JsCallback {

    void call(Object... pArgs);
}

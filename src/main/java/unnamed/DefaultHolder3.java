/*
 * A BaseHolder whose result is always a FailureResult2 created with the holder.
 */
package unnamed;

public final class DefaultHolder3 extends BaseHolder {
    public final WorkResult result = new FailureResult2();
}

/*
 * ValueBase subclass that only stores the ValueSource passed to its constructor.
 */
package unnamed;

public final class WrappedValue extends ValueBase {
    public final ValueSource delegate;

    public WrappedValue(ValueSource delegate) {
        this.delegate = delegate;
    }
}

/*
 * Checkable that is never ready; apply always throws, UnsupportedOperationException for a
 * BitReader or null, ClassCastException otherwise.
 */
package unnamed;

public final class RejectingFilter implements Checkable {

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final Object apply(Object object) {
        BitReader reader = (BitReader) object;
        throw new UnsupportedOperationException();
    }
}

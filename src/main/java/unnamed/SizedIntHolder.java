/*
 * A SessionCallback that only passes its size to the superclass constructor.
 */
package unnamed;

public final class SizedIntHolder extends SessionCallback {
    public SizedIntHolder(int size) {
        super(size);
    }
}

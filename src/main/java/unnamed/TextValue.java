/*
 * Immutable string wrapper whose toString returns the wrapped text as is.
 */
package unnamed;

public final class TextValue {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return text;
    }
}

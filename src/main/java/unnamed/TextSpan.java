/*
 * Holds a string with a start and an end position.
 */
package unnamed;

public final class TextSpan {
    public final int end;
    public final int start;
    public final String text;

    public TextSpan(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }

    /**
     * Ignores unusedValue and unusedFlag. Note that end comes first and start fourth, unlike the
     * three-argument constructor.
     */
    public TextSpan(int end, long unusedValue, String text, int start, int unusedFlag) {
        this.text = text;
        this.end = end;
        this.start = start;
    }
}

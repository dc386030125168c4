/*
 * Immutable label text with a kind, a priority and a line limit; the three-argument constructor
 * sets maxLines to -1.
 */
package unnamed;

public final class LabeledSpec {

    public final int kind;
    public final int maxLines;
    public final int priority;
    public final String text;

    public LabeledSpec(String text, int kind, int priority) {
        this.text = text;
        this.kind = kind;
        this.priority = priority;
        this.maxLines = -1;
    }

    public LabeledSpec(String text, int kind, int priority, int maxLines) {
        this.text = text;
        this.kind = kind;
        this.priority = priority;
        this.maxLines = maxLines;
    }
}

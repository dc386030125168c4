/*
 * An immutable value holding an index, a limit and an enabled flag. The two-argument constructor
 * marks the span enabled, and of builds a disabled span with limit -1.
 */
package unnamed;

public final class Span {

    public final int index;
    public final boolean enabled;
    public final int limit;

    public Span(int index, int limit) {
        this.index = index;
        this.limit = limit;
        this.enabled = true;
    }

    public Span(int index, int limit, boolean enabled) {
        this.index = index;
        this.limit = limit;
        this.enabled = enabled;
    }

    /**
     * Differs from the previous constructor only in parameter order.
     */
    public Span(int index, boolean enabled, int limit) {
        this.index = index;
        this.enabled = enabled;
        this.limit = limit;
    }

    public static Span of(int position) {
        return new Span(position, -1, false);
    }

}

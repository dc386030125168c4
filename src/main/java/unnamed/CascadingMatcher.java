/*
 * Holds an index and a downstream Sink. The copy constructor keeps the index and adds a fallback:
 * the fallback alone when the source had no sink, otherwise both wrapped in a
 * SuffixedArrayProvider. The array constructor ignores its array and leaves the sink null.
 */
package unnamed;

public final class CascadingMatcher implements Resolver, Lookup {
    public final int index;
    public final Sink next;

    public CascadingMatcher(CascadingMatcher other, Fallback fallback) {
        this.index = other.index;
        Sink next = other.next;
        if (next == null) {
            next = fallback;
        } else {
            next = new  SuffixedArrayProvider(next, fallback);
        }

        this.next = next;
    }
    public CascadingMatcher(int index, CascadingMatcher[] matchers){
        this.index = index;
        this.next = null;
    }
}

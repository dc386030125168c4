/*
 * A mutable holder for an index, a timestampUs value and a count, with no logic of its own.
 */
package unnamed;

public final class TimingInfo {
    public int index;
    public long timestampUs;
    public int count;
}

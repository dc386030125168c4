package unnamed;

public final class ClampedRange implements LabelFormatter {
    public final int min;
    public final int max;
    public final int step;

    /**
     * step must not be 0, since format divides by it. min must not exceed max, or coerceIn throws.
     */
    public ClampedRange(int min, int max, int step) {
        this.min = min;
        this.max = max;
        this.step = step;
    }

    @Override
    public final String format(ItemDetails details) {
        // round the value down to a multiple of step, and keep it within range
        return String.valueOf(kotlin.ranges.RangesKt.coerceIn(details.getValue() - (details.getValue() % step), min, max));
    }
}

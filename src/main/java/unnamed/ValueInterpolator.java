/*
 * Maps a position in an input range onto an output range, less an offset, and stores the first
 * result in current.
 */
package unnamed;

public final class ValueInterpolator {
    public final long inputStart;
    public long inputEnd;
    public final long offset;
    public long outputStart;
    public long outputEnd;
    public final long value;
    public long lastValue = 0;
    public long current;

    public ValueInterpolator(long value, long inputStart, long inputEnd, long outputStart, long outputEnd, long offset) {
        this.value = value;
        this.inputStart = inputStart;
        this.inputEnd = inputEnd;
        this.outputStart = outputStart;
        this.outputEnd = outputEnd;
        this.offset = offset;
        // Passes inputStart as the position and 0 as the input start, so current is inputStart
        // scaled over the range 0 to inputEnd.
        this.current = interpolate(inputStart, 0, inputEnd, outputStart, outputEnd, offset);
    }

    public static long interpolate(long position, long inputStart, long inputEnd, long outputStart, long outputEnd, long offset) {
        // Ranges spanning fewer than two units return outputStart, which also skips the division
        // when the input range is empty.
        if (outputStart + 1 >= outputEnd || inputStart + 1 >= inputEnd) {
            return outputStart;
        }
        // Example: position 50, input 0..100, output 0..200 and offset 0 give scaled 100. Then 100
        // + 0 - 0 - 5 = 95, which is passed to clamp with the bounds 0 and 199.
        long scaled = (long) ((position - inputStart) * ((float) (outputEnd - outputStart) / (inputEnd - inputStart)));
        return ContentTypeResolver.clamp(scaled + outputStart - offset - scaled / 20, outputStart, outputEnd - 1);
    }
}

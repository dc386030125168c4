package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKMetric;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a metric that tracks an interval between two time points.
 * 
 * This class extends DualValueMetric and calculates the duration between two points in time,
 * automatically converting the nanosecond timing values to milliseconds.
 */
public class IntervalMetric extends DualValueMetric {

    public IntervalMetric(@NotNull Sdk$SDKMetric.b builder) {
        super(builder);
    }

    /**
     * Gets the current timestamp in nanoseconds.
     * 
     * @return Current time in nanoseconds
     */
    private long getCurrentTime() {
        // nanoTime has no fixed origin, so only differences between two readings are meaningful.
        return System.nanoTime();
    }

    /**
     * Marks the start point of the interval being measured.
     * Records the current timestamp as the first value.
     */
    public void markStart() {
        setValueFirst(getCurrentTime());
    }

    /**
     * Marks the end point of the interval being measured.
     * Records the current timestamp as the second value.
     */
    public void markEnd() {
        setValueSecond(getCurrentTime());
    }

    /**
     * Calculates the duration between start and end points in milliseconds.
     * If either point is missing, the current time is used as substitute.
     * 
     * @return The duration in milliseconds
     */
    private long calculateIntervalDuration() {
        // Read once, so both substitutes share the same instant. If neither point is set, the
        // result is 0.
        long currentTime = getCurrentTime();
        Long valueSecond = getValueSecond();
        // With a start but no end, the result is the time elapsed so far.
        long endTime = (valueSecond != null) ? valueSecond : currentTime;
        Long valueFirst = getValueFirst();
        long startTime = (valueFirst != null) ? valueFirst : currentTime;
        // Integer division truncates toward zero: 1_999_999 ns gives 1 ms. An end set before the
        // start gives a negative value.
        return (endTime - startTime) / 1_000_000; // Convert nanoseconds to milliseconds
    }

    /**
     * Gets the interval duration in milliseconds.
     * 
     * @return The interval duration in milliseconds
     */
    @Override
    public long getValue() {
        return calculateIntervalDuration();
    }
}

/*
 * Value pair of a time in microseconds and a position, with ZERO as a shared instance for both
 * values at 0. Two instances are equal only when both longs match and both are exactly
 * PlaybackPosition.
 */
package unnamed;

public final class PlaybackPosition
{
    public static final PlaybackPosition ZERO = new PlaybackPosition(0L, 0L);
    public final long timeUs;
    public final long position;

    public PlaybackPosition(long timeUs, long position)
    {
        this.timeUs = timeUs;
        this.position = position;
    }

    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o != null)
        {
            Class cls = o.getClass();
            if (PlaybackPosition.class == cls)
            {
                PlaybackPosition other = (PlaybackPosition) o;
                if (timeUs == other.timeUs && position == other.position)
                {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode()
    {
        // Each long is cut to its low 32 bits before mixing, so values that differ only in their
        // high bits share a hash. Example: timeUs 1 and position 2 give 31 + 2 = 33.
        return (int) timeUs * 31 + (int) position;
    }

    public final String toString()
    {
        StringBuilder sb = new StringBuilder("[timeUs=");
        sb.append(timeUs);
        sb.append(", position=");
        return TextBuilders.appendAndBuild(sb, position, "]");
    }
}

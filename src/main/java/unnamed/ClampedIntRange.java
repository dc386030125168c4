/*
 * Integer range with given min and max bounds, passed unchanged to IntRangeBase.
 */
package unnamed;

public final class ClampedIntRange extends IntRangeBase
{
    public ClampedIntRange(int min, int max)
    {
        super(min, max);
    }
}

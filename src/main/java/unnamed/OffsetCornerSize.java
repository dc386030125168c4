/*
 * Measures a corner size as a delegate's measurement plus a fixed offset, clamped at zero.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements RectMeasurer {

  public final RectMeasurer delegate;
  public final float offset;

  /**
   * Nested offsets are flattened: new OffsetCornerSize(2, new OffsetCornerSize(3, d)) stores
   * offset 5 and delegate d, so equality compares the sum.
   */
  public OffsetCornerSize(float offset, RectMeasurer delegate) {
    while (delegate instanceof OffsetCornerSize) {
      offset += ((OffsetCornerSize) delegate).offset;
      delegate = ((OffsetCornerSize) delegate).delegate;
    }
    this.delegate = delegate;
    this.offset = offset;
  }

  @Override
  public final float measure(RectF bounds) {
    // Negative totals clamp to zero: a delegate measuring 4 with offset -6 gives 0.
    return Math.max(0.0F, delegate.measure(bounds) + offset);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OffsetCornerSize)) {
      return false;
    }

    OffsetCornerSize that = (OffsetCornerSize) o;
    return delegate.equals(that.delegate) && offset == that.offset;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {delegate, offset});
  }
}

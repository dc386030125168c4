/*
 * A PointF subclass whose only addition is NONE, a constant zero.
 */
package unnamed;

import android.graphics.PointF;

public final class EmptyPointF extends PointF {
  public static final int NONE;

  static {
    NONE = 0;
  }
}

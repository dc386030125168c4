/*
 * Pairs a PaintKey with a Paint; both references are fixed at construction.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintEntry {
    public final PaintKey key;
    public final Paint paint;

    public PaintEntry(PaintKey key, Paint paint) {
      this.key = key;
      this.paint = paint;
    }
  }

/*
 * A text span that keeps the width of the text it replaces but draws a row of bitmaps instead of
 * glyphs. Bitmap slots are two bitmap widths apart, centred in the span, and filled from the right
 * in right-to-left layout. Each bitmap's choice of image and alpha comes from a Random reseeded
 * with seed, so the span redraws the same way each time. count plus the slot index is capped by
 * the decoration's maxCount.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class RepeatedImageSpan extends ReplacementSpan {
    public final SpanDecoration decoration;
    public final int seed;
    public final int count;

    public RepeatedImageSpan(SpanDecoration decoration, int seed, int count) {
        this.decoration = decoration;
        this.seed = seed;
        this.count = count;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Reports the width of the replaced text, so the layout does not move.
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int measureText = (int) paint.measureText(text, start, end);
        SpanDecoration decoration = this.decoration;
        int width = decoration.primaryBitmap.getWidth();
        // Example: text 110 px wide and bitmap 10 px wide give step 20, slots 5 and padding (110 %
        // 20) / 2 = 5.
        int step = width * 2;
        int slots = measureText / step;
        int padding = (measureText % step) / 2;
        int layoutDirection = decoration.getLayoutDirection();
        boolean rtl = true;
        // A layout direction of 1 is Android's right-to-left value; any other value draws left to
        // right.
        if (1 != layoutDirection) {
            rtl = false;
        }
        // Reseeding before the loop gives the same sequence of alpha and bitmap choices on every
        // redraw.
        decoration.random.setSeed((long) this.seed);
        int alpha = paint.getAlpha();
        for (int index = 0; index < slots; index++) {
            // Stops early once count plus this slot reaches maxCount, even if more slots fit.
            if (this.count + index >= decoration.maxCount) {
                break;
            }
            // Centre offset of this slot: with padding 5 and width 10, slot 0 gives 5 + 5 = 10 and
            // slot 1 gives 30.
            float offset = (float) ((step * index) + padding + (width / 2));
            float left = rtl ? (x + ((float) measureText)) - offset - width : x + offset;
            // Alpha is one of 63, 126, 189 or 252
            paint.setAlpha((decoration.random.nextInt(4) + 1) * 63);
            if (decoration.random.nextBoolean()) {
                Bitmap bitmap = decoration.secondaryBitmap;
                canvas.drawBitmap(bitmap, left, y - ((float) bitmap.getHeight()), paint);
            } else {
                Bitmap bitmap2 = decoration.primaryBitmap;
                canvas.drawBitmap(bitmap2, left, y - ((float) bitmap2.getHeight()), paint);
            }
        }
        // The Paint is shared with the rest of the text, so its alpha is restored after drawing.
        paint.setAlpha(alpha);
    }
}

/*
 * Holds the paints, path and gradient color and position arrays used to draw shadows.
 * setShadowColor derives three ARGB colors from one base color at alphas 68, 20 and 0 out of 255,
 * and sets the shadow paint to the strongest of them.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowRenderer {
    public static final int[] SHADOW_COLORS = new int[3];
    public static final float[] SHADOW_POSITIONS = new float[]{0.0f, 0.5f, 1.0f};
    public static final int[] EDGE_COLORS = new int[4];
    public static final float[] EDGE_POSITIONS = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    public int endAlpha;
    public int midAlpha;
    public final Paint cornerPaint;
    public final Paint edgePaint;
    public int startAlpha;
    public final Path shadowPath = new Path();
    public final Paint clearPaint = new Paint();
    public final Paint shadowPaint = new Paint();

    public ShadowRenderer() {
        // Runs first so that the three colors and shadowPaint are set before anything draws, with
        // black as the default.
        setShadowColor(Color.BLACK);
        this.clearPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG.
        Paint paint = new Paint(4);
        this.cornerPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        // Copies cornerPaint, so edgePaint gets the same dither flag and fill style.
        this.edgePaint = new Paint(paint);
    }

    public final void setShadowColor(int color) {
        // With Color.BLACK this gives 0x44000000, then 0x14000000, then fully transparent.
        this.startAlpha = ColorUtils.setAlphaComponent(color, 68);
        this.midAlpha = ColorUtils.setAlphaComponent(color, 20);
        this.endAlpha = ColorUtils.setAlphaComponent(color, 0);
        this.shadowPaint.setColor(this.startAlpha);
    }
}

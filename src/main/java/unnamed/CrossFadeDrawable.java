/*
 * Bitmap drawable that fades its bitmap in over a placeholder for 200 ms after creation, unless
 * the bitmap came from memory or is the first resource. Each draw during the fade paints the
 * placeholder and then the bitmap at a partial alpha; the first draw after time runs out drops the
 * placeholder and resumes plain drawing. Alpha, bounds and color filter changes are forwarded to
 * the placeholder as well.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public final class CrossFadeDrawable extends BitmapDrawable {
    public static final int FLAG_NONE = 0;

    /**
     * Set only in the constructor and cleared by the first draw after the fade has ended.
     */
    public boolean running;
    public long startTimeMillis;
    /**
     * The caller's alpha, kept so the fade scales it and draw can restore it afterwards.
     */
    public int alpha = 255;
    public Drawable placeholder;

    static {
        new Paint();
    }

    public CrossFadeDrawable(
            Context context, Bitmap bitmap, Drawable placeholder, DataSource2 dataSource, boolean isFirstResource) {
        super(context.getResources(), bitmap);

        float density = context.getResources().getDisplayMetrics().density;
        if (dataSource != DataSource2.MEMORY && !isFirstResource) {
            this.placeholder = placeholder;
            this.running = true;
            this.startTimeMillis = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!this.running) {
            super.draw(canvas);
        } else {
            // Elapsed fraction of the 200 ms fade, based on uptime: 100 ms after creation gives
            // 0.5.
            float timePassed = (SystemClock.uptimeMillis() - this.startTimeMillis) / 200F;
            if (timePassed >= 1.0f) {
                this.running = false;
                this.placeholder = null;
                super.draw(canvas);
            } else {
                if (this.placeholder != null) {
                    this.placeholder.draw(canvas);
                }

                // With alpha 255 and 0.5 elapsed the bitmap draws at 127; super.setAlpha leaves
                // the stored alpha and the placeholder untouched, and the full value is restored
                // right after.
                super.setAlpha((int) ((float) this.alpha * timePassed));
                super.draw(canvas);
                super.setAlpha(this.alpha);
            }
        }
    }

    @Override
    public void onBoundsChange(Rect rect) {
        if (this.placeholder != null) {
            this.placeholder.setBounds(rect);
        }

        super.onBoundsChange(rect);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (this.placeholder != null) {
            this.placeholder.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (this.placeholder != null) {
            this.placeholder.setColorFilter(colorFilter);
        }

        super.setColorFilter(colorFilter);
    }
}

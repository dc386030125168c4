/*
 * Keeps a text paint, plus the width and ascent of the last measured string, and notifies a weakly
 * held jr9 when the fr9 g changes. Measuring sets e to false; swapping in a new fr9 lets it
 * configure the paint twice, around copying the jr9's drawable state, and sets e back to true.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class kr9 {
    public float c;
    public float d;
    public fr9 g;
    public final TextPaint a = new TextPaint(1);
    public final ar1 b = new ar1(this, 1);
    public boolean e = true;
    /**
     * The weak reference does not keep the jr9 alive, so each use checks get() for null.
     */
    public WeakReference f = new WeakReference<>(null);

    public kr9(jr9 jr) {
        f = new WeakReference<>(jr);
    }

    public final void a(String s) {
        Paint a = this.a;
        c = s == null ? 0.0F : a.measureText((CharSequence) s, 0, s.length());
        // Font-metrics ascent is negative, so abs gives the height above the baseline; a null
        // string gives zero for both values.
        d = s != null ? Math.abs(a.getFontMetrics().ascent) : 0.0F;
        e = false;
    }

    public final void b(fr9 g, Context context) {
        // Passing the current fr9 again does nothing. Passing null clears g and still notifies the
        // jr9, but leaves the paint and e unchanged.
        if (this.g != g) {
            this.g = g;
            Reference f = this.f;
            if (g != null) {
                TextPaint a = this.a;
                ar1 b = this.b;
                g.e(context, a, b);
                jr9 jr = (jr9) f.get();
                if (jr != null) {
                    a.drawableState = jr.getState();
                }
                g.d(context, a, b);
                e = true;
            }
            jr9 jr = (jr9) f.get();
            if (jr != null) {
                jr.a();
                jr.onStateChange(jr.getState());
            }
        }
    }
}

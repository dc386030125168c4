/*
 * Applies a font fetched asynchronously to a weakly held TextView. On API 28 and later it first
 * adjusts the weight, and it acts only while the owning TextHelper still has asyncFontPending set.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.lang.ref.WeakReference;

public final class FontLoadCallback extends ResourcesCompat.FontCallback {
    public final TextHelper target;
    public final int weight;
    public final int style;
    /**
     * Being a WeakReference, get() returns null once the view has been collected, in which case
     * only the helper's typeface is updated.
     */
    public final WeakReference viewRef;

    public FontLoadCallback(TextHelper target, int weight, int style, WeakReference viewRef) {
        this.target = target;
        this.weight = weight;
        this.style = style;
        this.viewRef = viewRef;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        // Despite its name this flag is the italic setting, taken from bit value 2 of style, which
        // is Typeface.ITALIC.
        boolean weight = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && this.weight != -1) {
            int style = this.style;
            if (( style & 2) != 0) {
                weight = true;
            }

            typeface = TypefaceFactory.create(typeface, this.weight, weight);
        }

        TextHelper helper = this.target;
        // When asyncFontPending is false the retrieved typeface is dropped entirely.
        if (helper.asyncFontPending) {
            helper.fontTypeface = typeface;
            TextView textView = (TextView) this.viewRef.get();
            if (textView != null) {
                // An attached view gets the typeface through a posted runnable; a detached one is
                // updated directly.
                if (textView.isAttachedToWindow()) {
                    textView.post((Runnable) (new ApplyTypefaceRunnable(textView, typeface, helper.fontStyle)));
                } else {
                    textView.setTypeface(typeface, helper.fontStyle);
                }
            }

        }
    }
}

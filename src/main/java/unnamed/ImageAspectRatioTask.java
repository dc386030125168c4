/*
 * Callback with two modes chosen by the constructor. For an ImageView, once ready it writes the
 * drawable's intrinsic width and height as a ratio into the view's RatioLayoutParams. For a
 * LabelBinder, it calls the binder's primary callback when ready and its secondary callback on
 * exception, logging both. target holds a WeakReference in kind 0 and the binder in kind 1, and
 * kind picks the branch in each method.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;

public final class ImageAspectRatioTask extends AppUtils8 {
    public final Object target;
    public final int kind;

    public ImageAspectRatioTask(ImageView imageView) {
        super();
        this.kind = 0;
        imageView.getClass();
        // A weak reference keeps the pending task from holding the view alive; if the view has
        // been collected, onReady does nothing.
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        this.target = weakReference;
    }

    @Override // unnamed.AppUtils8
    public void onException(Exception exc) {
        switch (this.kind) {
            // Only the binder form reacts to failures; the image form ignores them and keeps its
            // current layout.
            case 1:
                ((Function0) ((LabelBinder) this.target).secondary).invoke();
                Logger2.e("StorySlideViewHolder", null, new ValueSupplier2(21));
                return;
            default:
                return;
        }
    }

    @Override // unnamed.AppUtils8
    public final void onReady() {
        switch (this.kind) {
            case 0:
                Object obj = this.target;
                ImageView imageView = (ImageView) ((WeakReference) obj).get();
                if (imageView != null) {
                    Drawable drawable = imageView.getDrawable();
                    if (drawable != null) {
                        int intrinsicWidth = drawable.getIntrinsicWidth();
                        Integer valueOf = Integer.valueOf(intrinsicWidth);
                        // Drawables with no intrinsic size report -1, so a size that is not
                        // positive counts as absent and stops the update.
                        if (intrinsicWidth <= 0) {
                            valueOf = null;
                        }
                        if (valueOf != null) {
                            int intValue = valueOf.intValue();
                            int intrinsicHeight = drawable.getIntrinsicHeight();
                            Integer valueOf2 = Integer.valueOf(intrinsicHeight);
                            if (intrinsicHeight <= 0) {
                                valueOf2 = null;
                            }
                            if (valueOf2 != null) {
                                int intValue2 = valueOf2.intValue();
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                // Only views laid out with RatioLayoutParams are adjusted; views
                                // with any other layout params stay unchanged.
                                RatioLayoutParams ratioParams = layoutParams instanceof RatioLayoutParams ? (RatioLayoutParams) layoutParams : null;
                                if (ratioParams != null) {
                                    Logger2.e("ImageViewHolder", null, new ImageSizeMessage(intValue, intValue2));
                                    // The ratio is formed from the width, a colon and the height,
                                    // so a 640 by 480 drawable gives 640:480.
                                    ratioParams.dimensionRatio = StringConcat.joinToString(new StringBuilder().append(intValue), ":", intValue2);
                                    // Setting the params again makes the view request a new layout
                                    // that uses the changed ratio.
                                    imageView.setLayoutParams(ratioParams);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                Object obj2 = this.target;
                ((Function0) ((LabelBinder) obj2).primary).invoke();
                Logger2.e("StorySlideViewHolder", null, new ValueSupplier2(20));
                return;
        }
    }

    /**
     * In the binder form, kind 1 sends onReady to the default branch and onException to case 1.
     */
    public ImageAspectRatioTask(LabelBinder labelBinder) {
        super();
        this.kind = 1;
        this.target = labelBinder;
    }
}

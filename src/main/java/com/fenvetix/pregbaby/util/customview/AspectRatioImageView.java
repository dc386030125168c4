/*
 * Image view whose height follows a height-to-width ratio, taken either from the current image or
 * from setAspectRatio. Setting an image overwrites that ratio, and onMeasure caps the height at
 * width × ratio.
 */
package com.fenvetix.pregbaby.util.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends AppCompatImageView {

    private float aspectRatio;

    public AspectRatioImageView(Context context) {
        super(context);
        configureBounds();
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureBounds();
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureBounds();
    }

    /**
     * Sets the height-to-width ratio until an image sets its own.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    private void configureBounds() {
        // With adjust view bounds on, ImageView also resizes its bounds to keep the drawable's
        // proportions.
        setAdjustViewBounds(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Compares the offered space (height/width) with the wanted ratio. With width 300, height
        // 1000 and ratio 0.5, 3.33 ≥ 0.5, so the height is forced to exactly 150. When the offered
        // space is flatter than the ratio, normal measuring is used.
        float w = (float) measuredHeight / measuredWidth;
        if (aspectRatio == 0 || w < aspectRatio) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.round(measuredWidth * aspectRatio), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        aspectRatio = (float) bm.getHeight() / bm.getWidth();
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            // A null drawable leaves the previous ratio in place.
            aspectRatio = (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        }
        super.setImageDrawable(drawable);
    }
}

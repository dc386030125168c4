/*
 * Forces a square view: the measured height is set to the width spec's size, ignoring the height
 * spec and the superclass's measuring.
 */
package com.fenvetix.pregbaby.util.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The spec mode is ignored. Example: a width spec of 300 measures 300x300, and an
        // UNSPECIFIED spec of size 0 measures 0x0.
        final int size = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }
}

/*
 * Image view that is always as tall as it is wide and clips its image to a rectangle with 25-pixel
 * rounded corners.
 */
package com.fenvetix.pregbaby.util.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundSquareCornerImageView extends AppCompatImageView {

	private Path clipPath;

	public RoundSquareCornerImageView(Context context) {
		super(context);
		initPath();
	}

	public RoundSquareCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPath();
	}

	public RoundSquareCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPath();
	}

	private void initPath() {
		clipPath =  new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
		clipPath.reset();
		// The path is rebuilt on every draw from the current size. Clipping happens before
		// super.onDraw so the image is cut to the rounded shape.
		clipPath.addRoundRect(rect, 25.0f, 25.0f, Path.Direction.CW);
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The height is copied from the width spec and the height spec is ignored, so the view is
		// square. The width is the spec size, whatever the spec's mode.
		int height = width;
		setMeasuredDimension(width, height);
	}
}

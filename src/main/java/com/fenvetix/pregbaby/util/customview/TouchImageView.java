package com.fenvetix.pregbaby.util.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that fits its drawable in the view and lets the user zoom (pinch, double tap) and pan
 * it. With {@link #setOnlyAllowSingleTap(boolean)} a touch down alone toggles the zoom at the
 * touched point, which is how the fetal development screen zooms to a hotspot.
 */
public class TouchImageView extends AppCompatImageView {

    /** Told when a zoom in or out started by a tap has been applied. */
    public interface ZoomCompletedInterface {
        void onZoomCompleted();
    }

    /** Told whenever the user moves or zooms the image. */
    public interface OnTouchImageViewListener {
        void onMove();
    }

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 3f;

    private final Matrix drawMatrix = new Matrix();
    private float zoom = 1f;
    // Offset of the zoomed image, in view pixels; always <= 0 when the image overflows the view.
    private float transX;
    private float transY;

    // The scale type set from outside, used while the image is not zoomed.
    private ScaleType baseScaleType;
    private boolean squareImage;
    private boolean touchDisabled;
    private boolean onlyAllowSingleTap;
    private ZoomCompletedInterface zoomCompletedInterface;
    private OnTouchImageViewListener touchListener;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (baseScaleType == null) {
            baseScaleType = getScaleType();
        }
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                notifyMove();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                toggleZoom(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                transX -= distanceX;
                transY -= distanceY;
                applyMatrix();
                notifyMove();
                return true;
            }
        });
    }

    public void setSquareImage(boolean squareImage) {
        this.squareImage = squareImage;
        requestLayout();
    }

    public void disableTouchActions(boolean disable) {
        touchDisabled = disable;
    }

    public void setOnlyAllowSingleTap(boolean onlyAllowSingleTap) {
        this.onlyAllowSingleTap = onlyAllowSingleTap;
    }

    public void setZoomCompletedInterface(ZoomCompletedInterface zoomCompletedInterface) {
        this.zoomCompletedInterface = zoomCompletedInterface;
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        touchListener = listener;
    }

    public boolean isZoomed() {
        return zoom > MIN_ZOOM;
    }

    public void resetZoom() {
        setZoom(MIN_ZOOM);
    }

    /** Zooms about the centre of the view. */
    public void setZoom(float scale) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    /** Width of the image as drawn at the current zoom, in view pixels. */
    public float getImageWidth() {
        return fitScale() * intrinsicWidth() * zoom;
    }

    /** Height of the image as drawn at the current zoom, in view pixels. */
    public float getImageHeight() {
        return fitScale() * intrinsicHeight() * zoom;
    }

    /**
     * The part of the image that is visible, as fractions of the image's width and height (0..1).
     */
    public RectF getZoomedRect() {
        float width = getImageWidth();
        float height = getImageHeight();
        if (width <= 0 || height <= 0) {
            return new RectF(0, 0, 1, 1);
        }
        float left = -transX / width;
        float top = -transY / height;
        return new RectF(left, top, left + Math.min(1f, getWidth() / width), top + Math.min(1f, getHeight() / height));
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            baseScaleType = scaleType;
        }
        if (scaleDetector == null || !isZoomed()) {
            super.setScaleType(scaleType);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (squareImage) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (scaleDetector != null) {
            applyMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDisabled || getDrawable() == null) {
            return false;
        }
        if (onlyAllowSingleTap) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                final float x = event.getX();
                final float y = event.getY();
                // Applied on the next frame, as an animated zoom would end after this touch.
                post(() -> toggleZoom(x, y));
            }
            return true;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void toggleZoom(float x, float y) {
        zoomTo(isZoomed() ? MIN_ZOOM : MAX_ZOOM, x, y);
        notifyMove();
        if (zoomCompletedInterface != null) {
            zoomCompletedInterface.onZoomCompleted();
        }
    }

    private void zoomTo(float newZoom, float focusX, float focusY) {
        newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        float factor = newZoom / zoom;
        // Keeps the image point under the focus in place.
        transX = focusX - (focusX - transX) * factor;
        transY = focusY - (focusY - transY) * factor;
        zoom = newZoom;
        applyMatrix();
    }

    private void applyMatrix() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (!isZoomed()) {
            transX = 0f;
            transY = 0f;
            if (getScaleType() != baseScaleType) {
                super.setScaleType(baseScaleType);
            }
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            super.setScaleType(ScaleType.MATRIX);
        }
        float width = getImageWidth();
        float height = getImageHeight();
        transX = clampOffset(transX, width, getWidth());
        transY = clampOffset(transY, height, getHeight());
        float scale = fitScale() * zoom;
        drawMatrix.setScale(scale, scale);
        drawMatrix.postTranslate(transX, transY);
        setImageMatrix(drawMatrix);
    }

    /** An image smaller than the view is centred; a larger one may not leave a gap at an edge. */
    private static float clampOffset(float offset, float imageSize, float viewSize) {
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2f;
        }
        return Math.max(viewSize - imageSize, Math.min(0f, offset));
    }

    private float fitScale() {
        int w = intrinsicWidth();
        int h = intrinsicHeight();
        if (w <= 0 || h <= 0 || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        if (baseScaleType == ScaleType.FIT_XY) {
            return (float) getWidth() / w;
        }
        return Math.min((float) getWidth() / w, (float) getHeight() / h);
    }

    private int intrinsicWidth() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicWidth();
    }

    private int intrinsicHeight() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicHeight();
    }

    private void notifyMove() {
        if (touchListener != null) {
            touchListener.onMove();
        }
    }
}

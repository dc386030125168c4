package com.fenvetix.pregbaby.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvetix.pregbaby.util.PregBabyPicassoCache;

/**
 * A sticker placed over a bumpie photo (inside a StickerRelativeLayout): the sticker image, which
 * the user drags across the photo. While it is being edited it shows a frame; the layout hides the
 * frames before the photo is captured. Its name (the image file's name) goes into the bumpie's
 * tracking.
 */
public class StickerImageView extends ImageView {

    /** The share of the photo's width a new sticker takes (a square). */
    private static final float SIZE_OF_PHOTO = 1f / 3f;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean frameVisible = true;
    private String name = "";
    private int fitViewId = View.NO_ID;
    private float touchOffsetX;
    private float touchOffsetY;

    public StickerImageView(Context context) {
        this(context, null);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Loads the sticker image; its name is the URL's last path segment without the extension. */
    public void setImage(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment == null) {
            segment = url;
        }
        int dot = segment.lastIndexOf('.');
        name = dot > 0 ? segment.substring(0, dot) : segment;
        PregBabyPicassoCache.get(getContext()).load(url).into(this);
    }

    public String getName() {
        return name;
    }

    /**
     * Sizes the sticker against the sibling view [viewId] (the photo) once it is in the layout: a
     * square of a third of the photo's width, centred on the photo.
     */
    public void resizeToFitView(int viewId) {
        fitViewId = viewId;
        if (getParent() != null) {
            fitToView();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fitViewId != View.NO_ID) {
            post(this::fitToView);
        }
    }

    private void fitToView() {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        View photo = ((ViewGroup) getParent()).findViewById(fitViewId);
        if (photo == null || photo.getWidth() == 0) {
            return;
        }
        int size = Math.round(photo.getWidth() * SIZE_OF_PHOTO);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(size, size);
        }
        params.width = size;
        params.height = size;
        setLayoutParams(params);
        setX(photo.getX() + (photo.getWidth() - size) / 2f);
        setY(photo.getY() + (photo.getHeight() - size) / 2f);
    }

    public void setFrameVisible(boolean visible) {
        if (frameVisible != visible) {
            frameVisible = visible;
            invalidate();
        }
    }

    public boolean isFrameVisible() {
        return frameVisible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameVisible) {
            float inset = framePaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, framePaint);
        }
    }

    /** A touch selects the sticker (its frame shows, the others' hide) and drags it within the layout. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent instanceof StickerRelativeLayout) {
                    ((StickerRelativeLayout) parent).hideStickerFrames();
                }
                setFrameVisible(true);
                bringToFront();
                touchOffsetX = event.getRawX() - getX();
                touchOffsetY = event.getRawY() - getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() - touchOffsetX;
                float y = event.getRawY() - touchOffsetY;
                if (parent != null) {
                    x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                    y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                }
                setX(x);
                setY(y);
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

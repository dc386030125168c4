/*
 * Draws the image clipped to a circle, with an optional ring border. Each image setter turns the
 * image into a Bitmap and calls updateShader. That method builds a clamped BitmapShader, works out
 * the image and border radii from the view size and border width, and applies a center-crop
 * matrix, so onDraw only draws one or two circles. The ready and setupPending flags hold back
 * shader setup that the superclass constructor triggers before this class's fields exist. Only
 * CENTER_CROP is accepted, and adjustViewBounds cannot be turned on.
 */
package com.fenvetix.pregbaby.util.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.fenvetix.pregbaby.StyleableAttributes;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CircleImageView extends AppCompatImageView {

    // Properties
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;

    private final RectF drawableRect = new RectF();
    private final RectF borderRect = new RectF();

    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();

    private ColorFilter colorFilter;

    private int borderWidth = 0;
    private int borderColor = Color.BLACK;

    private Bitmap bitmap;

    private BitmapShader bitmapShader;
    /**
     * Set when updateShader runs before setupView. Having no initializer, a value set during the
     * superclass constructor survives until setupView reads it.
     */
    private boolean setupPending;
    private int bitmapWidth;
    private int bitmapHeight;
    private float borderRadius;
    private float imageRadius;
    private boolean ready;

    private boolean borderOverlay;

    // Methods
    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setupView();
    }

    /**
     * A BitmapDrawable's bitmap is reused directly. A ColorDrawable becomes a 2x2 bitmap filled
     * with its color, and any other drawable is drawn at its intrinsic size. On OutOfMemoryError
     * it returns null, so updateShader keeps the old shader and no new image is set up.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                // TODO Support color drawables with alpha channels.
                // This avoids the crash caused by creating
                // zero height or width bitmaps, but the transparency is lost.
                bitmap = Bitmap.createBitmap(2, 2, CircleImageView.BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), CircleImageView.BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
            return null;
        }
    }

    private void setupView() {
        super.setScaleType(DEFAULT_SCALE_TYPE);

        // From here on, updateShader does real work instead of only marking setup as pending.
        ready = true;

        if (setupPending) {
            updateShader();
            setupPending = false;
        }
    }

    private void updateShader() {
        if (!ready) {
            setupPending = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(bitmapShader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // Example: a 100x80 view with a 4 px border gives borderRadius = min(76/2, 96/2) = 38. The
        // stroke is centered on that radius, so its outer edge sits at 40, half the short side.
        borderRect.set(0, 0, getWidth(), getHeight());
        borderRadius = Math.min(
                (borderRect.height() - borderWidth) / 2.0f, (borderRect.width() - borderWidth) / 2.0f);

        drawableRect.set(borderRect);

        if (!borderOverlay) {
            // Without overlay the image shrinks inside the ring: 92x72 in the example, so
            // imageRadius is 36. With overlay the image keeps radius 40 and the ring is drawn over
            // its edge.
            drawableRect.inset(borderWidth, borderWidth);
        }
        imageRadius = Math.min(drawableRect.height() / 2.0f, drawableRect.width() / 2.0f);

        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Scales so the bitmap covers the rect, then centers the overflow. Example: a 200x100
        // bitmap in a 92x72 rect gives 14400 > 9200, so scale = 0.72, scaled width 144 and dx =
        // -26, which crops 26 px from each side.
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The offset is rounded to whole pixels, then shifted by the rect's left and top so the
        // border inset is kept.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + drawableRect.left, (int) (dy + 0.5f) + drawableRect.top);

        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        // Both circles are centered on the view, not on drawableRect. With no drawable, nothing is
        // drawn at all.
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, imageRadius, imagePaint);
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, borderRadius, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii and matrix depend on the view size, so they are rebuilt whenever the size
        // changes.
        updateShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // A false value is ignored and never passed to the superclass.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        // Color does not change the geometry, so updating the paint and redrawing is enough.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderColorResource(int borderColorRes) {
        setBorderColor(ContextCompat.getColor(getContext(), borderColorRes));
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        // Overlay and width change the radii and the inset, so the whole shader setup is rebuilt.
        updateShader();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Compared by reference, so an equal but separate filter object is still applied.
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        imagePaint.setColorFilter(colorFilter);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can reach this method before setupView, which is the case the
        // pending flag handles.
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // CENTER_CROP is accepted but not passed on, since setupView already set it on the
        // superclass.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    //Setup Methods

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The values are read by index within the StyleableAttributes.CircleImageView array: 2 is
        // the border width, 0 the border color and 1 the overlay flag. Their defaults are 0 px,
        // black and false.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(2, 0);
        borderColor = a.getColor(0, Color.BLACK);
        borderOverlay = a.getBoolean(1, false);
        a.recycle();

        setupView();
    }
}

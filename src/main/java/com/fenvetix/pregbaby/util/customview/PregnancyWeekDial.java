/*
 * Circular progress dial: a white disc with an outline, trimester arcs running clockwise from the
 * top, a progress arc, and a ticker bitmap rotated to a separate tick position. setProgress and
 * setTickProgress animate their values over 250 ms, and each animation frame stores the value and
 * redraws. init must run in this order: set the dp sizes, convert them to pixels, build the paints
 * that use the converted stroke widths, then scale the bitmaps to the tick size.
 * shouldShowPregnancy and isBabyAgedOut only store flags, which take effect on the next draw.
 */
package com.fenvetix.pregbaby.util.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenvetix.pregbaby.R;

public class PregnancyWeekDial extends View {

    private Paint progressPaint;
    private Paint firstTrimesterPaint;
    private Paint secondTrimesterPaint;
    private Paint thirdTrimesterPaint;
    private Paint ringPaint;
    private Paint centerPaint;

    private Matrix matrix;
    private RectF progressRect;
    private Bitmap pregTickerBitmap;
    private Bitmap babyTickerBitmap;
    private float[] matrixValues;

    protected float progressValue;
    protected float tickProgressValue;
    protected float CIRCLE_STROKE_WIDTH;
    protected float RING_STROKE_WIDTH;
    protected float PROGRESS_INSET;
    protected float TICK_SIZE;
    protected float TICK_INSET_Y;
    protected float TICK_INSET_X;

    private boolean showPregnancy;
    private boolean babyAgedOut;

    public PregnancyWeekDial(Context context) {
        super(context);
        init();
    }

    public PregnancyWeekDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PregnancyWeekDial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Values are percentages of a full turn, truncated to whole degrees: 33 gives 118, 66 gives
     * 237 and 100 gives 360.
     */
    private int percentToDegrees(float percent) {
        return (int) (percent / 100.0f * 360.0f);
    }

    private ValueAnimator.AnimatorUpdateListener progressAnimatorListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // The animated value is read back through its string form and stored, then invalidate
            // schedules onDraw to use it.
            progressValue = Float.valueOf(valueAnimator.getAnimatedValue().toString());
            invalidate();
        }
    };

    private ValueAnimator.AnimatorUpdateListener tickAnimatorListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            tickProgressValue = Float.valueOf(valueAnimator.getAnimatedValue().toString());
            invalidate();
        }
    };

    private void initPaints() {

        progressPaint = new Paint();
        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.dial_my_stage));
        progressPaint.setStrokeWidth(CIRCLE_STROKE_WIDTH);
        progressPaint.setStyle(Paint.Style.STROKE);

        firstTrimesterPaint = new Paint();
        firstTrimesterPaint.setColor(ContextCompat.getColor(getContext(), R.color.dial_first_trimester));
        firstTrimesterPaint.setStrokeWidth(CIRCLE_STROKE_WIDTH);
        firstTrimesterPaint.setStyle(Paint.Style.STROKE);

        secondTrimesterPaint = new Paint();
        secondTrimesterPaint.setColor(ContextCompat.getColor(getContext(), R.color.dial_second_trimester));
        secondTrimesterPaint.setStrokeWidth(CIRCLE_STROKE_WIDTH);
        secondTrimesterPaint.setStyle(Paint.Style.STROKE);

        thirdTrimesterPaint = new Paint();
        thirdTrimesterPaint.setColor(ContextCompat.getColor(getContext(), R.color.dial_third_trimester));
        thirdTrimesterPaint.setStrokeWidth(CIRCLE_STROKE_WIDTH);
        thirdTrimesterPaint.setStyle(Paint.Style.STROKE);

        centerPaint = new Paint();
        centerPaint.setColor(Color.WHITE);
        centerPaint.setStyle(Paint.Style.FILL);

        ringPaint = new Paint();
        ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.dial_ring));
        ringPaint.setStrokeWidth(RING_STROKE_WIDTH);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    private void convertDimensionsToPx() {

        // Converts the dp values in place, so it must run exactly once after
        // initializeDialDimensions; a second call would scale the pixel values again.
        CIRCLE_STROKE_WIDTH = dpToPx(CIRCLE_STROKE_WIDTH);
        RING_STROKE_WIDTH = dpToPx(RING_STROKE_WIDTH);

        // Progress dial inset
        PROGRESS_INSET = dpToPx(PROGRESS_INSET);

        // Tick position
        TICK_INSET_Y = dpToPx(TICK_INSET_Y);
        TICK_INSET_X = dpToPx(TICK_INSET_X);
        TICK_SIZE = dpToPx(TICK_SIZE);
    }

    protected void init() {

        initializeDialDimensions();
        convertDimensionsToPx();
        // The paints read CIRCLE_STROKE_WIDTH and RING_STROKE_WIDTH, so they are built only after
        // the conversion.
        initPaints();

        matrix = new Matrix();
        matrixValues = new float[9];
        progressValue = 0;
        tickProgressValue = 0;
        showPregnancy = true;

        progressRect = new RectF();

        babyTickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_babyticker);
        // Scaled to a TICK_SIZE-pixel square (16 dp by default); the int cast truncates any
        // fractional pixel.
        babyTickerBitmap = Bitmap.createScaledBitmap(babyTickerBitmap, (int) TICK_SIZE, (int) TICK_SIZE, false);

        pregTickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pregticker);
        pregTickerBitmap = Bitmap.createScaledBitmap(pregTickerBitmap, (int) TICK_SIZE, (int) TICK_SIZE, false);
    }

    /**
     * Protected so a subclass can supply other sizes. The values are in dp and are converted by
     * init right afterwards.
     */
    protected void initializeDialDimensions() {

        CIRCLE_STROKE_WIDTH = 12.0f;
        RING_STROKE_WIDTH = 1.0f;

        // Progress dial inset
        PROGRESS_INSET = 10.0f;

        // Tick position
        TICK_SIZE = 16.0f;
        TICK_INSET_Y = 2.0f;
        TICK_INSET_X = 10.0f;
    }

    public void isBabyAgedOut(boolean isAgedOut) {
        babyAgedOut = isAgedOut;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        matrix.reset();
        // The canvas already carries this view's own transform, so the drawing bounds start at
        // the origin.
        getMatrix().getValues(matrixValues);

        float x = 0f;
        float y = 0f;
        float right = this.getWidth() + x;
        float bottom = this.getHeight() + y;

        // The arc rectangle is inset by PROGRESS_INSET on every side, so the thick stroke centered
        // on it stays within the view.
        progressRect.set(x + PROGRESS_INSET, y + PROGRESS_INSET, right - PROGRESS_INSET, bottom - PROGRESS_INSET);
        // Both circles use half the width as their radius, so the disc fills the view only when
        // the view is square.
        canvas.drawCircle((getWidth() / 2) + x, (getHeight() / 2) + y, (getWidth() / 2), centerPaint);
        canvas.drawCircle(x + getWidth() / 2, y + getHeight() / 2, getWidth() / 2, ringPaint);

        Bitmap bitmapToDraw = babyTickerBitmap;

        /*
         * Always draw third trimester bar regardless of which trimester the user is in
         */
        canvas.drawArc(progressRect, 270, percentToDegrees(100.0f), false, thirdTrimesterPaint);

        /*
         * If the current user is pregnant, draw parts for other trimesters
         */
        if (showPregnancy) {
            // Each later arc paints over the earlier ones from the same 270° start. The full
            // third-trimester ring therefore shows only past 237°, the second trimester from 118°
            // to 237°, and the first from 0° to 118°.
            canvas.drawArc(progressRect, 270, percentToDegrees(66.0f), false, secondTrimesterPaint);
            canvas.drawArc(progressRect, 270, percentToDegrees(33.0f), false, firstTrimesterPaint);
            bitmapToDraw = pregTickerBitmap;
        }

        // The progress arc is drawn after the trimester arcs, so it covers their colors up to
        // progressValue.
        if (!babyAgedOut) {
            canvas.drawArc(progressRect, 270, percentToDegrees(progressValue), false, progressPaint);

            float tickX = getWidth() / 2;
            // The bitmap is shifted so the tick sits near the top of a circle centered on the
            // origin, rotated there by the tick angle, then moved to the view center. Both center
            // coordinates use half the width.
            matrix.setTranslate(-TICK_INSET_X, -getHeight() / 2 + TICK_INSET_Y);
            matrix.postRotate(percentToDegrees(tickProgressValue));
            matrix.postTranslate(tickX, tickX);
            canvas.drawBitmap(bitmapToDraw, matrix, null);
        }
    }

    public void setProgress(float percentage) {
        // An unchanged value is skipped. Otherwise a new animator starts from the current value,
        // so a call made mid-animation continues from wherever the value has reached.
        if (percentage == progressValue) return;
        ValueAnimator animator = ValueAnimator.ofFloat(progressValue, percentage);
        animator.setDuration(250);
        animator.addUpdateListener(progressAnimatorListener);
        animator.start();
    }

    public void setTickProgress(float percentage) {
        if (percentage == tickProgressValue) return;
        ValueAnimator animator = ValueAnimator.ofFloat(tickProgressValue, percentage);
        animator.setDuration(250);
        animator.addUpdateListener(tickAnimatorListener);
        animator.start();
    }

    public void shouldShowPregnancy(boolean showPregnancy) {
        this.showPregnancy = showPregnancy;
    }
}

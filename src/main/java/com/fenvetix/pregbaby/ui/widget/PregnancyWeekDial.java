/*
 * Draws a circular dial: a white disc with a thin outline, coloured arcs marking trimester
 * boundaries, an arc for the current progress and a small ticker bitmap rotated around the centre.
 * Progress and ticker position are percentages of a full turn, starting at the top and running
 * clockwise. Both change through setProgress and setTickProgress, which animate from the current
 * value and redraw on each frame. Sizes are set in dp by initializeDialDimensions and converted
 * once to pixels during init, before the paints and bitmaps use them.
 */
package com.fenvetix.pregbaby.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenvetix.pregbaby.R;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

/**
 * Circular dial showing progress through the trimesters, with a ticker icon marking the
 * current position.
 */
public class PregnancyWeekDial extends View {

    /**
     * Dial sizes, in dp until standardizeValues converts them in place to pixels.
     */
    protected float CIRCLE_STROKE_WIDTH;
    protected float RING_STROKE_WIDTH;
    protected float PROGRESS_INSET;
    protected float TICK_SIZE;
    protected float TICK_INSET_Y;
    protected float TICK_INSET_X;

    private Paint progressPaint = new Paint();
    private Paint firstTrimesterPaint = new Paint();
    private Paint secondTrimesterPaint = new Paint();
    private Paint thirdTrimesterPaint = new Paint();
    private Paint backgroundRingPaint = new Paint();
    private Paint backgroundCirclePaint = new Paint();
    private float[] matrixValues;
    private Matrix matrix;

    /**
     * Canvas angles start at three o'clock and grow clockwise, so 270 starts every arc at twelve
     * o'clock.
     */
    public static final int STARTING_ANGLE = 270;

    private Bitmap bmpPreg;
    private Bitmap bmpBaby;

    private RectF progressRectangle;
    /**
     * Percentages, where 100 is a full circle.
     */
    protected float progressValue;
    protected float tickProgressValue;

    private boolean showPregnancy;

    /**
     * Percent marks where each trimester arc ends; every arc begins at the top.
     */
    public static final int FIRST_TRIMESTER_CHECKPOINT = 33;
    public static final int SECOND_TRIMESTER_CHECKPOINT = 66;
    public static final int THIRD_TRIMESTER_CHECKPOINT = 100;

    public static final int ANIMATION_LENGTH = 250;

    public PregnancyWeekDial(Context context) {
        super(context);
        init();
    }

    public PregnancyWeekDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PregnancyWeekDial(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        // The order matters: standardizeValues must follow initializeDialDimensions, and the
        // paints and scaled bitmaps then read the pixel sizes it leaves behind.
        initializeDialDimensions();

        standardizeValues();

        setUpPaints();

        matrix = new Matrix();

        matrixValues = new float[9];

        progressValue = 0;

        tickProgressValue = 0;

        showPregnancy = true;

        progressRectangle = new RectF();

        bmpBaby = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_babyticker);
        // Each ticker bitmap is scaled once to a square TICK_SIZE pixels wide, truncated to an
        // int.
        bmpBaby = Bitmap.createScaledBitmap(bmpBaby, (int) TICK_SIZE, (int) TICK_SIZE, false);

        bmpPreg = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_pregticker);
        bmpPreg = Bitmap.createScaledBitmap(bmpPreg, (int) TICK_SIZE, (int) TICK_SIZE, false);
    }

    public void initializeDialDimensions() {
        CIRCLE_STROKE_WIDTH = 12f;
        RING_STROKE_WIDTH = 1f;
        PROGRESS_INSET = 10f;
        TICK_SIZE = 16f;
        TICK_INSET_Y = 2f;
        TICK_INSET_X = 10f;
    }

    /**
     * Converts each size in place, so it must run only once per init; a second call would scale
     * the pixel values again.
     */
    public void standardizeValues() {
        CIRCLE_STROKE_WIDTH = dpToPx(CIRCLE_STROKE_WIDTH);
        RING_STROKE_WIDTH = dpToPx(RING_STROKE_WIDTH);
        PROGRESS_INSET = dpToPx(PROGRESS_INSET);
        TICK_INSET_Y = dpToPx(TICK_INSET_Y);
        TICK_INSET_X = dpToPx(TICK_INSET_X);
        TICK_SIZE = dpToPx(TICK_SIZE);
    }

    public void setUpPaints() {
        progressPaint.setColor(getResources().getColor(R.color.dial_my_stage));
        progressPaint.setStrokeWidth(CIRCLE_STROKE_WIDTH);
        progressPaint.setStyle(Paint.Style.STROKE);

        firstTrimesterPaint.setColor(getResources().getColor(R.color.dial_first_trimester));
        firstTrimesterPaint.setStrokeWidth(CIRCLE_STROKE_WIDTH);
        firstTrimesterPaint.setStyle(Paint.Style.STROKE);


        secondTrimesterPaint.setColor(getResources().getColor(R.color.dial_second_trimester));
        secondTrimesterPaint.setStrokeWidth(CIRCLE_STROKE_WIDTH);
        secondTrimesterPaint.setStyle(Paint.Style.STROKE);


        thirdTrimesterPaint.setColor(getResources().getColor(R.color.dial_third_trimester));
        thirdTrimesterPaint.setStrokeWidth(CIRCLE_STROKE_WIDTH);
        thirdTrimesterPaint.setStyle(Paint.Style.STROKE);

        backgroundCirclePaint.setColor(Color.WHITE);
        backgroundCirclePaint.setStyle(Paint.Style.FILL);

        backgroundRingPaint.setColor(getResources().getColor(R.color.dial_ring));
        backgroundRingPaint.setStrokeWidth(RING_STROKE_WIDTH);
        backgroundRingPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * At a density of 2.0, 12 dp becomes 24 px.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        matrix.reset();
        // The canvas already carries this view's own transform, so the drawing bounds start at
        // the origin.
        getMatrix().getValues(matrixValues);

        float x1 = 0f;
        float y1 = 0f;

        float x2 = x1 + getWidth();
        float y2 = y1 + getHeight();

        // Arcs sit on a rectangle inset by PROGRESS_INSET, so the stroke, which is centred on the
        // arc, stays inside the disc.
        float x1_final = x1 + PROGRESS_INSET;
        float x2_final = x2 - PROGRESS_INSET;
        float y1_final = y1 + PROGRESS_INSET;
        float y2_final = y2 - PROGRESS_INSET;

        progressRectangle.set(x1_final, y1_final, x2_final, y2_final);

        // The disc and its outline use half the width as the radius, centred in the view.
        canvas.drawCircle(x1 + getWidth() / 2, y1 + getHeight() / 2,
                getWidth() / 2, backgroundCirclePaint);

        canvas.drawCircle(x1 + getWidth() / 2, y1 + getHeight() / 2,
                getWidth() / 2,
                backgroundRingPaint);
        // Arcs are drawn longest first, so each shorter one covers the start of the one before: a
        // full circle for the third trimester, then 237 degrees for 66 percent and 118 for 33
        // percent, leaving three visible segments.
        canvas.drawArc(progressRectangle,
                STARTING_ANGLE,
                getSweepingAngle(THIRD_TRIMESTER_CHECKPOINT),
                false,
                thirdTrimesterPaint);

        // Without pregnancy mode only the full third-trimester ring sits under the progress arc,
        // and the baby ticker is drawn.
        Bitmap currBitmap = bmpBaby;

        if (showPregnancy) {
            canvas.drawArc(progressRectangle,
                    STARTING_ANGLE,
                    getSweepingAngle(SECOND_TRIMESTER_CHECKPOINT),
                    false,
                    secondTrimesterPaint);

            canvas.drawArc(progressRectangle,
                    STARTING_ANGLE,
                    getSweepingAngle(FIRST_TRIMESTER_CHECKPOINT),
                    false,
                    firstTrimesterPaint);

            currBitmap = bmpPreg;
        }

        // The progress arc goes on top of the trimester arcs, running clockwise from the top.
        canvas.drawArc(progressRectangle,
                STARTING_ANGLE,
                getSweepingAngle(progressValue),
                false,
                progressPaint);

        // The rotation centre uses half the width for both coordinates.
        int x = getWidth() / 2;
        int y = x;

        // The bitmap's top-left is first moved up from the origin by half the height less
        // TICK_INSET_Y and left by TICK_INSET_X, then rotated about the origin by the ticker's
        // angle, then shifted to the centre; a tick progress of 25 turns it 90 degrees to the
        // right-hand side.
        matrix.postTranslate(-TICK_INSET_X, -getHeight() / 2 + TICK_INSET_Y);
        matrix.postRotate(getSweepingAngle(tickProgressValue));
        matrix.postTranslate(x, y);

        canvas.drawBitmap(currBitmap,
                matrix,
                null);

    }

    /**
     * Truncates to whole degrees; 50 percent gives 180 and 33 percent gives 118.
     */
    private int getSweepingAngle(float progress) {
        return (int) (360 * (progress / 100));
    }

    /**
     * On each animation frame the animated value is read back through its string form, stored as
     * the progress, and the view is redrawn.
     */
    protected ValueAnimator.AnimatorUpdateListener progressUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            progressValue = Float.valueOf(animation.getAnimatedValue().toString());
            invalidate();
        }
    };

    private ValueAnimator.AnimatorUpdateListener tickProgressUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            tickProgressValue = Float.valueOf(animation.getAnimatedValue().toString());
            invalidate();
        }
    };

    /**
     * Animates over 250 ms from the value currently drawn to the new one; an equal value starts
     * nothing.
     */
    public void setProgress(float progress) {
        if (progress != progressValue) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(progressValue, progress);
            valueAnimator.setDuration(ANIMATION_LENGTH);
            valueAnimator.addUpdateListener(progressUpdateListener);
            valueAnimator.start();
        }
    }

    /**
     * Works like setProgress, but moves the ticker instead of the arc.
     */
    public void setTickProgress(float progress) {
        if (progress != tickProgressValue) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(tickProgressValue, progress);
            valueAnimator.setDuration(ANIMATION_LENGTH);
            valueAnimator.addUpdateListener(tickProgressUpdateListener);
            valueAnimator.start();
        }
    }

    /**
     * Takes effect on the next draw; nothing here requests one.
     */
    public void shouldShowPregnancy(boolean shouldShowPregnancy) {
        showPregnancy = shouldShowPregnancy;
    }
}

/*
 * Draws a square, percent-driven dial. Callers set progress and tickProgress, each clamped to
 * 0–100 when drawn, and each setter invalidates so onDraw repaints; onDraw sizes everything from
 * the view's smaller side and the screen density. initialize must run before drawing: it reads the
 * density, calls applyDefaults, which subclasses override, and styles and colours the four paints.
 */
package dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenvetix.pregnancytracker.R;

/**
 * A circular dial: a track ring, a progress arc from the top, a ring of ticks up to the tick
 * progress (every tenth one longer) and a marker at the end of the progress arc. Progress values
 * are percentages of the full circle; sizes are in dp and set by {@link #applyDefaults()}.
 */
public class CircularProgressDial extends View {
    /**
     * 40 ticks span the circle 9 degrees apart; with MAJOR_TICK_EVERY 10, ticks 0, 10, 20 and 30
     * (top, right, bottom, left) are the major ones.
     */
    protected static final int TICK_COUNT = 40;
    protected static final int MAJOR_TICK_EVERY = 10;

    protected float arcWidth;
    protected float tickWidth;
    protected float tickLength;
    protected float majorTickLength;
    protected float majorTickWidth;
    protected float markerRadius;

    protected float progress;
    protected float tickProgress;

    protected final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float density = 1f;

    public CircularProgressDial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies the sizes (see {@link #applyDefaults()}) and sets up the paints. Subclasses call it
     * from their constructor.
     */
    protected void initialize() {
        density = getResources().getDisplayMetrics().density;
        // Stroke widths are applied from these dp values in each onDraw, so an override of
        // applyDefaults only needs to set the fields.
        applyDefaults();
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(ContextCompat.getColor(getContext(), R.color.blurple300));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.cielo));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(ContextCompat.getColor(getContext(), R.color.secondaryMint));
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setColor(ContextCompat.getColor(getContext(), R.color.neonGreen));
    }

    /** Sets the dial's sizes in dp; subclasses replace them. */
    public void applyDefaults() {
        arcWidth = 6f;
        tickWidth = 1f;
        tickLength = 6f;
        majorTickLength = 10f;
        majorTickWidth = 2f;
        markerRadius = 5f;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setTickProgress(float tickProgress) {
        this.tickProgress = tickProgress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: as tall as it is wide.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // resolveSize keeps the width as the height unless the height spec is EXACTLY another
        // value or AT_MOST a smaller one.
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves room for half the arc stroke or the marker, whichever is larger, so neither is
        // clipped at the edge: a 200px view at density 2 gives outer = 100 - 5*2 = 90.
        float outer = size / 2f - Math.max(markerRadius, arcWidth / 2f) * density;
        // The arc sits one major-tick length inside the tick ring: 90 - 10*2 = 70px in that
        // example.
        float radius = outer - majorTickLength * density;

        trackPaint.setStrokeWidth(arcWidth * density);
        progressPaint.setStrokeWidth(arcWidth * density);
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, trackPaint);
        // progress 25 gives a 90-degree sweep; the -90 start angle begins the arc at the top and
        // runs it clockwise.
        float sweep = 360f * clamp(progress) / 100f;
        canvas.drawArc(arcBounds, -90f, sweep, false, progressPaint);

        // The tick count is rounded: tickProgress 30 gives round(12.0) = 12 ticks, 31 gives
        // round(12.4) = 12 too.
        int ticks = Math.round(TICK_COUNT * clamp(tickProgress) / 100f);
        for (int i = 0; i < ticks; i++) {
            boolean major = i % MAJOR_TICK_EVERY == 0;
            tickPaint.setStrokeWidth((major ? majorTickWidth : tickWidth) * density);
            double angle = Math.toRadians(-90.0 + 360.0 * i / TICK_COUNT);
            float inner = outer - (major ? majorTickLength : tickLength) * density;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin, tickPaint);
        }

        // The marker sits on the arc's radius at the sweep's end, so at progress 0 it rests at the
        // top.
        double end = Math.toRadians(-90.0 + sweep);
        canvas.drawCircle(cx + radius * (float) Math.cos(end), cy + radius * (float) Math.sin(end),
                markerRadius * density, markerPaint);
    }

    private static float clamp(float percent) {
        return Math.max(0f, Math.min(100f, percent));
    }
}

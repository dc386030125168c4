/*
 * Drawable that paints a filled circle with a centered count near the top-right of its bounds.
 * setBadgeCount stores the text, hides the badge when the text is "0" and requests a redraw. While
 * hidden, draw paints nothing.
 */
package com.fenvetix.pregbaby.util.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenvetix.pregbaby.R;

public class BadgeDrawable extends Drawable {

    private Paint circlePaint;
    private TextPaint textPaint;
    private Rect textBounds = new Rect();
    private String badgeCount;
    private boolean visible;

    public BadgeDrawable(Context context) {
        float badge_text_size = context.getResources().getDimension(R.dimen.badge_text_size);
        badgeCount = "0";
        visible = false;

        circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(context, R.color.buttercup));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        textPaint.setTextSize(badge_text_size);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        if (!visible) return;

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;
        // The radius is a quarter of the larger side. For 40×40 bounds it is 10, the center is
        // (34, 5) and the circle is drawn with radius 15.5, so it reaches past the top and right
        // edges.
        float radius = (Math.max(width, height) / 2) / 2;
        float centerX = width - radius - 1 + 5;
        float centerY = radius - 5;

        canvas.drawCircle(centerX, centerY, radius + 5.5f, circlePaint);

        String badgeCount = this.badgeCount;
        textPaint.getTextBounds(badgeCount, 0, badgeCount.length(), textBounds);
        // Text is drawn from its baseline, so adding half the measured glyph height moves the text
        // down to sit roughly centered on centerY.
        float textY = centerY + (textBounds.bottom - textBounds.top) / 2.0f;
        canvas.drawText(this.badgeCount, centerX, textY, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // not implemented
    }

    public void setBadgeCount(String count) {
        this.badgeCount = count;
        // Only the exact string "0" hides the badge; "00" or "" still shows it.
        visible = !count.equals("0");
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // not implemented
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}

/*
 * Styles a code block in rendered text. It switches the text to a smaller monospace face with an
 * optional color, fills a background behind each line, and indents lines by the theme's margin.
 * Measuring and drawing both go through applyTextStyle, so text is laid out at the same size it is
 * painted with.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

public final class CodeBlockSpan extends MetricAffectingSpan implements LeadingMarginSpan {
    public final Rect clipRect;
    public final Paint backgroundPaint;
    public final MarkdownTheme style;

    public CodeBlockSpan(MarkdownTheme style) {
        // The Rect and Paint come from SharedDrawingObjects, so other code may change them;
        // drawLeadingMargin resets the style, color and bounds before each use.
        this.clipRect = SharedDrawingObjects.rect;
        this.backgroundPaint = SharedDrawingObjects.paint;
        this.style = style;
    }

    public final void applyTextStyle(TextPaint tp) {
        int i = style.codeBlockTextColor;
        // A color of 0 means unset: the block color falls back to the inline code color, and if
        // both are 0 the paint keeps its own color.
        if (i == 0) {
            i = style.codeTextColor;
        }
        if (i != 0) {
            tp.setColor(i);
        }
        tp.setTypeface(Typeface.MONOSPACE);
        // Shrinks the text to 87% of its current size; for example, 16px becomes 13.92px.
        tp.setTextSize(tp.getTextSize() * 0.87f);
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        Paint paint = backgroundPaint;
        paint.setStyle(Paint.Style.FILL);
        int i = style.codeBlockBackgroundColor;
        if (i == 0) {
            i = style.codeBackgroundColor;
        }
        // With no theme background at all, the paint's current color is reused at alpha 25 of 255,
        // which gives a faint tint.
        if (i == 0) {
            i = androidx.core.graphics.ColorUtils.setAlphaComponent(p.getColor(), 25);
        }
        paint.setColor(i);
        // The background spans from x to the canvas edge on the side given by the layout direction.
        int left;
        int right;
        if (dir > 0) {
            left = x;
            right = c.getWidth();
        } else {
            left = x - c.getWidth();
            right = x;
        }
        Rect rect = this.clipRect;
        rect.set(left, top, right, bottom);
        c.drawRect(rect, paint);
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean first) {
        // The same margin applies to the first line and to later lines.
        return this.style.codeBlockMargin;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint tp) {
        applyTextStyle(tp);
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint tp) {
        applyTextStyle(tp);
    }
}

/*
 * Keeps a leading margin at least style.indent wide and draws the label right-aligned inside it,
 * widening the margin when the label is wider than the indent.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * {@link LeadingMarginSpan} that draws a given string in the leading margin of the span's first line.
 */
public final class LeadingMarginTextSpan implements LeadingMarginSpan {
    public final Paint paint = PaintDefaults.PAINT;

    public final String text;
    public final MarginStyle style;

    /**
     * Zero until the first draw, and zero again whenever the label fits within the indent.
     */
    public int measuredWidth;

    public LeadingMarginTextSpan(final MarginStyle style, final String text) {
        this.style = style;
        this.text = text;
    }

    @Override
    public final int getLeadingMargin(final boolean first) {
        return Math.max(measuredWidth, style.indent);
    }

    @Override
    public final void drawLeadingMargin(final Canvas c, final Paint p, final int x, final int dir,
            final int top, final int baseline, final int bottom,
            final CharSequence text, final int start, final int end,
            final boolean first, final Layout layout) {
        // Draws only on the first line of the paragraph where this span begins, so wrapped lines
        // get the margin but no text.
        if (first && text instanceof Spanned && ((Spanned) text).getSpanStart(this) == start) {
            paint.set(p);

            paint.setColor(paint.getColor());
            final int strokeWidth = style.strokeWidth;
            if (strokeWidth != 0) {
                paint.setStrokeWidth(strokeWidth);
            }

            // Rounds to the nearest pixel, so 12.4 becomes 12 and 12.6 becomes 13.
            final int textWidth = (int) (paint.measureText(this.text) + 0.5f);

            final int indent = style.indent;
            final int indentWidth;
            // With indent 40, a 24 pixel label keeps the margin at 40, while a 50 pixel label sets
            // measuredWidth so getLeadingMargin reports 50 on later layouts.
            if (textWidth > indent) {
                measuredWidth = textWidth;
                indentWidth = textWidth;
            } else {
                measuredWidth = 0;
                indentWidth = indent;
            }

            final int sides = dir * indentWidth;

            // With dir 1, x 0, indentWidth 40 and a 24 pixel label, the text starts at 16, flush
            // with the margin's right edge.
            final int strokeX = dir > 0 ? sides + x - textWidth : indentWidth - textWidth + (dir * indentWidth + x);

            c.drawText(this.text, strokeX, baseline, paint);
        }
    }
}

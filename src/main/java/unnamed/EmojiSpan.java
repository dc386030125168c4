/*
 * Draws one emoji as a replacement span, using a glyph from the rasterizer's glyph source. getSize
 * reads the glyph's height and width from the rasterizer's metadata table. It scales them so the
 * glyph height matches the paint's ascent-to-descent height, then stores the width. draw uses that
 * stored width for any background and draws the two chars at the glyph's index. width stays -1
 * until getSize has run.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class EmojiSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Scaled glyph width from the last getSize call; -1 until then.
     */
    public short width = -1;
    /**
     * Ratio of the font's line height to the glyph height, set by getSize.
     */
    public float scale = 1.0f;
    public final EmojiRasterizer rasterizer;
    /**
     * Reused across draw calls so other character styles can be merged without allocating a new
     * TextPaint each time.
     */
    public TextPaint cachedPaint;

    public EmojiSpan(EmojiRasterizer emojiRasterizer) {
        CoroutineErrorReporter.checkNotNull(emojiRasterizer, "rasterizer cannot be null");
        this.rasterizer = emojiRasterizer;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        CharacterStyle[] characterStyleArr;
        TextPaint textPaint2;
        boolean isSpanned = charSequence instanceof Spanned;
        TextPaint paint2 = null;
        // When other CharacterStyles cover the span's range, their draw state is applied to a copy
        // of the paint so effects such as a background colour reach the emoji.
        if (isSpanned) {
            characterStyleArr = (CharacterStyle[]) ((Spanned) charSequence).getSpans(i, i2, CharacterStyle.class);
            if (characterStyleArr.length != 0) {
                // A lone style that is this span itself needs no merging, so the incoming paint is
                // used instead.
                if (characterStyleArr.length != 1 || characterStyleArr[0] != this) {
                    TextPaint textPaint3 = this.cachedPaint;
                    if (textPaint3 == null) {
                        TextPaint textPaint4 = new TextPaint();
                        this.cachedPaint = textPaint4;
                        textPaint2 = textPaint4;
                    } else {
                        textPaint2 = textPaint3;
                    }
                    textPaint2.set(paint);
                    for (CharacterStyle characterStyle : characterStyleArr) {
                        characterStyle.updateDrawState(textPaint2);
                    }
                    paint2 = textPaint2;
                }
                if (paint2 == null && (paint instanceof TextPaint)) {
                    paint2 = (TextPaint) paint;
                }
            }
        }
        if (paint2 == null && (paint instanceof TextPaint)) {
            paint2 = (TextPaint) paint;
        }
        // A non-zero bgColor is painted as a rectangle as wide as the stored width, from top to
        // bottom. Colour and style are restored afterwards so the shared paint is left as it was.
        if (paint2 != null && paint2.bgColor != 0) {
            float f2 = this.width + f;
            int color = paint2.getColor();
            Paint.Style style = paint2.getStyle();
            paint2.setColor(paint2.bgColor);
            paint2.setStyle(Paint.Style.FILL);
            canvas.drawRect(f, i3, f2, i5, paint2);
            paint2.setStyle(style);
            paint2.setColor(color);
        }
        TextFormatter2.getInstance();
        float f3 = i4;
        // The paint's own typeface is swapped for the glyph source's typeface only while drawing,
        // then put back.
        Paint paint3 = paint2 == null ? paint : paint2;
        EmojiRasterizer emojiRasterizer = this.rasterizer;
        GlyphSource glyphSource = emojiRasterizer.primary;
        Typeface typeface = paint3.getTypeface();
        paint3.setTypeface((Typeface) glyphSource.typeface);
        // Each glyph takes two chars in the source array, so glyph index 5 draws chars 10 and 11.
        canvas.drawText((char[]) glyphSource.secondary, emojiRasterizer.glyphIndex * 2, 2, f, f3, paint3);
        paint3.setTypeface(typeface);
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt fontMetricsInt2 = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt2);
        // Line height in pixels; for example, ascent -40 and descent 10 give 50.
        int abs = Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent);
        EmojiRasterizer emojiRasterizer = this.rasterizer;
        // table field 14 is the glyph height, field 12 the glyph width
        MetadataTable heightTable = emojiRasterizer.getTable();
        int heightOffset = heightTable.offset(14);
        // With a stored glyph height of 100 and a line height of 50, scale is 0.5; an absent
        // height field reads as 0.
        this.scale = (abs * 1.0f) / (heightOffset != 0 ? ((ByteBuffer) heightTable.buffer).getShort(heightOffset + heightTable.position) : (short) 0);
        MetadataTable unusedTable = emojiRasterizer.getTable();
        int unusedOffset = unusedTable.offset(14);
        if (unusedOffset != 0) {
            ((ByteBuffer) unusedTable.buffer).getShort(unusedOffset + unusedTable.position);
        }
        MetadataTable widthTable = emojiRasterizer.getTable();
        int widthOffset = widthTable.offset(12);
        // Width is the stored glyph width times scale, truncated: 137 at scale 0.5 gives 68.
        int b = (int) ((widthOffset != 0 ? ((ByteBuffer) widthTable.buffer).getShort(widthOffset + widthTable.position) : (short) 0) * this.scale);
        this.width = (short) b;
        // Copies the paint's metrics to the caller so the line keeps the height of the surrounding
        // text.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetricsInt2.ascent;
            fontMetricsInt.descent = fontMetricsInt2.descent;
            fontMetricsInt.top = fontMetricsInt2.top;
            fontMetricsInt.bottom = fontMetricsInt2.bottom;
        }
        return this.width;
    }
}

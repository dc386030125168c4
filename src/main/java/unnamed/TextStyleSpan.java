/*
 * Span that applies one text style to both drawing and measuring: style 0 sets a horizontal skew
 * of -0.25 and any other style uses fake bold. Applying it in both methods keeps the measured
 * width matching the drawn text.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextStyleSpan extends MetricAffectingSpan {
	public final int style;

	public TextStyleSpan(int style) {
		super();
		this.style = style;
	}

	@Override
	public final void updateDrawState(TextPaint tp) {
		switch (style) {
			case 0:
				tp.setTextSkewX(-0.25F);
				return;
			default:
				tp.setFakeBoldText(true);
				return;
		}
	}

	@Override
	public final void updateMeasureState(TextPaint tp) {
		switch (style) {
			case 0:
				tp.setTextSkewX(-0.25F);
				return;
			default:
				tp.setFakeBoldText(true);
				return;
		}
	}
}

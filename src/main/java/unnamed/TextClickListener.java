/*
 * Click listener that hands the text of the holder's current TextSegment to a callback, as a
 * CharSequence in mode 0 or as a String in any other mode.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class TextClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final int mode;
    public final MaskedTextViewHolder owner;

    public TextClickListener(MaskedTextViewHolder maskedTextViewHolder, Function1 function1, int i) {
        this.mode = i;
        this.owner = maskedTextViewHolder;
        this.callback = function1;
    }

    @Override
    public final void onClick(View view) {
        CharSequence charSequence;
        switch (this.mode) {
            case 0:
                // The item is read at click time, so the callback gets the text of whatever
                // segment the holder is bound to now; a null item or null text makes the click do
                // nothing.
                TextSegment textSegment = (TextSegment) this.owner.item;
                if (textSegment == null || (charSequence = textSegment.text) == null) {
                    return;
                }
                this.callback.invoke(charSequence);
                return;
            default:
                TextSegment textSegment2 = (TextSegment) this.owner.item;
                if (textSegment2 == null || (charSequence = textSegment2.text) == null) {
                    return;
                }
                String text = charSequence.toString();
                if (text != null) {
                    this.callback.invoke(text);
                }
                return;
        }
    }
}

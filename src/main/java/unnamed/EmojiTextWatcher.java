/*
 * Watches edits to an EditText and hands inserted text to the shared TextFormatter2, depending on
 * the formatter's load state. While the formatter reports state 1, each insertion is processed at
 * once; in states 0 and 3 the watcher instead registers a lazily created EditTextInitCallback with
 * the formatter. The static reprocessText reruns the formatter over the whole text and then
 * restores the selection.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public EditTextInitCallback spanHelper;
    /**
     * While false, onTextChanged ignores every edit; it starts true.
     */
    public boolean watching;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.watching = true;
    }

    /**
     * Does nothing unless i is 1 and the view is attached to a window; i is then reused to hold
     * the end of the range.
     */
    public static void reprocessText(EditText editText, int i) {
        if (i == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editableText = editText.getEditableText();
            int selectionStart = Selection.getSelectionStart(editableText);
            int selectionEnd = Selection.getSelectionEnd(editableText);
            TextFormatter2 formatter = TextFormatter2.get();
            // A null Editable gives an end of 0, so process receives the range 0 to 0.
            if (editableText == null) {
                i = 0;
            } else {
                i = editableText.length();
            }
            // The selection is read before processing and reapplied after it, so the cursor keeps
            // its place.
            formatter.process(editableText, 0, i);
            // If only one end is valid it becomes a collapsed cursor at that end; if neither is
            // valid, no selection is set.
            if (selectionStart < 0 || selectionEnd < 0) {
                if (selectionStart >= 0) {
                    Selection.setSelection(editableText, selectionStart);
                } else if (selectionEnd >= 0) {
                    Selection.setSelection(editableText, selectionEnd);
                }
            } else {
                Selection.setSelection(editableText, selectionStart, selectionEnd);
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        EditText editText = this.editText;
        // Only edits whose new length i3 is at least the replaced length i2 are handled, and only
        // on Spannable text outside edit mode with a formatter instance present.
        if (!editText.isInEditMode() && this.watching && TextFormatter2.instance != null && i2 <= i3 && (charSequence instanceof Spannable)) {
            int loadState = TextFormatter2.get().getLoadState();
            if (loadState != 0) {
                if (loadState == 1) {
                    Spannable spannable = (Spannable) charSequence;
                    // Processes just the inserted range, e.g. typing 2 characters at index 5
                    // processes 5 to 7.
                    TextFormatter2.get().process(spannable, i, i + i3);
                    return;
                }
                // States other than 0, 1 and 3 leave the text unprocessed.
                if (loadState != 3) {
                    return;
                }
            }
            TextFormatter2 formatter = TextFormatter2.get();
            // The callback is created once and reused for later registrations.
            if (this.spanHelper == null) {
                this.spanHelper = new EditTextInitCallback(editText);
            }
            formatter.registerInitCallback(this.spanHelper);
        }
    }
}

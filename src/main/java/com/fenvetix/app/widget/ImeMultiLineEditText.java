/*
 * Gives EditText a multi-line, sentence-capitalized input type, yet keeps a Done action on the
 * soft keyboard. It does this by editing the EditorInfo when the input connection is created.
 */
package com.fenvetix.app.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

public class ImeMultiLineEditText extends EditText {

    /**
     * This constructor does not call initialize, so the input type comes from the XML attributes
     * or style.
     */
    public ImeMultiLineEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImeMultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ImeMultiLineEditText(Context context) {
        super(context);
        initialize();
    }

    private void initialize() {
        // Make sure input is expected as multi line
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

        InputConnection connection = super.onCreateInputConnection(outAttrs);

        // Replace a matching IME action with IME_ACTION_DONE
        int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
        // Any action sharing a bit with DONE (6) is swapped for DONE. For NEXT (5), 5 & 6 = 4 is
        // non-zero, so XOR clears 5 and OR sets 6. NONE (1) shares no bit and is left alone.
        if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
            outAttrs.imeOptions ^= imeActions;
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
        }

        // Removing IME_FLAG_NO_ENTER_ACTION flag to make Multi Line keyboard
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            // Multi-line fields set this flag, which makes the keyboard show a plain enter key.
            // Clearing it lets the enter key show the action chosen above.
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }

        return connection;
    }



}

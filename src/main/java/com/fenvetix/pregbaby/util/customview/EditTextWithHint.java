/*
 * Shows a separate hint view only while a child EditText is empty. The ids of both children come
 * from two reference attributes read in the constructor. After inflation, onFinishInflate finds
 * the two children, sets the starting state and adds a TextWatcher that keeps the hint visibility
 * and the cursor in step with the text. It does nothing in the layout editor preview or when
 * either child is not found.
 */
package com.fenvetix.pregbaby.util.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.fenvetix.pregbaby.StyleableAttributes;

public class EditTextWithHint extends RelativeLayout {

    // Properties
    private EditText editText;
    private View hintView;

    private int editTextId = 0;
    private int hintViewId = 0;

    // Methods
    public EditTextWithHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, StyleableAttributes.EditTextWithHint);
            // Both ids stay 0 when the attribute is absent or no AttributeSet is given.
            editTextId = a.getResourceId(0, 0);
            hintViewId = a.getResourceId(1, 0);
            a.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

        // The lookups need the children to exist, which is why they run after inflation and not in
        // the constructor.
        hintView = findViewById(hintViewId);
        editText = findViewById(editTextId);

        if (hintView == null || editText == null) {
            return;
        }

        // Sets the starting state for text already present when inflation ends, since the watcher
        // only reacts to later changes.
        hintView.setVisibility(editText.getText().length() > 0 ? GONE : VISIBLE);
        // The cursor is hidden while the field is empty, so it does not sit over the hint.
        editText.setCursorVisible(editText.getText().length() > 0);

        editText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // GONE takes the hint out of the layout entirely instead of only hiding
                        // it.
                        hintView.setVisibility(editable.length() > 0 ? GONE : VISIBLE);
                        editText.setCursorVisible(editable.length() > 0);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                });
    }
}

/*
 * Keeps a hint view, laid over an EditText inside this RelativeLayout, visible only while the
 * EditText is empty. Both children are named by resource ids read from layout attributes at
 * construction, then looked up once inflation finishes. From then on a text watcher keeps the
 * hint's visibility and the cursor's visibility in step with the text length.
 */
package com.fenvetix.pregbaby.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.fenvetix.pregbaby.R;

/**
 * A layout that displays a hint overlaid on top of an {@link EditText} and
 * automatically hides it when the EditText has actual text content.
 */
public class EditTextWithHint extends RelativeLayout {
    /**
     * Child ids read in setup; both stay 0 when the view is built with no attributes.
     */
    private int mEditTextId = 0;
    private int mHintId = 0;

    private EditText mEditText;
    private View mHintView;
    private Context mCtxt;

    public EditTextWithHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public EditTextWithHint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {
        mCtxt = context;
        if (attrs != null) {
            TypedArray a = mCtxt.obtainStyledAttributes(attrs, R.styleable.EditTextWithHint);
            // Index 0 holds the EditText id and index 1 the hint view id; either reads as 0 when
            // unset.
            mEditTextId = a.getResourceId(0, 0);
            mHintId = a.getResourceId(1, 0);
            a.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation is done, so the lookup happens here; the layout
        // preview skips it and leaves both fields null.
        if (!isInEditMode()) {
            mHintView = findViewById(mHintId);
            mEditText = (EditText) findViewById(mEditTextId);
            // If either child is missing, no watcher is attached and the hint stays as inflated.
            if (mHintView != null && mEditText != null) {
                // Sets the starting state from any text already present, since the watcher only
                // fires on later changes; an empty field shows the hint and hides the cursor.
                mHintView.setVisibility(mEditText.getText().length() > 0 ? GONE : VISIBLE);
                mEditText.setCursorVisible(mEditText.getText().length() > 0);

                mEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    // Runs after every edit, so deleting the last character brings the hint back
                    // and hides the cursor again.
                    @Override
                    public void afterTextChanged(Editable s) {
                        mHintView.setVisibility(s.length() > 0 ? GONE : VISIBLE);

                        mEditText.setCursorVisible(s.length() > 0);
                    }
                });
            }
        }
    }


    /**
     * Null until onFinishInflate has found the child, and always null in the layout preview.
     */
    public EditText getEditText(){
        return mEditText;
    }
}

package com.fenvetix.pregbaby;

import com.fenvetix.pregnancytracker.R;

/**
 * Attribute sets of the app's custom views, as read with obtainStyledAttributes.
 */
public final class StyleableAttributes {
    public static final int[] CircleImageView = R.styleable.CircleImageView;
    public static final int[] EditTextWithHint = R.styleable.EditTextWithHint;
    public static final int[] WelcomeDatePicker = R.styleable.WelcomeDatePicker;

    private StyleableAttributes() {
    }
}

package com.fenvetix.app.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The older screens' wait dialog: a spinner with an optional message (FullscreenSpinnerHelper
 * keeps one per process and compares its message before changing it, so the message set last
 * can be read back).
 */
public class FullscreenProgressDialog extends ProgressDialog {
    private CharSequence message;

    public FullscreenProgressDialog(Context context) {
        super(context);
    }

    public FullscreenProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
        super.setMessage(message);
    }

    public CharSequence getMessage() {
        return message;
    }
}

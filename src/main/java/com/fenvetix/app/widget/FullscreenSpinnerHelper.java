/*
 * Keeps at most one full-screen progress dialog for the whole process in a static field, guarded
 * by the class lock. The first show builds it with the caller's context, and later show calls
 * reuse it and only swap the text when it differs. Dismiss closes it and clears the field, so the
 * next show builds a fresh dialog with the context passed then.
 */
package com.fenvetix.app.widget;

import android.content.Context;

import com.fenvetix.calendarapp.R;

public class FullscreenSpinnerHelper {
    private static FullscreenProgressDialog mSpinner;

    public static synchronized void show(Context context) {
        // Falls back to the loading_wait string resource as the message.
        show(context, context.getString(R.string.loading_wait));
    }

    public static synchronized void show(Context context, String message) {
        if (mSpinner == null) {
            mSpinner = getProgressDialog(context, message);
        }
        if (message != null) {
            if (!mSpinner.getMessage().equals(message)) {
                mSpinner.setMessage(message);
            }
        }
        mSpinner.show();
    }

    public static synchronized void dismiss() {
        if (mSpinner != null) {
            mSpinner.hide();
            mSpinner.dismiss();
            // Clearing the field is what makes the next show create a new dialog instead of
            // reusing a closed one.
            mSpinner = null;
        }
    }


    public static synchronized void setMessage(String message) {
        if (mSpinner != null) mSpinner.setMessage(message);
    }

    private static FullscreenProgressDialog getProgressDialog(Context context, String message) {
        if (mSpinner == null) {
            mSpinner = new FullscreenProgressDialog(context, message);
            mSpinner.setMessage(message);
            mSpinner.setTitle("");
        }
        return mSpinner;
    }
}

package com.fenvetix.pregbaby.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fenvetix.pregbaby.R;

/**
 * Utility methods for managing OK style dialogs.
 *
 */
public class OkDialog {
    /**
     * Disallow external instantiation of this utility class.
     */
    private OkDialog() { }

    /**
     * Create a new Error dialog with a message and an optional callback.  The message
     * will appear in a scrollable text view.
     *
     * @param message - The message to display in the dialog
     * @param callback - An optional callback to invoke when the OK button is clicked
     * @return The newly created dialog
     */
    public static AlertDialog newErrorDialog(Context context, String message, final DialogInterface.OnClickListener callback) {
        final AlertDialog dialog = newDialog(context, message, callback);
        dialog.setIcon(android.R.drawable.ic_dialog_alert);
        dialog.setTitle("Error");
        return dialog;
    }

    /**
     * Create a new dialog with a message and an optional callback.  The message
     * will appear in a scrollable text view.
     *
     * @param message - The message to display in the dialog
     * @param callback - An optional callback to invoke when the OK button is clicked
     * @return The newly created dialog
     */
    public static AlertDialog newDialog(Context context, String message, final DialogInterface.OnClickListener callback) {
        String appName = context.getResources().getString(R.string.app_name);
        int icon = android.R.drawable.ic_dialog_info;

        DialogInterface.OnClickListener delegatingCallback = null;
        if (callback != null) {
            delegatingCallback = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onClick(dialog, which);
                    }
                }
            };
        }

        return new AlertDialog.Builder(context)
            .setIcon(icon)
            .setTitle(appName)
            .setMessage(message)
            .setCancelable(false) // so no back button
            .setPositiveButton("Ok", delegatingCallback)
            .create();
    }

    /**
     * Create a new dialog with a message and an optional callback.  The message
     * will appear in a scrollable text view.
     * @param title - The title to display at the top of the dialog
     * @param message - The message to display in the dialog
     * @param callback - An optional callback to invoke when the OK button is clicked
     * @return The newly created dialog
     */
    public static AlertDialog newDialog(Context context, String title, String message, final DialogInterface.OnClickListener callback) {
        DialogInterface.OnClickListener delegatingCallback = null;
        if (callback != null) {
            delegatingCallback = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onClick(dialog, which);
                    }
                }
            };
        }
        return new AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false) // so no back button
            .setPositiveButton("Ok", delegatingCallback)
            .create();
    }

}

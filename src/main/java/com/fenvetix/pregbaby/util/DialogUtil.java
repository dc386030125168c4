package com.fenvetix.pregbaby.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fenvetix.pregbaby.R;

/**
 * Static factories for AlertDialogs; the private constructor prevents instances.
 */
public class DialogUtil {

    private DialogUtil() {
    }

    /**
     * Sentinel meaning "omit this part". Valid resource ids are positive, so -1 never clashes with
     * one.
     */
    public static final int NOT_SET = -1;
    public static final int GENDER_BOY = 0;
    public static final int GENDER_GIRL = 1;
    public static final int GENDER_UNKNOWN = 2;

    private static void invokeListener(DialogInterface.OnClickListener listener, final DialogInterface dialog, final int which) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    private static void dismissDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    public static AlertDialog getOptionsDialog(final Context context, final int title, final CharSequence[] options, final DialogInterface.OnClickListener listener) {
        // Uses the AppCompat light dialog theme, unlike the other builders here, which take their
        // theme from the context. The listener receives the index of the tapped option.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog);
        if (title != NOT_SET) {
            builder.setTitle(title);
        }
        if (options != null) {
            builder.setItems(options, listener);
        }
        return builder.create();
    }

    /**
     * Displays a standard dialog with 2 or fewer action buttons: positive, negative
     *
     * @param context               context of current app.
     * @param title                 resource id for the title string to show. Title will not be displayed if set to
     *                              {@link DialogUtil#NOT_SET}
     * @param message               resource id for the dialog's prompt content. Content will not be displayed if
     *                              set to {@link DialogUtil#NOT_SET}.
     * @param positiveTextId        resource id for positive button text. Button will not be displayed if set to
     *                              {@link DialogUtil#NOT_SET}. <p/>
     * @param negativeTextId        resource id for negative button text. Button will not be displayed if set to
     *                              {@link DialogUtil#NOT_SET}. The negative button dismisses the dialog. <p/>
     * @param positiveClickListener the positive button's on click listener.
     * @return dialog built from params
     */
    public static AlertDialog getStandardDialog(final Context context, final int title, final int message, final int positiveTextId, final int negativeTextId,
                                                DialogInterface.OnClickListener positiveClickListener) {
        // The negative button always just dismisses. Callers that need their own negative action
        // use getTwoActionStandardDialog.
        DialogInterface.OnClickListener negativeClickListener = (dialog, which) -> dismissDialog(dialog, which);
        return getTwoActionStandardDialog(context, title, message, positiveTextId, negativeTextId, positiveClickListener, negativeClickListener);
    }

    public static AlertDialog getTwoActionStandardDialog(final Context context, final int title, final int message, final int positiveTextId, final int negativeTextId,
                                                         DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        // Title, message and each button are left out when NOT_SET. With both button ids NOT_SET,
        // the dialog has no buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (title != NOT_SET) {
            builder.setTitle(title);
        }

        if (message != NOT_SET) {
            builder.setMessage(message);
        }

        if (positiveTextId != NOT_SET) {
            builder.setPositiveButton(positiveTextId, positiveClickListener);
        }

        if (negativeTextId != NOT_SET) {
            builder.setNegativeButton(negativeTextId, negativeClickListener);
        }

        return builder.create();
    }

    /**
     * Show an error dialog with a single OK button.
     *
     * @param context                 the context to use
     * @param message                 the message to display
     * @param okButtonClickedListener the listener to call back
     * @return the error dialog
     */
    public static AlertDialog newErrorDialog(Context context, String message, DialogInterface.OnClickListener okButtonClickedListener) {
        AlertDialog alertDialog = okDialog(context, message, okButtonClickedListener);
        // These calls run after okDialog builds the dialog, replacing its info icon and app-name
        // title.
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setTitle("Error");
        return alertDialog;
    }

    /**
     * Show a dialog with a single OK button and the app name in the title bar.
     *
     * @param context                 the context to use
     * @param message                 the message to display
     * @param okButtonClickedListener the listener to call back
     * @return the dialog
     */
    public static AlertDialog okDialog(Context context, String message, final DialogInterface.OnClickListener okButtonClickedListener) {
        String appName = context.getResources().getString(R.string.app_name);
        DialogInterface.OnClickListener onClickListener = null;

        // A null listener leaves the OK button with no callback, and the button still dismisses
        // the dialog.
        if (okButtonClickedListener != null) {
            onClickListener = (dialog, which) -> {
                invokeListener(okButtonClickedListener, dialog, which);
            };
        }

        // The dialog is not cancelable, so back press and outside touches are ignored and OK is
        // the only way out.
        return new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(appName)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", onClickListener)
                .create();
    }

    public static void showNoConnectivityDialog(final Context context) {
        // OK sits in the negative slot, whose listener only dismisses; the positive button is
        // omitted.
        Dialog dialog = DialogUtil.getStandardDialog(context, R.string.no_network_connectivity_dialog_title,
                R.string.no_network_connectivity_dialog_message, DialogUtil.NOT_SET, R.string.ok, null);
        // Blocks back press and outside touches, leaving OK as the only way to close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }
}

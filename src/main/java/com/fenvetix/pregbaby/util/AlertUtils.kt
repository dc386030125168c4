package com.fenvetix.pregbaby.util

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** Builds the app's simple alert and confirmation dialogs; callers show() them. */
object AlertUtils {

    /** A message with one OK button; [onOk] may be null, OK then just closes the dialog. */
    @JvmStatic
    fun createDialog(context: Context, message: CharSequence?, onOk: DialogInterface.OnClickListener?): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onOk)
            .create()

    /**
     * A yes/no question; [titleRes] of -1 (or 0) means no title. [onConfirm] runs on the positive
     * button only, the negative one just closes the dialog.
     */
    @JvmStatic
    fun createConfirmationDialog(
        context: Context,
        @StringRes messageRes: Int,
        titleRes: Int,
        @StringRes positiveRes: Int,
        @StringRes negativeRes: Int,
        onConfirm: DialogInterface.OnClickListener?
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setMessage(messageRes)
            .setPositiveButton(positiveRes, onConfirm)
            .setNegativeButton(negativeRes, null)
        if (titleRes > 0) builder.setTitle(titleRes)
        return builder.create()
    }
}

/*
 * Handles a tap on a list item in a dialog. It passes the dialog and the tapped position to the
 * builder's click listener, then dismisses the dialog unless the builder's keepOpen flag is set.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogBuilder builder;
    public final DialogHolder dialogHolder;

    public DialogItemClickListener(DialogBuilder builder, DialogHolder dialogHolder) {
        this.builder = builder;
        this.dialogHolder = dialogHolder;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
        DialogInterface.OnClickListener clickListener = this.builder.clickListener;
        clickListener.onClick(this.dialogHolder.dialog, which);
        // Dismissal comes after the listener runs, so the dialog is still showing during the
        // listener call.
        if (this.builder.keepOpen) {
            return;
        }
        this.dialogHolder.dialog.dismiss();
    }
}

package unnamed;

import android.view.View;

/**
 * Both kinds dismiss the dialog, so a click behaves the same whatever the kind.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final InfoDialog dialog;
    public final int kind;

    public DismissClickListener(InfoDialog infoDialog, int i) {
        this.kind = i;
        this.dialog = infoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}

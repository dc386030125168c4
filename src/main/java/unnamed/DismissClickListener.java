package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Both kinds dismiss the popup (the calendar tabs' notifications popup: its content and its close
 * button), so a click behaves the same whatever the kind.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final PopupWindow dialog;
    public final int kind;

    public DismissClickListener(PopupWindow infoDialog, int i) {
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

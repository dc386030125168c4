/*
 * A click handler bound to an instance of class e from the timepicker package, with kind choosing
 * the action. Kinds 0 and 1 forward the click to every listener in that object's D or E collection
 * and then call dismiss. Any other kind flips W and calls Z with U.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int kind;
    public final com.google.android.material.timepicker.e dialog;

    public TimePickerClickListener(com.google.android.material.timepicker.e dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                com.google.android.material.timepicker.e dialog = this.dialog;
                Iterator iterator = dialog.D.iterator();
                while (iterator.hasNext()) {
                    ((View.OnClickListener) iterator.next()).onClick(view);
                }
                // dismiss is called only after every listener has run, so a listener that throws
                // stops the dismissal.
                dialog.dismiss();
                return;
            }
            case 1: {
                com.google.android.material.timepicker.e dialog = this.dialog;
                Iterator iterator = dialog.E.iterator();
                while (iterator.hasNext()) {
                    ((View.OnClickListener) iterator.next()).onClick(view);
                }
                dialog.dismiss();
                return;
            }
            default: {
                com.google.android.material.timepicker.e dialog = this.dialog;
                // Toggles W: 0 becomes 1 and any other value becomes 0.
                dialog.W = dialog.W == 0 ? 1 : 0;
                dialog.Z(dialog.U);
                return;
            }
        }
    }
}

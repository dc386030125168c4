/*
 * Click handler that reads the label of one MaterialButton in the binding and passes it, with the
 * context, to DetachedAppHelpers3.trackFreeformEntry. It then dismisses the dialog. variant picks
 * the button: 0 reads thirdView and any other value reads secondView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class CopyTextClickListener implements View.OnClickListener {
    public final int variant;
    public final Context context;
    public final LayoutBinding3 binding;
    public final ChooserDialog dialog;

    public CopyTextClickListener(Context context, LayoutBinding3 layoutBinding3, ChooserDialog chooserDialog, int i) {
        this.variant = i;
        this.context = context;
        this.binding = layoutBinding3;
        this.dialog = chooserDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        String string = "";
        ChooserDialog chooserDialog = this.dialog;
        LayoutBinding3 layoutBinding3 = this.binding;
        Context context = this.context;
        switch (i) {
            case 0:
                // getClass() here is a null check: a null context throws NullPointerException
                // before anything is tracked.
                context.getClass();
                CharSequence text = ((MaterialButton) layoutBinding3.thirdView).getText();
                // A button with no text is reported as the empty string rather than null.
                if (text != null) {
                    string = text.toString();
                }
                DetachedAppHelpers3.trackFreeformEntry(context, string);
                // The dialog is dismissed only after the tracking call returns; if that call
                // throws, the dialog stays open.
                chooserDialog.dismiss();
                break;
            default:
                context.getClass();
                CharSequence text2 = ((MaterialButton) layoutBinding3.secondView).getText();
                if (text2 != null) {
                    string = text2.toString();
                }
                DetachedAppHelpers3.trackFreeformEntry(context, string);
                chooserDialog.dismiss();
                break;
        }
    }
}

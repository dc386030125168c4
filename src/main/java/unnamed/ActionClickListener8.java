/*
 * Wires one click handler to an AddressCaptureUsFragment and picks its action by kind. Kind 0
 * hides the Cancel action in the fragment's app bar host. Kind 3 shows or hides the Cta action
 * from the config's showOffers. Kind 2 ticks every ConsentCheckboxView the container yields and
 * then submits the form. Kind 1 and any unknown kind submit right away.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import java.util.Iterator;

public final class ActionClickListener8 implements View.OnClickListener {
    public final int kind;
    public final AddressCaptureUsFragment fragment;

    public ActionClickListener8(AddressCaptureUsFragment addressCaptureUsFragment, int kind) {
        this.kind = kind;
        this.fragment = addressCaptureUsFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean z = false;
        switch (this.kind) {
            case 0:
                AppBarHost appBarHost2 = this.fragment.host;
                // With no host attached, nothing is hidden and the click is dropped.
                if (appBarHost2 != null) {
                    appBarHost2.setVisible(NavigationAction2.Cancel, false);
                    return;
                }
                return;
            case 1:
                this.fragment.submitForm();
                return;
            case 2:
                AddressCaptureViewBinding addressCaptureViewBinding = this.fragment.binding;
                if (addressCaptureViewBinding != null) {
                    // Only views that the sequence yields for the container are visited, and only
                    // ConsentCheckboxView instances among them are ticked.
                    Iterator it = new ViewGroupChildSequence((LinearLayout) addressCaptureViewBinding.container).iterator();
                    while (true) {
                        ViewGroupIterator viewGroupIterator = (ViewGroupIterator) it;
                        if (!viewGroupIterator.hasNext()) {
                            // The form is submitted once, after the loop has ticked every
                            // checkbox.
                            this.fragment.submitForm();
                            return;
                        }
                        View view2 = (View) viewGroupIterator.next();
                        if (view2 instanceof ConsentCheckboxView) {
                            ((ConsentCheckboxView) view2).setChecked(true);
                        }
                    }
                } else {
                    // Without a binding, no box is ticked and the form is not submitted.
                    return;
                }
            case 3:
                AppBarHost appBarHost3 = this.fragment.host;
                if (appBarHost3 != null) {
                    NavigationAction2 navigationAction2 = NavigationAction2.Cta;
                    AddressCaptureConfig config = this.fragment.getConfig();
                    // When getConfig returns null the test falls back to z, which is still false
                    // here, so the Cta is hidden. Otherwise showOffers decides.
                    if (config != null ? config.showOffers : z) {
                        z = true;
                    }
                    appBarHost3.setVisible(navigationAction2, z);
                    return;
                }
                return;
            default:
                this.fragment.submitForm();
                return;
        }
    }
}

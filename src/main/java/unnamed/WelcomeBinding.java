/*
 * Binds a welcome screen layout: bind finds the header and sub-header text views under the given
 * root and wraps them with the root cast to ConstraintLayout. A missing view ends binding with an
 * error naming its resource id.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregnancytracker.R;

public final class WelcomeBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final TextView welcomeHeader;
    public final TextView welcomeSubHeader;

    public WelcomeBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, int variant) {
        this.variant = variant;
        this.rootView = constraintLayout;
        this.welcomeHeader = textView;
        this.welcomeSubHeader = textView2;
    }

    public static WelcomeBinding bind(View view) {
        // i tracks the id being looked up, so the message names whichever view is missing.
        int i = R.id.welcomeHeader;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.welcomeHeader);
        if (textView != null) {
            i = R.id.welcomeSubHeader;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.welcomeSubHeader);
            if (textView2 != null) {
                // bind always sets variant to 1, and the root must be a ConstraintLayout or the
                // cast throws.
                return new WelcomeBinding((ConstraintLayout) view, textView, textView2, 1);
            }
        }
        // Reached only when a lookup returns null; the null return follows only if this call
        // returns.
        Errors.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override // unnamed.ViewBinding
    public final View getRoot() {
        // Both branches return rootView, so variant has no effect on the result.
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}

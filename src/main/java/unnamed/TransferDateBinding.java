/*
 * Binds a transfer-date layout. bind looks up the date input, the transfer-type radio group and
 * its two radio buttons under the given root, then wraps them together with the root cast to
 * LinearLayout. The lookups run in a fixed order and stop at the first missing view, whose id is
 * named in the error message.
 */
package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenvetix.pregnancytracker.R;
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransferDateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AutoCompleteTextView transferDateInput;
    public final RadioGroup transferTypeGroup;
    public final RadioButton transferTypeRadioBtn3daysFrozen;
    public final RadioButton transferTypeRadioBtn5daysFresh;

    public TransferDateBinding(LinearLayout linearLayout, AutoCompleteTextView autoCompleteTextView, RadioGroup radioGroup, RadioButton radioButton, RadioButton radioButton2) {
        this.rootView = linearLayout;
        this.transferDateInput = autoCompleteTextView;
        this.transferTypeGroup = radioGroup;
        this.transferTypeRadioBtn3daysFrozen = radioButton;
        this.transferTypeRadioBtn5daysFresh = radioButton2;
    }

    public static TransferDateBinding bind(View view) {
        // i always holds the id being looked up, so the message names the first missing view.
        int i = R.id.transferDate;
        // The text input layout is only checked for presence and is not kept in the binding.
        if ((TextInputLayoutWithErrorBackground) ViewBindings.findChildViewById(view, R.id.transferDate) != null) {
            i = R.id.transferDateAutoCompleteView;
            View findViewInChildren2 = ViewBindings.findChildViewById(view, R.id.transferDateAutoCompleteView);
            if (findViewInChildren2 != null) {
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) findViewInChildren2;
                i = R.id.transferType;
                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.transferType);
                if (radioGroup != null) {
                    i = R.id.transferType3days;
                    RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.transferType3days);
                    if (radioButton != null) {
                        i = R.id.transferType5days;
                        RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, R.id.transferType5days);
                        if (radioButton2 != null) {
                            // view itself must be a LinearLayout, or this cast throws.
                            return new TransferDateBinding((LinearLayout) view, autoCompleteTextView, radioGroup, radioButton, radioButton2);
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails, e.g. a missing transferType group gives a message with
        // that id's resource name; the null return follows only if this call returns.
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override // unnamed.ViewBinding
    public final View getRoot() {
        // Returns the root passed to the constructor.
        return this.rootView;
    }
}

package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer;
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField;

/**
 * A lead-gen offer's checkbox field (variant 0, CallbackDispatcher kind 9): a change clears the
 * field's error, shows the subtitle only when the field has an explanation, and tells the
 * validator's tracking callback that the offer's form changed.
 */
public final class PurposeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int variant;
    public final Object holder;
    public final Object item;
    public final Object data;
    public final Object extra;

    public PurposeCheckListener(int variant, Object holder, Object item, Object data, Object extra) {
        this.variant = variant;
        this.holder = holder;
        this.item = item;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int visibility;
        switch (this.variant) {
            case 0:
                CheckboxFieldBinding layoutBinding = (CheckboxFieldBinding) this.holder;
                OfferCustomField.CheckBox checkboxFormField = (OfferCustomField.CheckBox) this.item;
                OfferValidator offerValidator = (OfferValidator) this.data;
                LeadGenOffer offer = (LeadGenOffer) this.extra;
                compoundButton.getClass();
                // The field's layout has no error text of its own: the error is the checkbox's.
                layoutBinding.getCheckBox().setError(null);
                TextView textView = layoutBinding.getSubtitle();
                String explanation = checkboxFormField.getExplanation();
                if (explanation != null && explanation.length() != 0) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.INVISIBLE;
                }
                textView.setVisibility(visibility);
                OffersTrackingState offersTrackingState = offerValidator.getCallback();
                if (offersTrackingState != null) {
                    offersTrackingState.onFieldChanged(offer);
                    return;
                }
                return;
            // Variant 1 and the default, the consent SDK's own purpose switches (its TV purpose and
            // filter lists), are ConsentSdkPurposeCheckListener.
            default:
                return;
        }
    }
}

package unnamed;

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

    public PurposeCheckListener(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.variant = i;
        this.holder = obj;
        this.item = obj2;
        this.data = obj3;
        this.extra = obj4;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i;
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
                String str = checkboxFormField.getExplanation();
                if (str != null && str.length() != 0) {
                    i = 0;
                } else {
                    i = 4;
                }
                textView.setVisibility(i);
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

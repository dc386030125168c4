package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * ConsentCheckedListener's kind 0 (a lead-gen offer's checkbox: hides the error text and hands the
 * offer to the validator's callback), built only by DetachedCallbackDispatcher: kept here unchanged,
 * out of the build, until a caller needs it (OfferCallback is declared nowhere).
 */
public final class DetachedConsentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DetachedConsentCheckedListener(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                LayoutBinding3 binding = (LayoutBinding3) first;
                OfferValidator validator = (OfferValidator) second;
                com.fenvetix.pregbaby.api.model.offer.LeadGenOffer offer = (com.fenvetix.pregbaby.api.model.offer.LeadGenOffer) third;
                ((TextView) binding.second).setVisibility(View.GONE);
                OfferCallback callback = validator.getCallback();
                if (callback != null) {
                    callback.onOfferChecked(offer);
                    return;
                }
                return;
            default:
                throw new IllegalStateException("DetachedConsentCheckedListener: no kind " + kind);
        }
    }
}

package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField

/**
 * The touch listener of a lead-gen offer's date field input (CallbackDispatcher sets it beside the
 * click listener): the input takes no typing, so every touch is consumed, and a touch that ends on
 * it asks for the date as a click does (ConsentClickListener2 kind 1: the validator's listener gets
 * the offer, the field, the date shown and the field's bounds).
 */
class DateFieldTouchListener(
    private val binding: CustomFieldPickerBinding,
    private val validator: OfferValidator,
    private val offer: LeadGenOffer,
    private val field: OfferCustomField.Date,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            ConsentClickListener2(1, binding, validator, offer, field).onClick(view)
        }
        return true
    }
}

package unnamed

import android.text.Editable
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import android.text.TextWatcher

/**
 * The text watcher of a lead-gen offer's custom field input (CallbackDispatcher kind 9 adds one to
 * each text, text area, date and drop-down field; kind names the field type: 0 date, 1 drop-down,
 * 2 text area, 3 text). Like the checkbox field's listener, an edit tells the validator's tracking
 * callback that the offer's form changed.
 */
class OfferFieldTextWatcher(
    private val validator: OfferValidator,
    private val offer: LeadGenOffer,
    private val kind: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        validator.callback?.onFieldChanged(offer)
    }
}

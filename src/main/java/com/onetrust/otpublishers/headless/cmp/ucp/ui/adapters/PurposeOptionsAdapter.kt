/*
 * Shows a list of option items as either checkboxes or radio buttons, depending on optionType, and
 * binds each row's checked state. For each row, the stored consent status comes from
 * consentHelper.getConsentStatus using the item's id, consentKey and consentValue, and a status of
 * 1 means checked. In radio-button mode, selectedPosition overrides the stored status once it
 * holds a real position. Clicks on either control go to an OptionClickListener that gets the
 * holder, this adapter, the row position and a 1 or 0 flag.
 */
package com.onetrust.otpublishers.headless.cmp.ucp.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import com.onetrust.otpublishers.headless.Internal.Helper.UcpHandler
import com.onetrust.otpublishers.headless.UI.DataModels.OptionItem
import com.onetrust.otpublishers.headless.UI.UiActionListener

class PurposeOptionsAdapter(
    val items: ArrayList<OptionItem>,
    val optionType: String?,
    val consentHelper: UcpHandler,
    val enabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), UiActionListener {

    val optionTypeKey = "customPrefOptionType"
    /**
     * NO_POSITION means no selection is held by this adapter, so radio rows fall back to the
     * stored consent status.
     */
    var selectedPosition = RecyclerView.NO_POSITION
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return OptionViewHolder(inflater.inflate(R.layout.ot_uc_purposes_options_item, parent, false))

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as OptionViewHolder) {
            // The index comes from the holder's adapterPosition rather than the position argument,
            // and every items lookup below uses it.
            val currentPosition = holder.adapterPosition
            // Both controls get the enabled flag, even though only one of them is shown.
            checkBox.isEnabled = enabled
            radioButton.isEnabled = enabled

            if(optionTypeKey == "customPrefOptionType") {
                // If optionType is null or any other value, neither branch runs, so the text and
                // visibility stay as the layout or a recycled row left them.
                when (optionType) {
                    "CHECKBOXES" -> {
                        with(checkBox) {
                            radioButton.visibility = View.GONE
                            visibility = View.VISIBLE
                            text = items[currentPosition].name
                            // A row is checked only when id, consentKey and consentValue are all
                            // non-null and the status is 1; any null, or a status of 0, gives
                            // false.
                            isChecked = items[currentPosition].id?.let { id ->
                                val key = items[currentPosition].consentKey
                                val value = items[currentPosition].consentValue
                                val status = if (key != null && value != null) consentHelper.getConsentStatus(id, key, value) else null
                                status == 1
                            } ?: false
                            // Checkbox clicks pass flag 1, while radio clicks below pass flag 0.
                            setOnClickListener(OptionClickListener(holder, this@PurposeOptionsAdapter, currentPosition, 1))
                        }
                    }
                    "BUTTONS" -> {
                        with(radioButton){
                            text = items[currentPosition].name
                            // The radio button carries its row position as its tag.
                            tag = currentPosition;
                            checkBox.visibility = View.GONE
                            visibility = View.VISIBLE
                            
                            // For example, with selectedPosition 2 only row 2 is checked, whatever
                            // the stored consent says.
                            isChecked = if (selectedPosition == RecyclerView.NO_POSITION){
                                items[currentPosition].id?.let { id ->
                                    val key = items[currentPosition].consentKey
                                    val value = items[currentPosition].consentValue
                                    val status = if (key != null && value != null) consentHelper.getConsentStatus(id, key, value) else null
                                    status == 1
                                } ?: false
                            }else{
                                selectedPosition ==  currentPosition
                            }

                        }
                    }
                }
                // This is set outside the when, so every row gets a radio listener, including
                // CHECKBOXES rows where the radio button is hidden.
                radioButton.setOnClickListener(OptionClickListener(holder, this@PurposeOptionsAdapter, currentPosition, 0))
            }
        }
    }

    override fun onPurposeAction(position: Int) {
        throw NullPointerException()
    }
}

package unnamed

import leadgenform.OffersPresenter
import android.view.View
import com.fenvetix.abtests.entity.KickCounterModule
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField
import com.google.android.material.button.MaterialButton

/**
 * One listener serving three unrelated click handlers (the calendar FAB menu, a lead-gen date
 * field, a kick counter movement; the consent SDK's and the media track dialog's handlers that R8
 * merged in here stand as ConsentToggleClickListener and TrackSelectionClickListener). field selects the handler, and the four Any
 * slots carry that handler's inputs. Each branch casts the slots to the types it expects, so a
 * mismatch between field and payload shows up as a ClassCastException on the first click, not at
 * construction.
 */
class ConsentClickListener2(val field: Int, val first: Any, val second: Any, val third: Any, val fourth: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Other field values do nothing.
        when (field) {
            0 -> {
                val fabMenu = first as CalendarSpeedDialAction
                val fabMenuClickListener = second as FabMenuClickListener
                val subCalendar = third as CalendarMode
                // The state supplier is invoked on each click, so the menu update sees the state
                // at that moment rather than at listener creation.
                val state = fourth as () -> FabMenuState

                when (view.id) {
                    fabMenu.fabFirst.id -> fabMenuClickListener.onAddNewEventAppointmentClickProvider.invoke(subCalendar)
                    fabMenu.fabSecond.id -> fabMenuClickListener.onAddNewEventSymptomsClickProvider.invoke(subCalendar)
                    fabMenu.fabThird.id -> fabMenuClickListener.onAddNewEventNoteClickProvider.invoke(subCalendar)
                    fabMenu.fabFourth.id -> fabMenuClickListener.onAddBumpieClickProvider.invoke(subCalendar)
                    fabMenu.fabFifth.id -> fabMenuClickListener.onAddKickTrackerClickProvider.invoke(subCalendar)
                    fabMenu.fabSixth.id -> fabMenuClickListener.onAddGrowthTrackerRecordClickProvider.invoke(subCalendar)
                    // The menu FAB toggles instead: it flips its own activated flag and returns
                    // early, so the shared close step below is skipped and an opened menu stays
                    // open.
                    fabMenu.mainFab.id -> {
                        fabMenuClickListener.onAddNewEventClickProvider.invoke(subCalendar)
                        fabMenu.updateFabMenuState(!fabMenu.mainFab.isActivated, state.invoke())
                        return
                    }
                    else -> {
                        Logger4.reportError("Unsupported FAB id: " + view.id)
                        return
                    }
                }

                // Reached only after one of the six action FABs, which always collapse the menu
                // once their callback has run.
                fabMenu.updateFabMenuState(false, state.invoke())
            }
            1 -> {
                val rowBinding = first as CustomFieldPickerBinding
                val offerValidator = second as OfferValidator
                val leadGen = third as LeadGenOffer
                val record = fourth as OfferCustomField.Date

                // Empty text and a missing EditText both become null, so toDate only ever sees a
                // non-empty string and the listener receives null for no date.
                val value = rowBinding.inputLayout.editText?.text?.toString()?.takeIf { str -> str.isNotEmpty() }?.let { DateFormatter.parse(it) }
                // The record's primary and secondary values are passed through unchanged alongside
                // the parsed date.
                (offerValidator.listener as OffersPresenter).onDateFieldClick.invoke(leadGen, record, value, record.minDate, record.maxDate)
            }
            3 -> {
                val kickCounterVh = first as KickCounterViewHolder
                val movementButton = second as MaterialButton
                val movement = third as KickCounterModule.Movement
                val movementDesEn = fourth as String
                // activatedButton is the clicked button when it is checked and null otherwise,
                // so the same click either selects or clears the movement.
                val activatedButton = movementButton.takeIf { it.isChecked }
                kickCounterVh.selectedMovement = activatedButton?.let { movement }
                // Chips are compared by identity with activatedButton, so at most one chip stays
                // checked. When it is null every chip, including the clicked one, ends up
                // unchecked.
                kickCounterVh.chipButtons.forEach {
                    it.isChecked = it == activatedButton
                }
                // Called with the movement whether selecting or clearing; showMovement then
                // receives the possibly null selection.
                kickCounterVh.onMovementSelected.invoke(movement)
                kickCounterVh.showMovement(kickCounterVh.selectedMovement, movementDesEn)
            }
        }
    }
}

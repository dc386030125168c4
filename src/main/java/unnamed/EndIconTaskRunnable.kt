package unnamed

import android.view.View
import android.widget.AutoCompleteTextView

/** material text field end-icon delegates' posted tasks (dropdown click, clear-text icon active, dropdown popup state), split from CaseRunnable by role. */
class EndIconTaskRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            1 -> {
                val view: View = target as AutoCompleteTextView
                view.performClick()
                return
            }
            11 -> {
                (target as SwitchableState).setActive(true)
                return
            }
            26 -> {
                val delegate = target as DropdownMenuDelegate
                val popupShowing = delegate.autoCompleteTextView.isPopupShowing
                // The end icon and the stored flag both follow the dropdown's actual popup state.
                delegate.setEndIconChecked(popupShowing)
                delegate.popupShowing = popupShowing
                return
            }
        }
    }
}

package unnamed

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.view.View
import com.fenvetix.pregnancytracker.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * kind selects the branch, and target and secondary are cast to that branch's types, so a
 * mismatched kind throws ClassCastException. Other kinds do nothing (the consent SDK's sheet set-up
 * R8 merged in here stands as ConsentSheetShowListener).
 */
class DialogShowListener(
    val kind: Int,
    val target: Any,
    val secondary: Any,
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        when (kind) {
            0 -> {
                // Tint the positive button with the delete color.
                val dialog = target as AlertDialog
                val host = secondary as DeletePhotoDialogFragment
                // This runs in onShow because an AlertDialog's buttons exist only after it is
                // shown.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ResourceColors.getColor(
                        host.requireContext(),
                        R.color.bumpieMenuItemActionDeleteColor
                    )
                )
            }
            1 -> {
                // Outside the edit-event screen, follow the sheet's layout and state changes.
                val dialogInterface = target as Cancellable
                val host = secondary as LogSymptomsInfoDialog
                // Without a bottom sheet view, nothing is registered.
                val bottomSheet = dialogInterface.findViewById<View>(R.id.design_bottom_sheet) ?: return

                val initiator = host.initiatorType
                if (initiator != CalendarScreen.CalendarEditEventScreen) {
                    // The global layout listener goes on the sheet's parent, so a sheet without a
                    // parent View is skipped.
                    val parent = (bottomSheet.parent as? View) ?: return

                    val layoutListener = DeferredTask(bottomSheet, 11, host, parent)
                    val attachState = ViewLayoutListener(layoutListener, 1)
                    parent.viewTreeObserver.addOnGlobalLayoutListener(attachState)

                    // The sheet callback gets the same listener objects that were registered on
                    // the parent.
                    val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                        // The footer is placed again while the sheet moves; once the sheet is
                        // hidden the layout listener is taken off its parent.
                        override fun onStateChanged(sheet: View, newState: Int) {
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                parent.viewTreeObserver.removeOnGlobalLayoutListener(attachState)
                            } else {
                                layoutListener.invoke()
                            }
                        }

                        override fun onSlide(sheet: View, slideOffset: Float) {
                            layoutListener.invoke()
                        }
                    }
                    BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(sheetCallback)
                }
            }
        }
    }
}

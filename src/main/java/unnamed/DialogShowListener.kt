package unnamed

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.fenvetix.pregnancytracker.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lansano.otpublishers.headless.Internal.Helper.i
import com.lansano.otpublishers.headless.UI.Helper.g
import com.lansano.otpublishers.headless.UI.TVUI.fragments.f
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.h

/**
 * kind selects the branch, and target and secondary are cast to that branch's types, so a
 * mismatched kind throws ClassCastException.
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
                val dialog = target as AppAlertDialog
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

                val initiator = host.initiatorType.value as CalendarInitiator
                if (initiator != CalendarInitiator.CalendarEditEventScreen) {
                    // The global layout listener goes on the sheet's parent, so a sheet without a
                    // parent View is skipped.
                    val parent = (bottomSheet.parent as? View) ?: return

                    val layoutListener = DeferredTask(bottomSheet, 11, host, parent)
                    val attachState = ViewLayoutListener(layoutListener, 1)
                    parent.viewTreeObserver.addOnGlobalLayoutListener(attachState)

                    // The sheet callback gets the same listener objects that were registered on
                    // the parent.
                    val sheetCallback = BottomSheetLayoutCallback(parent, attachState, layoutListener)
                    BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(sheetCallback)
                }
            }
            else -> {
                // Set up the OneTrust bottom sheet dialog once it is shown.
                val uiFragment = target as h
                val backPressedDialog = secondary as Cancellable

                // The shown dialog is stored on the fragment first, because every later step goes
                // through uiFragment.R.
                uiFragment.R = di as Cancellable

                if (i.T(uiFragment.getActivity(), "OT_PConCreateDialog")
                    && uiFragment.B0 != null
                ) {
                    g.s(uiFragment.requireActivity(), uiFragment.R)
                }

                // Back and outside touches cannot dismiss the dialog, and keys go to the listener
                // set below.
                uiFragment.R.setCancelable(false)
                uiFragment.R.setCanceledOnTouchOutside(false)

                uiFragment.D0?.let { uiFragment.R.setTitle(it.l) }

                // Unlike kind 1, a missing sheet throws here instead of returning.
                val bottomSheet = backPressedDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                // Alpha 00 makes the sheet background fully transparent.
                bottomSheet.setBackgroundColor(Color.parseColor("#00000000"))

                uiFragment.R.setOnKeyListener(f(uiFragment, 25))
            }
        }
    }
}

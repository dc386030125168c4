package unnamed

import android.content.DialogInterface

import android.graphics.Color
import android.widget.FrameLayout
import com.fenvetix.pregnancytracker.R
import com.onetrust.otpublishers.headless.Internal.Helper.i
import com.onetrust.otpublishers.headless.UI.Helper.g
import com.onetrust.otpublishers.headless.UI.TVUI.fragments.f
import com.onetrust.otpublishers.headless.cmp.ui.mobile.fragments.h

/** the consent SDK's preference bottom sheet set-up once shown, R8 merged into DialogShowListener; split by role, an SDK internal that no app code constructs. */
class ConsentSheetShowListener(
    val kind: Int,
    val target: Any,
    val secondary: Any,
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        when (kind) {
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

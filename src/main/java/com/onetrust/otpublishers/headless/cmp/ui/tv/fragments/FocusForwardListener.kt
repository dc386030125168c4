/*
 * Moves focus back into VendorListFragment content whenever a view gains focus, with the target
 * chosen by the integer kind. Kind 0 calls n0 on the vendor list with the last focused position,
 * then posts a delayed task. Kinds 1 and 2 set restoreFocusPending and call focusLastItem. Any
 * other kind targets the alphabet filter button that matches filterKey. In every kind, losing
 * focus does nothing.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.util.Log
import android.view.View
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.UI.TVUI.fragments.DelayedViewAction
import unnamed.DispatchTask

internal class FocusForwardListener(
    private val owner: VendorListFragment,
    private val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {

        when (kind) {
            0 -> {
                if (hasFocus) {
                    OTLogger.log(
                        Log.DEBUG,
                        TAG,
                        "Forwarding focus to last RV item, called from details and subgroup list items."
                    )
                    // n0 gets the stored position, and a DispatchTask of type 15 runs 500 ms later
                    // against the same list and owner.
                    owner.vendorList.n0(owner.lastFocusedPosition)
                    owner.vendorList.postDelayed( DispatchTask(15, owner.vendorList, owner), 500)
                }

            }
            1 -> {
                if (hasFocus) {
                    OTLogger.log(
                        Log.DEBUG,
                        TAG,
                        "Forwarding focus to last focused item, called from Button section.",
                    )
                    // The flag is set before focusLastItem is called, so it already reads true
                    // while that call runs.
                    owner.restoreFocusPending = true
                    owner.focusLastItem()
                }
            }
            2 -> {
                if (hasFocus) {
                    OTLogger.log(
                        Log.DEBUG,
                        TAG,
                        "Forwarding focus to last focused item, called from RV item section.",
                    )
                    owner.restoreFocusPending = true
                    owner.focusLastItem()
                }
            }
            else -> {
                if (hasFocus) {
                    OTLogger.log(
                        Log.DEBUG,
                        TAG,
                        "Forwarding focus to last focused item in filter section.",
                    )
                    // Pick the alphabet filter button that matches the active filter key
                    when (owner.filterKey) {
                        "A_F" -> owner.filterAlphabetAF
                        "G_L" -> owner.filterAlphabetGL
                        "M_R" -> owner.filterAlphabetMR
                        "S_Z" -> owner.filterAlphabetSZ
                        else -> null
                    }?.let { filterButton ->
                        filterButton.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        // If filterKey is not one of the four keys, the when yields null and
                        // nothing happens. Otherwise the button is marked important for
                        // accessibility, and a DelayedViewAction of type 3 runs on it after 300
                        // ms.
                        filterButton.postDelayed(
                            DelayedViewAction(filterButton, 3),
                            300
                        )

                    }
                }
            }
        }
    }

    private companion object {
        /**
         * Tag used by every debug log line in this listener.
         */
        const val TAG = "TVVendorList"
    }

}

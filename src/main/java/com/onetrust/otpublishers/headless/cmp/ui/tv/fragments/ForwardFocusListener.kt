/*
 * Forwards focus on the TV SDK list screen: each listener is tied to one section by index and, on
 * gaining focus, sends focus back to the list, to the last focused item, or to the selected
 * alphabet filter. Index 0 calls n0 with sdkListFocusIndex and then schedules SdkListFocusRunnable
 * to focus that row. Indexes 1 and 2 defer to lastFocusedItemHandler, and any other index goes to
 * the filter view.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.UI.TVUI.fragments.DelayedButtonRunnable

class ForwardFocusListener(
    val fragment: SdkListFragment,
    val index: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (index) {
            0 -> {
                if (hasFocus) {
                    OTLogger.c(
                        3,
                        "TV_PC_CONTENT",
                        "Forwarding focus to last RV item, called from details and subgroup list items."
                    )
                    fragment.sdkList.n0(fragment.sdkListFocusIndex)
                    // The 500 ms delay gives the list time before SdkListFocusRunnable looks up
                    // the row at sdkListFocusIndex. If no view exists at that position by then,
                    // nothing is focused.
                    fragment.sdkList.postDelayed(SdkListFocusRunnable(fragment, 1), 500L)
                }
            }

            1 -> {
                if (hasFocus) {
                    OTLogger.c(
                        3,
                        "TV_PC_CONTENT",
                        "Forwarding focus to last focused item, called from Button section."
                    )

                    // The flag is set before focusLastItem runs. It stays set even when
                    // lastFocusedItemHandler is null and nothing gets focused.
                    fragment.forwardFocusPending = true
                    fragment.lastFocusedItemHandler?.focusLastItem()
                }
            }

            2 -> {
                if (hasFocus) {
                    OTLogger.c(
                        3,
                        "TV_PC_CONTENT",
                        "Forwarding focus to last focused item, called from RV item section."
                    )

                    fragment.forwardFocusPending = true
                    fragment.lastFocusedItemHandler?.focusLastItem()
                }
            }

            else -> {
                if (hasFocus) {
                    OTLogger.c(
                        3,
                        "TV_PC_CONTENT",
                        "Forwarding focus to last focused item in filter section."
                    )

                    // Only these four exact keys map to a filter view. For example, "G_L" picks
                    // filterAlphabetGL, while any other value, including null, leaves item null
                    // and nothing happens.
                    val item = when (fragment.selectedFilter) {
                        "A_F" -> fragment.filterAlphabetAF
                        "G_L" -> fragment.filterAlphabetGL
                        "M_R" -> fragment.filterAlphabetMR
                        "S_Z" -> fragment.filterAlphabetSZ
                        else -> null
                    }
                    if (item != null) {
                        item.importantForAccessibility = 1
                        // Accessibility importance is set on the filter first, then
                        // DelayedButtonRunnable with mode 2 runs 300 ms later.
                        item.postDelayed(DelayedButtonRunnable(item, 2), 300L)
                    }
                }
            }

        }
    }
}

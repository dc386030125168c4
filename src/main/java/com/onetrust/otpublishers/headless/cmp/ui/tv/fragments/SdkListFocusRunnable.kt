/*
 * Runs a delayed focus step for the SDK list. Index 0 marks sdkListBack as important for
 * accessibility. Any other index focuses the list row at sdkListFocusIndex and sends it an
 * accessibility event.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

class SdkListFocusRunnable(
    val fragment: SdkListFragment,
    val index: Int
) : Runnable {

    override fun run() {
        when (index) {
            0 -> {
                fragment.sdkListBack.importantForAccessibility = 1
            }

            else -> {
                // findViewByPosition returns null when that row has no laid-out view, and then
                // nothing is focused.
                val viewHolder = fragment.sdkList.layoutManager
                    ?.findViewByPosition(fragment.sdkListFocusIndex)
                if (viewHolder != null) {
                    viewHolder.requestFocus()
                    viewHolder.sendAccessibilityEvent(8)
                }
            }
        }
    }
}

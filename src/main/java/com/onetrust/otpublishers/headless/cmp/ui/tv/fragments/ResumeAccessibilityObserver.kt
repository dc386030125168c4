/*
 * Restores focus and accessibility targets in the TV vendor list when a lifecycle owner resumes.
 * Every branch acts only on ON_RESUME and ignores all other events. Index 0 and the default branch
 * pick the first usable target in a vendor detail fragment and post a DelayedViewRunnable one
 * second later. Indexes 1 and 2 ask the plain or Google vendor detail fragment for its initial
 * focus, and index 3 clears focus from the three list buttons.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import com.onetrust.otpublishers.headless.Internal.InternalUtils
import com.onetrust.otpublishers.headless.UI.TVUI.fragments.DelayedViewRunnable
import unnamed.LifecycleEvent
import unnamed.LifecycleOwner2
import unnamed.StateChangeListener

class ResumeAccessibilityObserver(
    val fragment: VendorListFragment, val index: Int
) : StateChangeListener {

    override fun onStateChanged(owner: LifecycleOwner2, event: LifecycleEvent) {
        var targetView: View? = null

        when (index) {
            0 -> {
                if (event == LifecycleEvent.ON_RESUME) {
                    val vendorFragment = fragment.googleVendorDetailTVFragment
                    // Order matters: a visible consent card wins. Otherwise the policy URL is used
                    // only when its text is not null or empty, and with neither, no runnable is
                    // posted.
                    targetView = when {
                        vendorFragment.consentCard.visibility == View.VISIBLE -> vendorFragment.consentCard
                        !InternalUtils.isNullOrEmpty(vendorFragment.tvPolicyUrl.text.toString()) -> vendorFragment.tvPolicyUrl

                        else -> null
                    }
                    if (targetView != null) {
                        targetView.importantForAccessibility = 1
                        // Google vendor targets are posted with mode 6 and plain vendor targets
                        // below with mode 5, both after 1000 ms.
                        targetView.postDelayed(DelayedViewRunnable(targetView, 6), 1000L)
                    }
                }

            }

            1 -> {
                if (event == LifecycleEvent.ON_RESUME) {
                    val vendorFragment = fragment.vendorDetailTVFragment
                    vendorFragment.requestInitialFocus()
                }
            }

            2 -> {
                if (event == LifecycleEvent.ON_RESUME) {
                    val vendorFragment = fragment.googleVendorDetailTVFragment
                    vendorFragment.requestInitialFocus()
                }
            }

            3 -> {
                if (event == LifecycleEvent.ON_RESUME) {
                    // All three buttons have their focus cleared, whichever of them held it.
                    fragment.btnVlReject.clearFocus()
                    fragment.btnVlAccept.clearFocus()
                    fragment.btnVlConfirm.clearFocus()
                }
            }

            else -> {
                if (event == LifecycleEvent.ON_RESUME) {
                    val vendorFragment = fragment.vendorDetailTVFragment
                    // This runs before the checks below, so they read card visibility and link
                    // text as refreshDetails leaves them.
                    vendorFragment.refreshDetails()
                    // Checked in order: consentCard, legIntCard, tvPolicyUrl, tvPolicyLiUrl. For
                    // example, with both cards hidden and tvPolicyUrl empty, a non-empty
                    // tvPolicyLiUrl is chosen.
                    targetView = when {
                        vendorFragment.consentCard.visibility == View.VISIBLE -> vendorFragment.consentCard
                        vendorFragment.legIntCard.visibility == View.VISIBLE -> vendorFragment.legIntCard
                        !InternalUtils.isNullOrEmpty(vendorFragment.tvPolicyUrl.text.toString()) -> vendorFragment.tvPolicyUrl

                        !InternalUtils.isNullOrEmpty(vendorFragment.tvPolicyLiUrl.text.toString()) -> vendorFragment.tvPolicyLiUrl

                        else -> null
                    }
                    if (targetView != null) {
                        targetView.importantForAccessibility = 1
                        targetView.postDelayed(DelayedViewRunnable(targetView, 5), 1000L)
                    }
                }
            }
        }
    }
}

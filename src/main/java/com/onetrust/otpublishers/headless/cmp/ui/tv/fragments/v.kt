/*
 * Gives the fragment's views accessibility behaviour chosen by mode. For modes 2 and 3, the node
 * is described as a clickable checkbox whose checked state mirrors fragment.U or fragment.V. A
 * click on it sets z0 or A0 on the fragment before that checkbox is flipped, and these are the
 * flags that s checks before sending a UI event. For modes 0 and 1, a click reads a URL from k0's
 * "urls" object and passes it, with a value from F0, to fragment.a. Actions that are not handled
 * go to the default delegate.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.onetrust.otpublishers.headless.Internal.Helper.i

// Modes 0 and 1 open the privacy and legitimate interest claim links,
// modes 2 and 3 expose the consent and legitimate interest checkboxes.
internal class v(
    private val fragment: t,
    private val mode: Int
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(view: View, info: AccessibilityNodeInfo) {
        when {
            mode == 2 -> {
                // Calling the default first keeps its node setup, and the class name, checkable
                // flag and checked state set below then override it.
                super.onInitializeAccessibilityNodeInfo(view, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                info.isCheckable = true
                info.className = "android.widget.CheckBox"
                info.isChecked = fragment.U.isChecked
            }
            mode == 3 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                info.isCheckable = true
                info.className = "android.widget.CheckBox"
                info.isChecked = fragment.V.isChecked
            }
            else -> super.onInitializeAccessibilityNodeInfo(view, info)
        }
    }

    override fun performAccessibilityAction(view: View, action: Int, bundle: Bundle?): Boolean {
        when (mode) {
            0 -> {
                // Returning true reports the click as handled; every other action gets the default
                // behaviour.
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    val privacyPolicyUrl =
                        fragment.k0?.optJSONObject("urls")?.optString("privacy")
                    fragment.a(privacyPolicyUrl, fragment.F0?.c)
                    true
                } else {
                    super.performAccessibilityAction(view, action, bundle)
                }
            }
            1 -> {
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    val legIntClaimUrl =
                        fragment.k0?.optJSONObject("urls")?.optString("legIntClaim")
                    fragment.a(legIntClaimUrl, fragment.F0?.d)
                    true
                } else {
                    super.performAccessibilityAction(view, action, bundle)
                }
            }
            2 -> {
                // When Y is null, i.p0 rejects it, or the action is not a click, the default
                // handling runs and the checkbox is left unchanged.
                fragment.Y?.let {
                    if (i.p0(it)) {
                        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                            // The flag is set before the toggle so that it is already true when
                            // the checkbox's change listener runs.
                            fragment.z0 = true
                            fragment.U.isChecked = !fragment.U.isChecked
                            return true
                        }
                        return super.performAccessibilityAction(view, action, bundle)

                    } else return super.performAccessibilityAction(view, action, bundle)
                }
                return super.performAccessibilityAction(view, action, bundle)
            }
            else -> {
                // Every mode other than 0, 1 or 2 takes this path, which toggles V and sets A0.
                fragment.Y?.let {
                    if (i.p0(it)) {
                        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                            fragment.A0 = true
                            fragment.V.isChecked = !fragment.V.isChecked
                            return true
                        }
                        return super.performAccessibilityAction(view, action, bundle)

                    } else return super.performAccessibilityAction(view, action, bundle)
                }
                return super.performAccessibilityAction(view, action, bundle)
            }
        }
    }
}

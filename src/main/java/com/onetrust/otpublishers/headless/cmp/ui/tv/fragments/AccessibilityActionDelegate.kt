/*
 * Routes accessibility actions on SdkListFragment views to that fragment, with the behaviour
 * chosen by the integer kind fixed at construction. For kinds 0 to 9, a click from an
 * accessibility service runs one owner action: applying one of four alphabet filters, going back,
 * handling consent with a numeric code and a label, or logging an event and triggering a callback.
 * Kinds 6 and 10 also add the click action to their node info. Any action other than a click falls
 * back to the default View.AccessibilityDelegate handling.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.onetrust.otpublishers.headless.Internal.Helper.CallbackHelper.logAndTriggerCallback
import com.onetrust.otpublishers.headless.UI.TVUI.datautils.TVDataUtils

internal class AccessibilityActionDelegate(
    private val owner: SdkListFragment,
    private val kind: Int
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(view: View?, info: AccessibilityNodeInfo) {
        when (kind) {
            // Default node info is filled in first, and only then is ACTION_CLICK added, so the
            // click action sits on top of the standard node data.
            6, 10 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }
            else -> super.onInitializeAccessibilityNodeInfo(view, info)
        }
    }

    /**
     * For kinds 0 to 9, a click returns true right away, which tells the framework it was
     * consumed. Every other action returns whatever the superclass returns.
     */
    override fun performAccessibilityAction(view: View, action: Int, args: Bundle?): Boolean {
        return when (kind) {
            0 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // Each filter kind passes a key together with its button, such as "S_Z" with
                    // filterAlphabetSZ. The same keys are matched against filterKey in
                    // FocusForwardListener.
                    owner.applyFilter("S_Z", owner.filterAlphabetSZ)
                    true
                } else super.performAccessibilityAction(view, action, args)
            }
            1 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    owner.navigateBack()
                    true
                } else super.performAccessibilityAction(view, action, args)
            }
            2 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // Kinds 2, 3 and 4 pass codes 41, 42 and 43 to handleConsent, each with its
                    // own label.
                    owner.handleConsent(41, "SDKList - Allow All")
                    true
                } else super.performAccessibilityAction(view, action, args)
            }
            3 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    owner.handleConsent(42, "SDKList - Reject All")
                    true
                } else super.performAccessibilityAction(view, action, args)
            }
            4 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    owner.handleConsent(43, "SDKList - Confirm")
                    true
                } else super.performAccessibilityAction(view, action, args)
            }
            5 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // Kinds 5 and 6 change no fragment state here. They only pass the owner's
                    // activity, response and config, an event name and TVDataUtils.callbackData()
                    // to logAndTriggerCallback.
                    logAndTriggerCallback(
                        owner.activity,
                        owner.otPublishersResponse,
                        owner.otConfig,
                        "SDK_LIST_CONTINUE_WITHOUT_ACCEPTING",
                        TVDataUtils.callbackData()
                    )
                    true
                } else super.performAccessibilityAction(view, action, args)
            }
            6 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    logAndTriggerCallback(
                        owner.activity,
                        owner.otPublishersResponse,
                        owner.otConfig,
                        "SDK_LIST_CLOSE",
                        TVDataUtils.callbackData()
                    )
                    true
                } else super.performAccessibilityAction(view, action, args)
            }
            7 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    owner.applyFilter("A_F", owner.filterAlphabetAF)
                    true
                } else super.performAccessibilityAction(view, action, args)
            }
            8 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    owner.applyFilter("G_L", owner.filterAlphabetGL)
                    true
                } else super.performAccessibilityAction(view, action, args)
            }
            9 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    owner.applyFilter("M_R", owner.filterAlphabetMR)
                    true
                } else super.performAccessibilityAction(view, action, args)
            }
            else -> {
                // Unlike the other kinds, a click here dismisses the owner and still returns the
                // superclass result instead of true.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    owner.dismiss()
                }
                super.performAccessibilityAction(view, action, args)
            }
        }
    }

}

/*
 * Supplies accessibility behaviour for two views of fragment h0, chosen by viewType. A click on
 * the QR code view (0) opens VendorQrCodeDialogFragment, and a click on any other view type
 * toggles the fragment's consentCheckbox. Only viewType 1 is described to accessibility services
 * as a checkable CheckBox; other values keep the default node info.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class QrCodeAccessibilityDelegate (
    private val fragment: h0,
    private val viewType: Int // 0 for the QR code view, any other value for the consent checkbox
) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        when (viewType) {
            1 -> {
                // CheckBox  Accessibility Info
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                info.isCheckable = true
                info.className = "android.widget.CheckBox"
                info.isChecked = fragment.consentCheckbox.isChecked

            }
            else -> super.onInitializeAccessibilityNodeInfo(host, info)
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return when (viewType) {
            0 -> {
                // QR Code Handling Logic
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    val uiProperty = h0.U
                    val policyUrl = fragment.M?.optString("policyUrl")
                    val vendorName = fragment.T?.c

                    val qrCodeDialogFragment = VendorQrCodeDialogFragment()
                    val args = Bundle()
                    args.putString("OTTVQrCode", "QRCode")
                    qrCodeDialogFragment.arguments = args

                    qrCodeDialogFragment.policyUrl = policyUrl
                    qrCodeDialogFragment.vendorName = vendorName
                    // The dialog reads this shared companion value when it builds its view, so it
                    // has to be set before show().
                    VendorQrCodeDialogFragment.uiProperty = h0.U
                    // The dialog is shown through the child fragment manager under the tag QRCode,
                    // with vendorName and policyUrl already set on the instance.
                    qrCodeDialogFragment.show(fragment.childFragmentManager, "QRCode")
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }
            else -> {
                // CheckBox Handling Logic
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    val uiProperty = h0.U
                    // fragment.P is set before the box flips. For example, an unchecked box
                    // becomes checked, and the next click unchecks it again.
                    fragment.P = true
                    val checkBox = fragment.consentCheckbox
                    checkBox.isChecked = !fragment.consentCheckbox.isChecked

                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }
        }
    }
}

/*
 * Redirects D-pad focus inside the TV banner: each listener is bound to one slot by index, and
 * when its view gains focus it sends focus to the fragment's last target, to a QR or close
 * control, or into the scrolling detail area. Index 0, and index 1 outside the banner layout, call
 * forwardFocus with lastFocusTarget. Index 2 either focuses a close control, uses up the one-shot
 * shouldRestoreFocus flag, or posts a TvBannerFocusTask onto nestedScrollView. Any other index
 * only records the focused view as firstFocusedDetailViewItem, which the index-2 path reads, so a
 * detail item must gain focus before that path can run.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import android.widget.TextView
import com.onetrust.otpublishers.headless.Internal.Helper.AccessibilityHelper
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger

class BannerFocusListener(
    val fragment: BannerTVFragment,
    val index: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (index) {
            0 -> {
                if (hasFocus) {
                    OTLogger.c(
                        3,
                        "OTBannerTVFragment",
                        "Forwarding focus from Banner detail page."
                    )
                    fragment.forwardFocus(fragment.lastFocusTarget)
                }
            }

            1 -> {
                if (hasFocus) {
                    OTLogger.c(
                        3,
                        "OTBannerTVFragment",
                        "Forwarding focus to right side of banner view."
                    )
                    // In the banner layout the QR layout wins over the close controls. An
                    // accessibility manager is looked up only when both hostActivity and
                    // qrCodeData are non-null, so without QR data this goes straight to the
                    // close-button check.
                    if (fragment.isBannerLayout) {
                        val activity = fragment.hostActivity
                        val accessibilityManager =
                            if (activity != null && fragment.qrCodeData != null) AccessibilityHelper.getAccessibilityManager(activity) else null
                        if (accessibilityManager != null && fragment.isQrCodeShown()) {
                            fragment.qrCodeLyt.requestFocus()
                        } else if (fragment.isCloseButtonShown()) {
                            // The text close button is preferred over the icon. If the close
                            // button counts as shown but neither view is visible, no focus request
                            // is made here.
                            if (fragment.btnCloseText.visibility == View.VISIBLE) {
                                fragment.btnCloseText.requestFocus()
                            } else if (fragment.bannerClose.visibility == View.VISIBLE) {
                                fragment.bannerClose.requestFocus()
                            }
                        } else {
                            fragment.forwardFocus(fragment.lastFocusTarget)
                        }
                    } else {
                        fragment.forwardFocus(fragment.lastFocusTarget)
                    }
                }
            }

            2 -> {
                if (hasFocus) {
                    OTLogger.c(
                        3,
                        "OTBannerTVFragment",
                        "Moving focus from outside the button view"
                    )
                    if (fragment.isBannerLayout) {
                        val bpButtonStyle = fragment.bannerProperty?.buttonStyle
                        val buttonURL = bpButtonStyle?.linkUrl as String?

                        val hasValidAccessibilityManager =
                            !fragment.isQrOverlayEnabled && !((fragment.bannerProperty != null
                                    && bpButtonStyle != null
                                    && buttonURL != null
                                    && buttonURL.contains("href")
                                    ) || (fragment.qrCodeData != null && AccessibilityHelper.getAccessibilityManager(
                                fragment.hostActivity!!
                            ) != null))

                        if (hasValidAccessibilityManager) {
                            // Here the icon is tried before the text button, the reverse of the
                            // index 1 order.
                            if (fragment.bannerClose.visibility == View.VISIBLE) {
                                fragment.bannerClose.requestFocus()
                            } else if (fragment.btnCloseText.visibility == View.VISIBLE) {
                                fragment.btnCloseText.requestFocus()
                            }
                        } else if (fragment.shouldRestoreFocus) {
                            // The flag is cleared before the request so it acts only once; the
                            // next focus on this view takes the posted-task path instead.
                            fragment.shouldRestoreFocus = false
                            fragment.nestedScrollView.requestFocus()
                        } else {
                            // Fails early if no detail item has been focused yet
                            fragment.firstFocusedDetailViewItem
                            // Posting defers the task until after the current focus change. The
                            // banner layout passes 2 and the non-banner layout passes 1 to
                            // TvBannerFocusTask.
                            fragment.nestedScrollView.post(
                                TvBannerFocusTask(
                                    fragment,
                                    2
                                )
                            )
                        }
                    } else if (fragment.shouldRestoreFocus) {
                        fragment.shouldRestoreFocus = false
                        fragment.nestedScrollView.requestFocus()
                    } else {
                        // Fails early if no detail item has been focused yet
                        fragment.firstFocusedDetailViewItem
                        fragment.nestedScrollView.post(
                            TvBannerFocusTask(
                                fragment,
                                1
                            )
                        )
                    }
                }
            }

            else -> {
                if (hasFocus) {
                    // The focused view must be a TextView for this cast to succeed.
                    fragment.firstFocusedDetailViewItem = view as TextView
                }
            }

        }
    }
}

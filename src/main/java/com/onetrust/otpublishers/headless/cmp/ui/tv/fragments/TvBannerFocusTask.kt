/*
 * Recomputes the D-pad focus wiring and scroll focusability of a TV consent banner fragment, or
 * moves focus to the fragment's first detail item, depending on the action code it was built with.
 * In the overflow check it sums the measured heights of the banner texts, scales them by the font
 * scale and compares them with the scroll view. That result, plus whether the links carry href
 * markup and whether IAB data resolves, decides where left, down, forward and right focus go from
 * the close controls, QR layout, title and buttons. It writes isOverflowing and isTextScrollable
 * back onto the fragment, and the heights it reads are zero until the views have been measured.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.fenvetix.pregnancytracker.R
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger

/**
 * Any action value other than ACTION_SCROLL_OVERFLOW_CHECK falls through to a plain focus request,
 * so unknown codes still move focus.
 */
class TvBannerFocusTask(
    private val fragment: BannerTVFragment,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            ACTION_SCROLL_OVERFLOW_CHECK -> {
                with(fragment) {
                    // Example: text heights summing to 400 px with a font scale of 1.3 give 520,
                    // which overflows a 480 px scroll view.
                    val fontScale = resources.configuration.fontScale
                    // Calculate total height of the banner text content
                    var totalHeight = 0.0

                    // Add height of all text views
                    totalHeight += listOf(
                        tvBannerDesc.measuredHeight,
                        tvBannerTitle.measuredHeight,
                        iabDesc.measuredHeight,
                        iabTitle.measuredHeight,
                        bannerDescriptionTextAfterDesc.measuredHeight,
                        bannerDescriptionTextAfterDPD.measuredHeight,
                        bannerDescriptionTextAfterTitle.measuredHeight
                    ).sumOf { it.toDouble() }

                    totalHeight *= fontScale
                    // Stored on the fragment and read again in the focusability step at the end of
                    // this branch.
                    isOverflowing = totalHeight > nestedScrollView.height

                    // A null activity skips all focus wiring, but the scroll view focusability
                    // step below still runs.
                    fragmentActivity?.let {
                        val hasLinks = bannerProperty?.linkStyle?.url?.contains("href") == true
                        val hasIabData = iabData?.lookup(it) != null
                        val isScrollable = isOverflowing || hasLinks || hasIabData

                        // Left from the close controls leads into the scrollable content when
                        // there is something to scroll; the next block is the opposite case.
                        if (!hasIabData && (isOverflowing || hasLinks)) {
                            btnCloseText.nextFocusLeftId = R.id.banner_accessibility_out_of_button
                            bannerClose.nextFocusLeftId = R.id.banner_accessibility_out_of_button
                        }

                        // A view's own id as its left target keeps D-pad left from moving focus
                        // off it.
                        if (!hasIabData && !isOverflowing && !hasLinks) {
                            btnCloseText.nextFocusLeftId = btnCloseText.id
                            bannerClose.nextFocusLeftId = bannerClose.id
                        }

                        // With IAB data, left goes to the title and up is pinned to the control
                        // itself.
                        if (hasIabData) {
                            btnCloseText.nextFocusLeftId = R.id.banner_title_tv
                            bannerClose.nextFocusLeftId = R.id.banner_title_tv
                            btnCloseText.nextFocusUpId = btnCloseText.id
                            bannerClose.nextFocusUpId = bannerClose.id
                        }

                        // QR code focus navigation
                        if (hasIabData && hasQrCode()) {
                            if (isScrollable) {
                                qrCodeLyt.nextFocusLeftId = R.id.banner_accessibility_out_of_button
                            }

                            // Right from the QR layout stays on the QR layout.
                            qrCodeLyt.nextFocusRightId = qrCodeLyt.id
                        }

                        if (hasIabData && isScrollable) {
                            tvBannerTitle.nextFocusForwardId = R.id.banner_accessibility_out_of_button
                            tvBannerTitle.nextFocusDownId = R.id.banner_accessibility_out_of_button
                        }

                        // Each linkButtonFocus result is passed into the next call, in the order
                        // accept, reject, manage preferences, vendor list.
                        if (useButtonLayout) {
                            val acceptLinked = BannerTVFragment.linkButtonFocus(btnAcceptTV, false)
                            val rejectLinked = BannerTVFragment.linkButtonFocus(btnRejectTV, acceptLinked)
                            val managePrefLinked = BannerTVFragment.linkButtonFocus(btnManagePrefTV, rejectLinked)
                            BannerTVFragment.linkButtonFocus(btnVendorListLinkTV, managePrefLinked)

                            // The last visible button keeps right focus on itself
                            if (btnVendorListLinkTV.visibility == View.VISIBLE) {
                                btnVendorListLinkTV.nextFocusRightId = btnVendorListLinkTV.id
                            } else if (btnManagePrefTV.visibility == View.VISIBLE) {
                                btnManagePrefTV.nextFocusRightId = btnManagePrefTV.id
                            } else if (btnRejectTV.visibility == View.VISIBLE) {
                                btnRejectTV.nextFocusRightId = btnRejectTV.id
                            } else if (btnAcceptTV.visibility == View.VISIBLE) {
                                btnAcceptTV.nextFocusRightId = btnAcceptTV.id
                            }

                            // Example: no IAB data, a QR code present and overflowing text fails
                            // the first test and passes the second, sending down and forward to
                            // the detail redirector.
                            if (isScrollable && !hasQrCode()) {
                                closeIconText.nextFocusDownId = R.id.banner_accessibility_out_of_button
                                btnCloseText.nextFocusDownId = R.id.banner_accessibility_out_of_button
                                bannerClose.nextFocusDownId = R.id.banner_accessibility_out_of_button
                                btnCloseText.nextFocusForwardId = R.id.banner_accessibility_out_of_button
                                bannerClose.nextFocusForwardId = R.id.banner_accessibility_out_of_button
                                closeIconText.nextFocusForwardId = R.id.banner_accessibility_out_of_button
                            } else if (!hasIabData) {
                                btnCloseText.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                                bannerClose.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                                btnCloseText.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                                bannerClose.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                            } else if (hasIabData && !hasQrCode()) {
                                closeIconText.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                                btnCloseText.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                                bannerClose.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                                btnCloseText.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                                bannerClose.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                                closeIconText.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                            }

                            // The QR layout hands downward focus to the same redirector.
                            if (hasIabData && hasQrCode()) {
                                qrCodeLyt.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                            }

                        } else {
                            // Each call gets the button, the view returned by the previous call
                            // and the scrollable flag; the final result is the end of the chain.
                            val acceptFocus = BannerTVFragment.chainButtonFocus(btnAcceptTV, btnAcceptTV, isScrollable)
                            val rejectFocus = BannerTVFragment.chainButtonFocus(btnRejectTV, acceptFocus, isScrollable)
                            val managePrefFocus = BannerTVFragment.chainButtonFocus(btnManagePrefTV, rejectFocus, isScrollable)
                            val lastView = BannerTVFragment.chainButtonFocus(btnVendorListLinkTV, managePrefFocus, isScrollable)

                            // With both a QR code and IAB data, the QR layout ends the down chain
                            // and the last button keeps what chainButtonFocus gave it.
                            if (hasQrCode()) {
                                if (hasIabData) {
                                    qrCodeLyt.nextFocusDownId = qrCodeLyt.id
                                } else {
                                    // Pointing down and forward at itself stops focus at the last
                                    // chained view.
                                    lastView.apply {
                                        nextFocusForwardId = id
                                        nextFocusDownId = id
                                    }
                                }
                            } else {
                                lastView.apply {
                                    nextFocusForwardId = id
                                    nextFocusDownId = id
                                }
                            }
                        }
                    }

                    // True if the button style is visible, its secondary mode is 0, or its
                    // secondary value converts to true.
                    isTextScrollable = bannerProperty?.buttonStyle
                        ?.takeIf { it.visibility == View.VISIBLE } != null
                            || bannerProperty?.buttonStyle
                        ?.secondaryStyle?.mode == 0
                            || bannerProperty?.buttonStyle
                        ?.secondaryStyle?.value?.toBoolean() == true

                    // Recomputed here so this step works without an activity; hasIabData is then
                    // false.
                    val hasLinks = bannerProperty?.linkStyle?.url?.contains("href") == true
                    val hasIabData = fragmentActivity?.let { activity -> iabData?.lookup(activity) } != null

                    // Disable scroll view focus when the content is not scrollable
                    if (!isTextScrollable && !isOverflowing && !hasLinks) {
                        OTLogger.log(
                            3,
                            "OTTVBanner",
                            "Banner content is not scrollable, setting focus to button layout $isTextScrollable"
                        )
                        nestedScrollView.isFocusable = false
                        nestedScrollView.isFocusableInTouchMode = false
                    } else if (isOverflowing || hasLinks || hasIabData) {
                        nestedScrollView.isFocusable = true
                        nestedScrollView.isFocusableInTouchMode = true
                        // Walks focusableViews from last to first, skipping null entries, and
                        // gives each one a BannerFocusListener built with code 3.
                        for (index in focusableViews.size downTo 1) {
                            val item = focusableViews[index - 1]
                            item?.isFocusable = true
                            item?.isFocusableInTouchMode = true
                            item?.onFocusChangeListener = BannerFocusListener(fragment, 3)
                        }
                    }
                }
            }
            ACTION_REQUEST_FOCUS -> {
                // Requesting focus and then sending TYPE_VIEW_FOCUSED lets accessibility services
                // announce the newly focused item.
                fragment.firstFocusedDetailViewItem.requestFocus()
                fragment.firstFocusedDetailViewItem.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
            else -> {
                fragment.firstFocusedDetailViewItem.requestFocus()
                fragment.firstFocusedDetailViewItem.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    companion object {
        /**
         * Passed as the action argument to select the branch in run.
         */
        const val ACTION_SCROLL_OVERFLOW_CHECK = 0
        const val ACTION_REQUEST_FOCUS = 1
    }
}

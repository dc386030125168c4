/*
 * Immutable holder of banner texts, visibility flags, color strings and two UI property objects,
 * with value equality and copy() from being a data class. The color fields and the global UI
 * property may be null, while the main texts, the flags and otBannerUIProperty must always be
 * present.
 */
package com.onetrust.otpublishers.headless.UI.DataModels

import unnamed.GlobalUIProperty

data class BannerData(
    val alertMoreInfoText: String,
    val alertAllowCookiesText: String?,
    val bannerShowRejectAllButton: Boolean,
    val bannerRejectAllButtonText: String,
    val bannerSettingButtonDisplayLink: Boolean,
    val bannerMPButtonColor: String?,
    val bannerMPButtonTextColor: String?,
    val textColor: String?,
    val buttonColor: String?,
    val buttonTextColor: String?,
    val backgroundColor: String?,
    val bannerLinksTextColor: String?,
    val showBannerAcceptButton: Boolean,
    val showBannerCookieSetting: Boolean,
    val bannerAdditionalDescPlacement: String,
    val isIABEnabled: Boolean,
    val iABType: String?,
    val bannerDPDTitle: String,
    val bannerDPDDescription: String,
    val otBannerUIProperty: com.onetrust.otpublishers.headless.UI.UIProperty.d,
    val otGlobalUIProperty: GlobalUIProperty?
)

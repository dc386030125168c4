package com.onetrust.otpublishers.headless.UI.DataModels

import unnamed.ButtonStyle
import unnamed.FabMenuHolder

/**
 * otSdkListUIProperty is required, while otPCUIProperty and all color strings may be null. The
 * label, summary and toggle styles use ButtonStyle, not ButtonStyle2.
 */
data class SDKListData(
    /** Allow description visibility for each item in the SDK List */
    val showSdkDescription: Boolean,
    val backButtonColor: String?,
    val backgroundColor: String?,
    val filterOnColor: String?,
    val filterOffColor: String?,
    val dividerColor: String?,
    val toggleThumbColorOn: String?,
    val toggleThumbColorOff: String?,
    val toggleTrackColor: String?,
    val consentLabel: String,
    val summaryTitle: ButtonStyle,
    val summaryDescription: ButtonStyle,
    val searchBarProperty: FabMenuHolder,
    /** Allow All toggle label for SDKList page */
    val allowAllToggleTextProperty: ButtonStyle,
    val otSdkListUIProperty: com.onetrust.otpublishers.headless.UI.UIProperty.g,
    val otPCUIProperty: com.onetrust.otpublishers.headless.UI.UIProperty.f?,
)

/*
 * One vendor entry, whose consentState is a var and can change after creation.
 */
package com.onetrust.otpublishers.headless.UI.DataModels

data class VendorItem(
    val id: String,
    val name: String,
    var consentState: n
)

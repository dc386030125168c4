/*
 * Turns a checkbox change into a vendor update on the fragment's Z, using the vendor id read from
 * k0's "id" field. After the update, a UIEvent carrying that id and a status of 1 or 0 goes to y0,
 * but only while the fragment's z0 or A0 flag is set. The v class sets those flags just before it
 * flips a checkbox on an accessibility click. When y0 is null, an error is logged instead of the
 * event being sent.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.widget.CompoundButton
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import unnamed.UIEvent

// Mode 0 handles the vendor consent toggle, any other mode the legitimate interest toggle.
internal class s(
    private val fragment: t,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                // Trimming removes leading and trailing characters at or below a space, so " 42\n"
                // becomes "42"; a null k0 gives a null id and nothing happens.
                val vendorId = fragment.k0?.optString("id")?.trim { it <= ' ' }

                if (!vendorId.isNullOrEmpty()) {
                    fragment.Z?.updateVendorConsent(vendorId, isChecked)
                    if (fragment.z0) {
                        val event = UIEvent(15, 1)
                        event.id = vendorId
                        event.status = if (isChecked) 1 else 0
                        fragment.y0?.a(event)
                            ?: OTLogger.c(
                                6,
                                "OneTrust",
                                "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                            )
                    }
                }
            }
            else -> {
                val vendorId = fragment.k0?.optString("id")?.trim { it <= ' ' }
                // Only a null id is skipped on this path, so an id that trims to empty still
                // reaches updateVendorLegitInterest.
                if (vendorId != null) {
                    fragment.Z?.updateVendorLegitInterest(vendorId, isChecked)
                    if (fragment.A0) {
                        val event = UIEvent(16, 1)
                        event.id = vendorId
                        event.status = if (isChecked) 1 else 0
                        fragment.y0?.a(event)
                            ?: OTLogger.c(
                                6,
                                "OneTrust",
                                "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                            )
                    }
                }
            }
        }
    }
}

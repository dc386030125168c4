/*
 * Closes one of three dialog kinds on a key press, and the mode picks which type the dialog is
 * cast to. The cast throws if the mode and the dialog type do not match. Returning true consumes
 * the key; returning false leaves it to the dialog's own handling.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.content.DialogInterface
import android.view.KeyEvent
import com.onetrust.otpublishers.headless.Internal.Helper.h
import unnamed.BaseDialogFragment

class x(private val dialog: BaseDialogFragment, private val mode: Int) : DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        when (mode) {
            0 -> {
                val fragment = dialog as z
                // Checking for ACTION_UP means the dialog closes when back is released, while the
                // matching key-down event returns false.
                return if (event.keyCode == KeyEvent.KEYCODE_BACK
                    && event.action == KeyEvent.ACTION_UP
                ) {
                    fragment.dismiss()
                    true
                } else {
                    false
                }
            }
            1 -> {
                val fragment = dialog as i0
                return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    fragment.dismiss()
                    true
                } else {
                    false
                }
            }
            else -> {
                val fragment = dialog as n0
                return if (h.a(keyCode, event) == 23) {
                    // Value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so L is hidden from accessibility
                    // services before the dialog closes.
                    fragment.L.importantForAccessibility = 2
                    fragment.dismiss()
                    true
                } else {
                    false
                }
            }
        }
    }
}

/*
 * Restyles a view whenever it gains or loses focus, and the integer a picks one of six styling
 * branches. The untyped properties d, b and c hold the target view or holder, a style source and a
 * fallback value. Each branch casts them to the types it expects, so a mismatched combination
 * throws ClassCastException on the first focus change. The focused path applies colors from a
 * ButtonStyle2 or from a UI property's N. The unfocused path restores colors from a configuration
 * object or from saved color strings.
 */
package com.onetrust.otpublishers.headless.Internal.syncnotif

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import com.onetrust.otpublishers.headless.Internal.Helper.h
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.UI.TVUI.adapter.o
import com.onetrust.otpublishers.headless.UI.TVUI.adapter.p
import com.onetrust.otpublishers.headless.UI.adapter.q
import com.onetrust.otpublishers.headless.cmp.ui.tv.adapters.e
import com.onetrust.otpublishers.headless.cmp.ui.tv.adapters.i
import com.onetrust.otpublishers.headless.cmp.ui.tv.fragments.g
import unnamed.ButtonConfig
import unnamed.ButtonStyle2
import unnamed.FlagHolder

class c(
    val d: Any?,
    val a: Int,
    val b: Any?,
    val c: Any?,
) : View.OnFocusChangeListener {

    /**
     * Fixes a at 5, which matches no numbered case, so focus changes go to the else branch; the
     * arguments are reordered so that target becomes d, data becomes b and extra becomes c.
     */
    constructor(data: ButtonStyle2?, target: g, extra: String?) : this(target, 5, data, extra)

    override fun onFocusChange(view: View?, z: Boolean) {
        // a selects which kind of view is restyled when its focus changes
        when (a) {
            // Color.parseColor throws on a string it cannot parse, so backgroundColor and
            // textColor must hold valid color strings such as #RRGGBB.
            0 -> {
                val button = d as Button
                val button2 = b as ButtonStyle2
                val buttonConfig = this.c as ButtonConfig
                if (z) {
                    OTLogger.c(3, "SyncNotification", "focus: $z")
                    button.background.setTint(Color.parseColor(button2.backgroundColor))
                    button.setTextColor(Color.parseColor(button2.textColor))
                } else {
                    h.E("focus: ", 3, "SyncNotification", z)
                    // The unfocused look comes from buttonConfig, not from button2, so the two
                    // styles can differ.
                    FlagHolder.applyButtonStyle(button, buttonConfig.json)
                }
            }
            1 -> {
                val imageView = d as ImageView
                val button22 = b as ButtonStyle2
                val buttonConfig2 = this.c as ButtonConfig
                if (z) {
                    // The background takes the style's background color and the drawable takes its
                    // text color.
                    imageView.background.setTint(Color.parseColor(button22.backgroundColor))
                    imageView.drawable.setTint(Color.parseColor(button22.textColor))
                } else {
                    FlagHolder.applyImageStyle(buttonConfig2, imageView)
                }
            }
            2 -> {
                val tvOptionAdapter = d as p
                val tvOptionViewHolder = b as o
                val str = this.c as String
                // Focused colors come from the item's j.N style, and unfocused colors come from
                // l() together with the saved string str.
                val tvDataItem = tvOptionAdapter.m as com.onetrust.otpublishers.headless.UI.TVUI.datautils.c
                if (z) {
                    val buttonStyle = tvDataItem.j.N
                    p.a(tvOptionViewHolder, buttonStyle.textColor, buttonStyle.backgroundColor)
                } else {
                    p.a(tvOptionViewHolder, tvDataItem.l(), str)
                }
            }
            3 -> {
                val tvItemViewHolder = d as e
                val consentViewHolder = b as q
                val str2 = this.c as String
                val textView = tvItemViewHolder.G
                val imageView2 = tvItemViewHolder.I
                val textView2 = consentViewHolder.h_3
                val checkBox = tvItemViewHolder.H
                if (z) {
                    // Value 1 is IMPORTANT_FOR_ACCESSIBILITY_YES and value 2 is NO, so the
                    // checkbox is exposed to accessibility services only while the row has focus.
                    checkBox.setImportantForAccessibility(1)
                    val uiProperty = consentViewHolder.l
                    // l and N are reached through safe calls, so a missing property passes null on
                    // instead of throwing here.
                    val color = com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.a(0, uiProperty?.N?.backgroundColor)
                    imageView2.setBackgroundColor(color)
                    val consentLabelTextColor = com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.a(0, uiProperty?.N?.textColor)
                    textView.setTextColor(consentLabelTextColor)
                    // The unqualified q is the imported UI.adapter.q, a different class from the
                    // fully qualified TVUI.adapter.q used around it.
                    q.a(checkBox, com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.a(0, uiProperty?.N?.textColor))
                } else {
                    checkBox.setImportantForAccessibility(2)
                    // The unfocused state takes the image background from str2, and the text and
                    // checkbox colors from consentViewHolder.h_3.
                    val focusBgColor = com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.a(0, str2)
                    imageView2.setBackgroundColor(focusBgColor)
                    val consentLabelTextColor2 = com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.a(0, textView2)
                    textView.setTextColor(consentLabelTextColor2)
                    q.a(checkBox, com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.a(0, textView2))
                }
            }
            4 -> {
                val tvFooterViewHolder = d as com.onetrust.otpublishers.headless.cmp.ui.tv.adapters.h
                val tvVendorViewHolder = b as i
                val str3 = this.c as String
                val textView3 = tvFooterViewHolder.G
                val colorBar = tvFooterViewHolder.I
                val checkBox2: CheckBox = tvFooterViewHolder.H
                val textView4 = tvVendorViewHolder.h
                if (z) {
                    checkBox2.setImportantForAccessibility(1)
                    val uiProperty2 = tvVendorViewHolder.k
                    val color2 = com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.a(0, uiProperty2?.N?.backgroundColor)
                    colorBar.setBackgroundColor(color2)
                    val dividerTextColor = com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.a(0, uiProperty2?.N?.textColor)
                    textView3.setTextColor(dividerTextColor)
                    i.a(checkBox2, com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.a(0, uiProperty2?.N?.textColor))
                } else {
                    // Unlike the consent branch, this branch passes Color.BLACK and Color.GRAY as
                    // the first argument instead of 0.
                    colorBar.setBackgroundColor(com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.a(Color.BLACK, str3))
                    checkBox2.setImportantForAccessibility(2)
                    textView3.setTextColor(com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.a(Color.GRAY, textView4))
                    i.a(checkBox2, com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.a(Color.GRAY, textView4))
                }
            }
            else -> {
                // b and c are cast to nullable types, so a null style skips the styling without
                // throwing, but d must still be a g.
                val buttonStyle2 = b as ButtonStyle2?
                val vendorQrCodeDialogFragment = d as g
                val str4 = this.c as String?
                if (buttonStyle2 != null) {
                    h.Q(z, buttonStyle2, vendorQrCodeDialogFragment.G, str4)
                }
            }
        }
    }
}

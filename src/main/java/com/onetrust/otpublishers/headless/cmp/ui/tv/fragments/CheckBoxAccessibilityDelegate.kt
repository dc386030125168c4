/*
 * Makes one of a fragment's two consent checkboxes act as a checkable CheckBox for accessibility
 * services. checkboxtype 0 mirrors consentCheckBox, and any other value mirrors offCheckBox.
 * onInitializeAccessibilityNodeInfo reports that box's current checked state.
 * performAccessibilityAction handles clicks by changing the fragment's checkboxes, and its
 * behaviour switches on fragment.W.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

 class CheckBoxAccessibilityDelegate(
     private  val fragment: i,
     private val checkboxtype: Int,
):   View.AccessibilityDelegate() {
     override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
         when (checkboxtype) {
             0 -> {

                 super.onInitializeAccessibilityNodeInfo(host, info)
                 info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                 info.isCheckable = true
                 info.className = "android.widget.CheckBox"
                 info.isChecked = fragment.consentCheckBox.isChecked == true

             }
             else -> {

                 super.onInitializeAccessibilityNodeInfo(host, info)
                 info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                 info.className = "android.widget.CheckBox"
                 info.isCheckable = true
                 info.isChecked = fragment.offCheckBox.isChecked == true
             }

         }
     }

         override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
             when (checkboxtype) {
                 0 -> {
                     // A click is consumed only when fragment.O is non-null, Helper.i.p0 accepts
                     // it and the action is ACTION_CLICK. Every other case falls through to the
                     // default handling.
                     val context = fragment.O
                     return if (context != null && com.onetrust.otpublishers.headless.Internal.Helper.i.p0(context) && action == AccessibilityNodeInfo.ACTION_CLICK) {
                         if(fragment.W){
                             // With W set, the consent box simply toggles, and fragment.a receives
                             // the new state, not the old one.
                             val isChecked = !fragment.consentCheckBox.isChecked
                             fragment.consentCheckBox.isChecked = isChecked
                             fragment.a(isChecked)

                         }else{

                             // Without W, the pair acts like radio buttons: a click selects on and
                             // clears off. If on is already checked nothing changes, yet the click
                             // still returns true.
                             if (fragment.onCheckBox.isChecked.not()) {

                                 // fragment.a runs before the boxes change, so it still sees the
                                 // previous states.
                                 fragment.a(true)
                                 fragment.onCheckBox.isChecked = true
                                 fragment.offCheckBox.isChecked = false
                             }

                         }

                         true
                     }  else super.performAccessibilityAction(host, action, args)

                 }
                 else -> {
                     val context = fragment.O
                     return if (context != null && com.onetrust.otpublishers.headless.Internal.Helper.i.p0(context) && action == AccessibilityNodeInfo.ACTION_CLICK) {
                         if(fragment.W){
                             // Only offCheckBox is toggled here, and fragment.a is not called.
                             fragment.offCheckBox.isChecked = !fragment.offCheckBox.isChecked
                         }else{

                                 // This mirrors the type 0 case: off becomes selected and on is
                                 // cleared, after fragment.a(false) runs. A click on an already
                                 // checked off box changes nothing but still returns true.
                                 if (fragment.offCheckBox.isChecked.not()) {

                                 fragment.a(false)
                                 fragment.onCheckBox.isChecked = false
                                 fragment.offCheckBox.isChecked = true
                             }

                         }

                         true
                     } else super.performAccessibilityAction(host, action, args)
                 }

             }
         }


}

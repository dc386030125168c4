/*
 * Adapts accessibility node info and actions for list rows so screen readers hear them as
 * checkboxes or labeled fields. Each delegate serves one row in one mode, and both overrides
 * branch on that mode and cast viewHolder to the type the mode expects. In modes 1-4, node setup
 * reports the checked state of the holder's H field, and a click action flips that same H field,
 * so the announced state and the toggled state come from one place.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import com.onetrust.otpublishers.headless.Internal.Helper.i
import com.onetrust.otpublishers.headless.UI.TVUI.adapter.s
import com.onetrust.otpublishers.headless.UI.TVUI.adapter.v
import com.onetrust.otpublishers.headless.cmp.ui.tv.adapters.e
import com.onetrust.otpublishers.headless.cmp.ui.tv.adapters.h
import kotlin.jvm.functions.Function0

// Mode 0 labels a dropdown by its text field, modes 1-4 expose OneTrust rows as checkboxes,
// mode 5 runs a callback on click.
class CheckboxAccessibilityDelegate : View.AccessibilityDelegate {
    /**
     * Set once at construction and read by every branch in both overrides. Values outside 0-5 get
     * default behavior.
     */
    @JvmField
    val mode: Int
    /**
     * Holds a row holder or, in mode 5, a () -> Boolean. If its type does not match the mode, the
     * first accessibility callback throws ClassCastException.
     */
    @JvmField
    val viewHolder: Any

    constructor(viewHolder: Any, mode: Int) {
        this.viewHolder = viewHolder
        this.mode = mode
    }

    /**
     * Stores the callback in viewHolder and forces mode 5, so a callback can never be paired with
     * a holder mode.
     */
    constructor(function: () -> Boolean) {
        this.viewHolder = function
        this.mode = 5
    }

    override fun onInitializeAccessibilityNodeInfo(view: View, info: AccessibilityNodeInfo) {
        when (this.mode) {
            0 -> {
                // Calls super first so the default node data is filled in before the label is
                // added.
                super.onInitializeAccessibilityNodeInfo(view, info)
                val editText = (this.viewHolder as DropDownViewHolder).textInputLayout.editText
                // With no edit text, the node keeps only its default labeling.
                if (editText != null) {
                    info.setLabeledBy(editText)
                }
            }

            1 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                // Reads H.isChecked when the node is built. The CheckBox class name makes the row
                // announce as a checkbox.
                info.isCheckable = true
                info.isChecked = (this.viewHolder as s).H.isChecked
                info.className = CheckBox::class.java.name
            }

            2 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                // Same setup as mode 1, with the checked state read from a v holder.
                info.isCheckable = true
                info.isChecked = (this.viewHolder as v).H.isChecked
                info.className = CheckBox::class.java.name
            }

            3 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                info.isCheckable = true
                info.isChecked = (this.viewHolder as e).H.isChecked
                info.className = CheckBox::class.java.name
            }

            4 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                info.isCheckable = true
                info.isChecked = (this.viewHolder as h).H.isChecked
                info.className = CheckBox::class.java.name
            }

            else -> super.onInitializeAccessibilityNodeInfo(view, info)
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // Mode 0 and any unknown mode use default handling. Modes 1-4 share one toggle pattern on
        // different holder types.
        when (this.mode) {
            1 -> {
                val purposeViewHolder = this.viewHolder as s
                // Toggles only when i.p0 returns true for the row's context and the action is a
                // click. Otherwise the default handler runs.
                if (i.p0(purposeViewHolder.itemView.context) && action == AccessibilityNodeInfo.ACTION_CLICK) {
                    val checkBox = purposeViewHolder.H
                    checkBox.isChecked = !purposeViewHolder.H.isChecked
                    // Returns true without calling super, so the default handling for this click
                    // does not run.
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }

            2 -> {
                val vendorViewHolder = this.viewHolder as v
                if (i.p0(vendorViewHolder.itemView.context) && action == AccessibilityNodeInfo.ACTION_CLICK) {
                    val checkBox = vendorViewHolder.H
                    checkBox.isChecked = !vendorViewHolder.H.isChecked
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }

            4 -> {
                val tvFooterViewHolder = this.viewHolder as h
                if (i.p0(tvFooterViewHolder.itemView.context) && action == AccessibilityNodeInfo.ACTION_CLICK) {
                    val checkBox = tvFooterViewHolder.H
                    checkBox.isChecked = !tvFooterViewHolder.H.isChecked
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }

            3 -> {
                val tvItemViewHolder = this.viewHolder as e
                if (i.p0(tvItemViewHolder.itemView.context) && action == AccessibilityNodeInfo.ACTION_CLICK) {
                    val checkBox = tvItemViewHolder.H
                    checkBox.isChecked = !tvItemViewHolder.H.isChecked
                    return true
                } else {
                    return super.performAccessibilityAction(host, action, args)
                }
            }

            5 -> {
                // Only clicks reach the callback, and its Boolean result becomes the handled flag.
                // A non-Boolean result throws ClassCastException.
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    (this.viewHolder as Function0<*>).invoke() as Boolean
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            else -> return super.performAccessibilityAction(host, action, args)
        }
    }
}

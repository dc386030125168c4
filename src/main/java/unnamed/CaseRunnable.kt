/*
 * Runs one of two UI tasks on the main thread's objects, selected by caseId. Case 4 replaces the
 * calendar notification popup of a CalendarTabsFragment and shows it anchored below the fragment's
 * toolbar. The fragment's popupWindow field holds that popup while it is shown and is cleared on
 * dismissal. Case 7 resets the tab indicator of a BumpiesActivity and highlights the tab of the
 * pager's current page.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.fenvetix.pregbaby.ui.nav.home.BannerAdFragment
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import com.fenvetix.pregnancytracker.R


import java.util.ArrayList

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref


/** Runnable that runs one of several tasks on [target], selected by [caseId]. */
class CaseRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    /**
     * Dispatches on caseId; other kinds do nothing (the library tasks R8 merged in here stand in
     * their own runnables). target must have the type its case casts to, or the cast throws
     * ClassCastException.
     */
    override fun run() {
        when (caseId) {
            4 -> {
                val fragment = target as CalendarTabsFragment
                // Any popup already showing is dismissed and the field is cleared first, so at
                // most one popup is kept at a time.
                val currentPopup = fragment.popupWindow
                if (currentPopup != null) {
                    currentPopup.dismiss()
                }
                fragment.popupWindow = null
                val binding = fragment.binding
                // With no binding, nothing is shown and popupWindow stays null.
                if (binding != null) {
                    val context = binding.root.context
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.popup_app_calendar_notifications, null, false)
                    // missingId follows the child being checked, in the order close, message,
                    // pointer, text. If a lookup fails, the thrown message names the first missing
                    // child.
                    var missingId = R.id.close
                    val closeButton: ImageView? = ViewBindingUtils.findChildViewById<ImageView>(view, R.id.close)
                    if (closeButton != null) {
                        missingId = R.id.message
                        if (ViewBindingUtils.findChildViewById<ConstraintLayout>(view, R.id.message) != null) {
                            missingId = R.id.pointer
                            if (ViewBindingUtils.findChildViewById<View>(view, R.id.pointer) != null) {
                                missingId = R.id.text
                                if (ViewBindingUtils.findChildViewById<TextView>(view, R.id.text) != null) {
                                    val layout = view as ConstraintLayout
                                    val window = PopupWindow(context)
                                    window.contentView = layout
                                    // ColorDrawable(0) is a fully transparent colour, so only the
                                    // inflated layout is visible.
                                    window.setBackgroundDrawable(ColorDrawable(0))
                                    window.width = ViewGroup.LayoutParams.MATCH_PARENT
                                    window.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    window.isOutsideTouchable = true
                                    val contentView = window.contentView
                                    if (contentView != null) {
                                        // The popup body and the close button each get a
                                        // DismissClickListener that holds this window, with kinds
                                        // 0 and 1.
                                        contentView.setOnClickListener(DismissClickListener(window, 0))
                                    }
                                    closeButton.setOnClickListener(DismissClickListener(window, 1))
                                    // Every way of dismissing the window clears the fragment's
                                    // reference, so the next run starts from null.
                                    window.setOnDismissListener { fragment.popupWindow = null }
                                    try {
                                        val toolbar = binding.content.toolbar as Toolbar
                                        // The window drops below the toolbar with no x offset and
                                        // a y offset of -12 dp converted to pixels, which pulls it
                                        // up over the toolbar's lower edge. popupWindow is set
                                        // only after the show succeeds.
                                        window.showAsDropDown(toolbar, 0, CommonUtils2.dpToPx(-12, context))
                                        fragment.popupWindow = window
                                        return
                                    } catch (e: Throwable) {
                                        window.dismiss()
                                        ErrorLogger.logError("AppCalendarTabs", e, LogMessageProvider(4))
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when one of the four required children is absent from the
                    // inflated layout.
                    ErrorUtils.throwNullPointer(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                return
            }
            7 -> {
                val activity = target as BumpiesActivity
                // First clears the selected-tab indicator, then calls highlightTab with the
                // ViewPager's current page index, so the highlight follows the page now shown.
                activity.binding.bumpieTabs.setSelectedTabIndicator(null)
                activity.highlightTab(activity.binding.viewPager.currentItem)
                return
            }
        }
    }
}

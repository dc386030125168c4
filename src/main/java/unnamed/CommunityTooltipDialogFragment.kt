/*
 * Base for bottom-sheet tooltips: subclasses supply the tooltip text and inflate their own layout
 * binding, while the base fixes the dialog style, theme and starting state. onCreate applies the
 * tooltip style, onCreateDialog opens the sheet already expanded, and onCreateView inflates
 * through an inflater cloned with a themed context. animateOut lets a subclass slide its view away
 * before dismissal.
 */
package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment

import com.fenvetix.pregnancytracker.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class CommunityTooltipDialogFragment : BottomSheetFragmentBase() {

    abstract fun getTooltipText(context: ThemedContext?): CharSequence
    abstract fun createBinding(
            context: ThemedContext, inflater: LayoutInflater,
            parent: ViewGroup?): BindingRef

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        // Cloning the inflater with this themed context makes the subclass layout resolve its
        // attributes from this theme.
        val themedContext: ThemedContext = ThemedContext(inflater.context, R.style.FenveTix_Theme)
        val themedInflater: LayoutInflater = inflater.cloneInContext(themedContext)
        val binding: BindingRef = createBinding(themedContext, themedInflater, container)
        // The binding's root must be a LinearLayout, or this cast throws ClassCastException.
        return binding.root as LinearLayout
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL,
                R.style.FenveTix_Theme_BottomSheetDialog_CommunityTooltip)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The cast assumes the base dialog is a BottomSheetDialog; setting it expanded up front
        // skips the collapsed peek state.
        val behavior: BottomSheetBehavior<*>? = (dialog as BottomSheetDialog).behavior
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        return dialog
    }

    fun animateOut(v: View, event: Int?) {
        // Slides the view down by its own height over 200 ms, then opens the given tab (if any) and
        // dismisses the tooltip.
        v.animate().setDuration(200)
                .translationY(v.height.toFloat())
                .setInterpolator(AccelerateInterpolator())
                .withEndAction(TooltipDismissRunnable(event, this))
                .start()
    }
}

/*
 * Shows a menu as a Material bottom sheet dialog whose content is a list. onCreate sets the dialog
 * style. onCreateDialog builds a BottomSheetDialog in that theme. onCreateView inflates the menu
 * layout into a binding that is kept in a field until onDestroyView clears it. No adapter is set
 * here; the recycler only gets a vertical LinearLayoutManager.
 */
package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.appcompat.view.ContextThemeWrapper
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.pregnancytracker.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

open class BottomSheetMenuFragment : BaseDialogFragment() {
    var binding: BottomSheetMenuBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FenveTix_Theme_BottomSheetDialog_Community)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the layout with R.style.FenveTix2_Theme, separate from the dialog style set
        // in onCreate.
        val context = ContextThemeWrapper(inflater.context, R.style.FenveTix2_Theme)
        val view =
            inflater.cloneInContext(context).inflate(R.layout.dialog_fragment_menu, container, false)
        val binding = BottomSheetMenuBinding.bind(view)
        this.binding = binding
        binding.recycler.layoutManager = LinearLayoutManager(context)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A bottom sheet dialog in the fragment's theme, as Material's BottomSheetDialogFragment makes it (the base
        // dialog fragment makes a plain dialog, which has no sheet behaviour).
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setCanceledOnTouchOutside(true)
        dialog.behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Collapsing or hiding the sheet dismisses the whole dialog, so the sheet
                        // never rests in a collapsed state.
                        BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED -> {
                            dismiss()
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            }
        )
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is null outside the view's lifetime, so code that uses it must check it.
        // Clearing it here stops the fragment from holding on to destroyed views.
        this.binding = null
    }
}

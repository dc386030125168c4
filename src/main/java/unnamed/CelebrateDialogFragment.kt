/*
 * Shows a bottom sheet that inflates a celebration layout under its own theme, checks that its
 * button and two text views exist, and keeps a BindingRef to them while the view lives. onCreate
 * sets the sheet style. onCreateView builds the binding. onViewCreated attaches the button's click
 * listener through that binding, and onDestroyView clears it. The three lazy fields each wrap a
 * CelebrateInitializer with a different index.
 */
package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R

class CelebrateDialogFragment : BottomSheetDialogFragment() {

    var viewBinding: BindingRef? = null
    val titleLazy = lazy(CelebrateInitializer(this, 0))
    val subtitleLazy = lazy(CelebrateInitializer(this, 1))
    val actionLazy = lazy(CelebrateInitializer(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FenveTix_ThemeOverlay_BottomSheetDialog_PhotoEditor)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a themed clone makes the layout resolve attributes from
        // FenveTix2_Theme.
        val view = inflater.cloneInContext(androidx.appcompat.view.ContextThemeWrapper(inflater.context, R.style.FenveTix2_Theme))
            .inflate(R.layout.dialog_first_bumpie_celebrate, container, false)
        // missingId follows each lookup in turn, so the exception names the first view not found.
        // For example, if the button is found but text1 is not, the message names text1.
        var missingId = R.id.button
        val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.button)
        if (actionButton != null) {
            // The cast assumes the layout root is a ConstraintLayout, and that root is passed
            // twice into BindingRef.
            val startContainer = view as ConstraintLayout
            missingId = R.id.text1
            val headline = ViewBindings.findChildViewById<TextView>(view, R.id.text1)
            if (headline != null) {
                missingId = R.id.text2
                val basement = ViewBindings.findChildViewById<TextView>(view, R.id.text2)
                if (basement != null) {
                    viewBinding = BindingRef(startContainer, actionButton, startContainer)
                    return startContainer
                }
            }
        }
        // Reached when any of the three lookups returns null, so a layout missing one of these ids
        // fails at inflation time.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone. Because onViewCreated uses a null-safe
        // let, it skips wiring when no binding is present.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.let {
            (it.button as Button).setOnClickListener(ClickListener3(this, 13))
        }
    }
}

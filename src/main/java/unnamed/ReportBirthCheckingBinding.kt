/*
 * Turns the report-birth checking layout into a typed holder of its three controls: inflate builds
 * the view tree and hands it to bind, which looks up each control by id in a fixed order and fails
 * on the first one it cannot find.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton

/**
 * The views of the report-birth checking dialog (dialog_report_birth_checking), split from the
 * merged ButtonBarBinding (which stays the app rater's): the report-birth button, the update-profile
 * button and the close button that ReportBirthCheckingDialog and ReportBirthClickListener wire up.
 */
class ReportBirthCheckingBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnReportBirth: MaterialButton,
    @JvmField val btnUpdateProfile: MaterialButton,
    @JvmField val close: ImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ReportBirthCheckingBinding {
            // Inflates without attaching, so the parent only supplies layout params; attaching is
            // left to attachToParent, and a null parent gets nothing added.
            val root = inflater.inflate(R.layout.dialog_report_birth_checking, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ReportBirthCheckingBinding {
            // id is reassigned before each lookup, so a failed lookup leaves id naming exactly the
            // missing view for the exception below.
            var id = R.id.btnReportBirth
            val btnReportBirth = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
            if (btnReportBirth != null) {
                id = R.id.btnUpdateProfile
                val btnUpdateProfile = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
                if (btnUpdateProfile != null) {
                    id = R.id.close
                    val close = ViewBindings.findChildViewById<ImageView>(rootView, id)
                    if (close != null) {
                        // The cast requires the layout's root to be a ConstraintLayout; any other
                        // root throws ClassCastException here.
                        return ReportBirthCheckingBinding(rootView as ConstraintLayout, btnReportBirth, btnUpdateProfile, close)
                    }
                }
            }
            // Reached only when one of the three lookups returned null.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}

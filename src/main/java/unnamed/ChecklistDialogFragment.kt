/*
 * Shows a short-lived dialog for one checklist stage. onCreateDialog reads the stage through
 * dataLazy, fills the title, message and icon from it, and wraps the inflated layout in an alert
 * dialog. onCreateView then sets the window animation, and onStart schedules a dismissal two
 * seconds later.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.DialogShoppingChecklistBinding

class ChecklistDialogFragment : DialogFragment() {

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        val binding = DialogShoppingChecklistBinding.inflate(layoutInflater)
        binding.tvTitle.setText(dataLazy.value.title)
        binding.tvMessage.setText(dataLazy.value.message)
        binding.ivIcon.setImageResource(dataLazy.value.icon)
        this.isCancelable = true
        return AlertDialogBuilder(binding.rootView.context, 0)
            .setView(binding.rootView)
            .create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateDialog has already built the dialog by this point, so the animation style
        // attaches to its window; if any link in the chain is null, the assignment is skipped.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val handler = Handler(Looper.getMainLooper())
        val delay = 2000L
        // dismissAllowingStateLoss lets the dismissal run even if it fires after the fragment's
        // state has been saved.
        handler.postDelayed(
            java.lang.Runnable { this@ChecklistDialogFragment.dismissAllowingStateLoss() },
            delay
        )
    }


    /**
     * The checklist stage this dialog celebrates, passed by name under "ARGS.state". Resolved on
     * first access, which happens in onCreateDialog. Without the argument (ChecklistDialogActivity
     * passes none) it is Initial.
     */
    val dataLazy: Lazy<ChecklistStage> = lazy { arguments?.getString("ARGS.state")?.let(ChecklistStage::valueOf) ?: ChecklistStage.Initial }

}

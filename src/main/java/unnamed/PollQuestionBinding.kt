package unnamed

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView

/**
 * The views of a poll question row, as PollQuestionBinder finds them: the title and the layout
 * that holds one view per answer.
 */
class PollQuestionBinding(
    private val rootView: ConstraintLayout,
    val layAnswers: LinearLayout,
    val txtTitle: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

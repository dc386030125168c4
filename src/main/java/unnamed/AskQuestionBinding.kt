package unnamed

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground
import com.google.android.material.textfield.TextInputEditText

/**
 * Binding of the question checklist's ask-a-question card (AskQuestionViewHolder): the card's title,
 * the question field in its input layout (whose end icon sends the question) and the list of the
 * questions already asked. (AnswersBinding, the name the holder used, is the quiz answer card's.)
 */
class AskQuestionBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val etAskQuestion: TextInputEditText,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val textInputLayout: TextInputLayoutWithErrorBackground,
    @JvmField val title: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}

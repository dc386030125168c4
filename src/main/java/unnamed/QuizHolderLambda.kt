package unnamed

import android.view.View

/**
 * The quiz page's holder factories (ListItemBuilderAdapter registers them by kind): 15 the page title
 * (CardViewHolder4's quiz title), 16 the page description ([QuizDescriptionViewHolder]), 17 an answer
 * (AnswersViewHolder).
 */
class QuizHolderLambda(private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? = when (kind) {
        15 -> CardViewHolder4(view)
        16 -> QuizDescriptionViewHolder(view)
        else -> AnswersViewHolder(view)
    }
}

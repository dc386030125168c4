package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.fenvetix.pregnancytracker.R

/**
 * A quiz page's description row ([QuizPageDescriptionItem], layout
 * view_holder_story_content_item_quiz_page_description): the description, and the disclaimer below
 * it when the page has one.
 */
class QuizDescriptionViewHolder(view: View) : BaseViewHolder(view, null) {

    private val descriptionView: TextView = view.findViewById(R.id.description)
    private val disclaimerView: TextView = view.findViewById(R.id.disclaimer)

    override fun bindItem(item: ListItem5, position: Int) {
        val page = (item as QuizPageDescriptionItem).quizPage
        descriptionView.text = page.description
        disclaimerView.text = page.disclaimer
        disclaimerView.isVisible = !page.disclaimer.isNullOrEmpty()
    }
}

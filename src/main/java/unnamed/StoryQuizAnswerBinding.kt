package unnamed

import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBinding

/**
 * The binding of an answer button on a story quiz's question page (view_story_quiz_question_page_answer): the layout is the button alone. It is kept in the button's
 * view_tag_binding tag.
 */
class StoryQuizAnswerBinding(private val rootView: MaterialButton) : ViewBinding {
    override fun getRoot(): MaterialButton = rootView
}

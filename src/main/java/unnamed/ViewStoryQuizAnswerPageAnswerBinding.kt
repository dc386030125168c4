package unnamed

import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBinding

/**
 * The binding of an answer on a story quiz's answer page (view_story_quiz_answer_page_answer): the layout is the button alone. It is kept in the button's
 * view_tag_binding tag.
 */
class ViewStoryQuizAnswerPageAnswerBinding(private val rootView: MaterialButton) : ViewBinding {
    override fun getRoot(): MaterialButton = rootView
}

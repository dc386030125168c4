package unnamed

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.view.StoryContentsPageIndicatorView
import com.google.android.material.button.MaterialButton

/**
 * The views of R.layout.fragment_story_quiz, a quiz story: the page indicator, the quiz's pages,
 * the read-more and share buttons.
 */
class StoryQuizBinding(
    private val rootView: ConstraintLayout,
    @JvmField val indicator: StoryContentsPageIndicatorView,
    @JvmField val quizPages: ViewPager2,
    @JvmField val readMore: MaterialButton,
    @JvmField val share: ImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

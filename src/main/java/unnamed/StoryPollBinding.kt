package unnamed

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.view.StoryContentsPageIndicatorView
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * The views of R.layout.fragment_story_poll, a poll story: the page indicator, the poll's pages,
 * the loading indicator, the read-more and share buttons.
 */
class StoryPollBinding(
    @JvmField val main: ConstraintLayout,
    @JvmField val indicator: StoryContentsPageIndicatorView,
    @JvmField val pager: ViewPager2,
    @JvmField val progress: CircularProgressIndicator,
    @JvmField val readMore: MaterialButton,
    @JvmField val share: ImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = main
}

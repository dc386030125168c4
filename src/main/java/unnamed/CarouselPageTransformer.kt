package unnamed

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * The community posts pager's page transformer: the pages beside the current one are drawn pulled
 * in towards it, so a strip of each neighbouring card shows at the pager's edges (the pager keeps
 * one page on each side laid out for this).
 */
class CarouselPageTransformer @JvmOverloads constructor(
    context: Context,
    peekDp: Int = 24,
) : ViewPager2.PageTransformer {

    /** How far each neighbour is pulled in, in pixels. */
    private val pull = CommonUtils2.dpToPx(peekDp, context)

    override fun transformPage(page: View, position: Float) {
        // position is -1 for the page to the left, 0 for the current one, 1 for the page to the right.
        page.translationX = -position * pull
    }
}

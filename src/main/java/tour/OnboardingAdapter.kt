package tour

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import unnamed.NativeTourPage

/**
 * The pages of the sign-up native tour in its carousel. While the user holds a page the automatic
 * paging is locked: [onAutoScrollLocked] gets true on touch down and false when the touch ends.
 */
class OnboardingAdapter(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val onAutoScrollLocked: (Boolean) -> Unit,
) : RecyclerView.Adapter<OnboardingAdapter.PageHolder>() {

    private var pages: List<NativeTourPage> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun submit(state: PagesState) {
        if (state.pages == pages) return
        pages = state.pages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val context = parent.context
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val image = ImageView(context).apply { adjustViewBounds = true }
        val text = TextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
        page.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        page.addView(text, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return PageHolder(page, image, text)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.bind(pages[position])
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class PageHolder(view: View, private val image: ImageView, private val text: TextView) : RecyclerView.ViewHolder(view) {

        init {
            view.setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> onAutoScrollLocked(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onAutoScrollLocked(false)
                }
                true
            }
        }

        fun bind(page: NativeTourPage) {
            image.setImageResource(page.imageRes)
            text.text = HtmlCompat.fromHtml(page.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }
}

/*
 * Turns the tour's list items into carousel pages, where each item's view type is the layout that
 * gets inflated for it. One holder class serves every page layout, so it looks up all possible
 * views once and treats each as optional. Binding branches on the item's type and fills only the
 * views that page uses. Each holder also reports touches on its page, so the screen can pause
 * automatic paging while the user is touching it.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvetix.pregnancytracker.R

/**
 * The sign-up screen's native tour carousel: the hero page (a fruit on a circle
 * ([NativeTourFruitPageItem]), the older plain fruit page ([ItemHolder]) or a header image
 * ([StaticImageHeroItem])) followed by the tour's pages ([NativeTourImageItem]). The screen sets
 * [items] and calls notifyDataSetChanged. While the user holds a page the automatic paging is
 * locked: [onAutoScrollLocked] gets true on touch down and false when the touch ends.
 */
class NativeTourAdapter(
    context: Context,
    private val onAutoScrollLocked: (Boolean) -> Unit,
) : RecyclerView.Adapter<NativeTourAdapter.PageHolder>() {

    private val inflater = LayoutInflater.from(context)

    var items: List<ListItem5> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * The viewType is also the layout resource that onCreateViewHolder inflates, so each item type
     * must report a real layout id.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(inflater.inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.bind(items[position])
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each lookup may be null because a given page layout contains only some of these ids; the
         * safe calls in bind skip the missing views.
         */
        private val fruitImage: ImageView? = view.findViewById(R.id.fruitImage)
        private val dropShadow: ImageView? = view.findViewById(R.id.fruitImageDropShadow)
        private val stage: TextView? = view.findViewById(R.id.stage)
        private val size: TextView? = view.findViewById(R.id.size)
        private val image: ImageView? = view.findViewById(R.id.image)
        private val text: TextView? = view.findViewById(R.id.text)

        init {
            view.setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> onAutoScrollLocked(true)
                    // ACTION_CANCEL also unlocks, so paging is released even when the parent takes
                    // over the gesture.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onAutoScrollLocked(false)
                }
                // Returning false leaves the event unconsumed, so the carousel's own swipe
                // handling still receives it.
                false
            }
        }

        fun bind(item: ListItem5) {
            // An item of any other type binds nothing and leaves the holder's views as they were.
            when (item) {
                is NativeTourFruitPageItem -> {
                    val page = item.item
                    itemView.setBackgroundColor(page.bgColor)
                    dropShadow?.imageTintList = ColorStateList.valueOf(page.shadowColor)
                    bindFruit(page.imageUrl, page.stageText, page.sizeText)
                }
                is ItemHolder -> {
                    val page = item.item
                    itemView.setBackgroundResource(page.backgroundResId)
                    bindFruit(page.imageUrl, page.stageText, page.sizeText)
                }
                is StaticImageHeroItem -> image?.setImageResource(item.item.imageRes)
                is NativeTourImageItem -> {
                    image?.setImageResource(item.item.imageRes)
                    // The page text is parsed as HTML, so markup in it shows as styling rather
                    // than as literal tags.
                    text?.text = HtmlCompat.fromHtml(item.item.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
        }

        private fun bindFruit(imageUrl: String?, stageText: CharSequence, sizeText: String) {
            fruitImage?.let { Glide.with(it).load(imageUrl).into(it) }
            // The drop shadow loads the same image as the fruit; on the circle page it carries the
            // shadow-colour tint set above.
            dropShadow?.let { Glide.with(it).load(imageUrl).into(it) }
            stage?.text = stageText
            size?.text = sizeText
        }
    }
}

package unnamed

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R

/**
 * Each kind selects one fixed mapping. Casts throw ClassCastException when input has the wrong
 * type.
 */
class ViewHolderFactory2(@JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * appSettings is ignored; kind 28 always throws NotImplementedError when invoked.
     */
    constructor(appSettings: AppSettings) : this(28)

    override fun invoke(o: Any?): Any? =
        when (kind) {
            // Kinds 6, 8, 11 and 27, which no file builds, stand in DetachedViewHolderFactory2.
            0 -> TextRowHolder(o as View)
            1 -> DescriptionBinding(o as View, 19)
            2 -> DescriptionBinding(o as View, 18)
            // Kinds 3, 4, 18, 20, 25 and 26 act as predicates and return Boolean.
            3 -> {
                val holder = o as RecyclerView.ViewHolder
                // The post cards; an ArchivedPostCardViewHolder was also named here, but no file
                // declares it (no holder of archived posts exists to match).
                holder is PostCardViewHolder
            }

            4 -> (o as RecyclerView.ViewHolder).itemViewType == R.layout.view_holder_native_community_screen_name_module
            5 -> CardViewHolder3(o as View, 3)
            7 -> TextRowHolder(o as View)
            9 -> ProductViewHolder(o as View)
            10 -> ViewBinder(o as View)
            12 -> {
                o as Unit
                Unit
            }

            // Kinds 13, 14 and 21 to 23 return their input unchanged after a type check.
            13 -> o as NotificationResponse
            14 -> o as NotificationResponse
            15 -> TextRowHolder(o as View)
            // The notification settings' category anchor: an empty row the list scrolls to; the
            // list adapter binds BaseViewHolders only.
            16 -> object : BaseViewHolder(o as View, null) { override fun bindItem(item: ListItem5, position: Int) = Unit }
            17 -> CardViewHolder3(o as View, 2)
            18 -> (o as RecyclerView.ViewHolder).itemViewType != R.layout.view_holder_native_community_posts_loading
            // Yields null when the item view has no postContainer.
            19 -> (o as RecyclerView.ViewHolder).itemView.findViewById<View>(R.id.postContainer)
            20 -> {
                val itemViewType = (o as RecyclerView.ViewHolder).itemViewType
                itemViewType == R.layout.view_holder_native_community_post_card_error
                        || itemViewType == R.layout.view_holder_native_community_post_card_empty
            }

            21 -> o as String
            22 -> o as String
            23 -> o as String
            24 -> TextRowHolder(o as View)
            // Rejects only the entry whose key is "bcgid"; a non-String key throws.
            25 -> (o as Map.Entry<*, *>).key as String != "bcgid"
            26 -> {
                val holder = o as RecyclerView.ViewHolder
                // An ad container holder passes only once its adContainer exists and has children;
                // every other view type passes.
                if (holder.itemViewType == R.layout.view_holder_product_carousel_native_ad_container) {
                    (holder.itemView.findViewById<ViewGroup>(R.id.adContainer)?.childCount
                        ?: 0) > 0
                } else {
                    true
                }
            }

            28 -> {
                o as UnsupportedItem
                throw NotImplementedError()
            }
            else -> MaskedTextViewHolder(o as View)
        }

    /**
     * The holder of a text row (AppUtils5.addNonEmptySequence's TextItem): the text goes into the
     * layout's root TextView, or its "text" view when the root is a container; links in it (the
     * compliance copy) take taps.
     */
    class TextRowHolder(view: View) : BaseViewHolder(view, null) {
        private val textView: TextView = view as? TextView ?: view.findViewById(R.id.text)

        override fun bindItem(item: ListItem5, position: Int) {
            val text = (item as AppUtils5.TextItem).text
            textView.text = text
            if (text is Spanned && text.getSpans(0, text.length, ClickableSpan::class.java).isNotEmpty()) {
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}

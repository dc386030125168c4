package unnamed

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

/**
 * A text row of the native article (ArticleAdapter): a paragraph of its body
 * (view_holder_article_text) or the related articles heading
 * (view_holder_article_related_articles_header); [layout] is the row's layout, a bare TextView.
 */
data class ArticleTextItem(val text: CharSequence, val layout: Int) : ListItem5(null) {

    override val layoutRes: Int get() = layout

    override val itemId: Any get() = text

    /** Binds an [ArticleTextItem]'s text to its row, a TextView whose links take taps. */
    class Holder(view: View) : BaseViewHolder(view, null) {
        init {
            (view as TextView).movementMethod = LinkMovementMethod.getInstance()
        }

        override fun bindItem(item: ListItem5, position: Int) {
            (itemView as TextView).text = (item as ArticleTextItem).text
        }
    }
}

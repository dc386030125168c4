package unnamed

import android.view.View
import android.widget.ImageView
import com.fenvetix.pregnancytracker.R

/** An image row of the native article's body (ArticleAdapter): the parsed <img> [image]. */
data class ArticleImageItem(val image: ImageBlock) : ListItem5(null) {

    override val layoutRes: Int get() = R.layout.view_holder_article_image

    override val itemId: Any get() = image.url

    /** Loads an [ArticleImageItem]'s picture into its row, an ImageView described by the image's alt text. */
    class Holder(view: View) : BaseViewHolder(view, null) {
        override fun bindItem(item: ListItem5, position: Int) {
            val image = (item as ArticleImageItem).image
            val view = itemView as ImageView
            view.contentDescription = image.altText
            ImageLoader.loadImage(view, image.url)
        }
    }
}

package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvetix.pregnancytracker.R

/**
 * The content collection landing's list (ContentCollectionLandingActivity): the collection's header
 * (title and description), then its articles, each opened by [clickListener]; while loading a
 * spinner row ([showPlaceholder]), and after a failure a message row whose button calls
 * [onErrorRetry] ([showMessage]).
 */
class PlaylistController(
    context: Context,
    private val clickListener: (ContentOverviewItem) -> Unit,
    private val onErrorRetry: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private sealed interface Row
    private class HeaderRow(val title: String, val description: String?) : Row
    private class ArticleRow(val article: ContentOverviewItem) : Row
    private object LoadingRow : Row
    private class ErrorRow(val message: String?) : Row

    private val inflater = LayoutInflater.from(context)
    private var rows: List<Row> = emptyList()

    /**
     * Shows [items] (the collection's header and articles); without a collection, [errorMessage]
     * in the message row, or nothing when there is no message either.
     */
    fun submitSource(items: ContentCollection?, errorMessage: String?) {
        rows = when {
            items != null -> listOf(HeaderRow(items.title, items.description)) + items.articles.map { ArticleRow(it) }
            errorMessage != null -> listOf(ErrorRow(errorMessage))
            else -> emptyList()
        }
        notifyDataSetChanged()
    }

    /** Replaces the list by the load-error row with its retry button. */
    fun showMessage() {
        rows = listOf(ErrorRow(null))
        notifyDataSetChanged()
    }

    /** Replaces the list by the loading row. */
    fun showPlaceholder() {
        rows = listOf(LoadingRow)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is HeaderRow -> R.layout.view_holder_content_collection_header
        is ArticleRow -> R.layout.view_holder_content_collection_article
        LoadingRow -> R.layout.view_holder_home_feed_content_collection_loading
        is ErrorRow -> R.layout.view_holder_content_collection_state_error
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val row = rows[position]) {
            is HeaderRow -> {
                view.findViewById<TextView>(R.id.title).text = row.title
                view.findViewById<TextView>(R.id.description).apply {
                    text = row.description
                    isVisible = !row.description.isNullOrEmpty()
                }
            }
            is ArticleRow -> {
                val article = row.article
                view.findViewById<TextView>(R.id.title).text = article.title
                view.findViewById<TextView>(R.id.description).apply {
                    text = article.teaser
                    isVisible = !article.teaser.isNullOrEmpty()
                }
                val image = view.findViewById<ImageView>(R.id.image)
                image.isVisible = !article.imageUrl.isNullOrEmpty()
                if (image.isVisible) Glide.with(image).load(article.imageUrl).into(image)
                view.setOnClickListener { clickListener(article) }
            }
            LoadingRow -> Unit
            is ErrorRow -> {
                view.findViewById<TextView>(R.id.text).apply {
                    if (tag == null) tag = text
                    text = row.message ?: tag as CharSequence
                }
                view.findViewById<View>(R.id.button).setOnClickListener { onErrorRetry() }
            }
        }
    }
}

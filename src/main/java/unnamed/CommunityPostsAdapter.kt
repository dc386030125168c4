package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R

/**
 * The pages of the community posts carousel (CommunityPostsViewHolder): a card per post of the
 * bound module, tapped through [onPostClick] with its page; or one card that tells the posts failed
 * to load, whose button reloads them ([onReload]), or that there are none. Links in a post open
 * through [onLinkClick].
 */
class CommunityPostsAdapter(
    private val context: Context,
    private val onPostClick: (Post2, Int) -> Any?,
    private val onLinkClick: (Context, String) -> Any?,
    private val onReload: Function<*>,
    @Suppress("unused") private val onSeeAll: (Any?) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var post: CommunityPost? = null

    /** Shows [post]'s pages, then runs [callback] (the holder's pager reset). */
    fun submit(post: CommunityPost, callback: () -> Any?) {
        this.post = post
        notifyDataSetChanged()
        callback()
    }

    private fun posts(): List<Post2> = post?.takeUnless { it.error }?.content?.posts.orEmpty()

    override fun getItemCount(): Int = if (post == null) 0 else maxOf(posts().size, 1)

    override fun getItemViewType(position: Int): Int = when {
        post?.error == true -> R.layout.view_holder_native_community_post_card_error
        posts().isEmpty() -> R.layout.view_holder_native_community_post_card_empty
        else -> R.layout.view_holder_native_community_post_card
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false)) {}

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (holder.itemViewType) {
            R.layout.view_holder_native_community_post_card_error ->
                view.findViewById<View>(R.id.button).setOnClickListener { (onReload as () -> Any?)() }
            R.layout.view_holder_native_community_post_card -> {
                val shown = posts()[position]
                view.findViewById<TextView>(R.id.groupReference).text = shown.groupReference?.title
                view.findViewById<TextView>(R.id.title).text = shown.title
                view.findViewById<TextView>(R.id.text).text = shown.body.linkifyWithHandler { c, url -> onLinkClick(c, url) }
                view.findViewById<View>(R.id.postContainer).setOnClickListener { onPostClick(shown, holder.bindingAdapterPosition) }
            }
        }
    }
}

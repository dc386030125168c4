package com.fenvetix.pregbaby.ui.nav.home.dailyreads

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.abtests.entity.LoyaltyCharmType
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.util.PregBabyPicassoCache
import unnamed.DailyReads
import unnamed.DailyReadsData

/**
 * The daily reads of a stage as a list of article rows (daily_reads_item: heading, image,
 * teaser). A row click opens the article ([handleArticleClick] with its position), each bound row
 * counts as an impression ([handleArticleImpression]). With [hasUnlockedImages] every row shows its
 * image; otherwise only the first one does. [handleLoyaltyProgramIndicatorClick] is the loyalty
 * indicator's click, for rows that show one.
 */
class DailyReadsArticlesAdapter(
    private val context: Context,
    private val hasUnlockedImages: Boolean,
    private val handleArticleClick: (DailyReads, Int) -> Unit,
    private val handleArticleImpression: (DailyReads, Int) -> Unit,
    val handleLoyaltyProgramIndicatorClick: (LoyaltyCharmType, Boolean) -> Unit,
) : RecyclerView.Adapter<DailyReadsArticlesAdapter.ArticleHolder>() {

    private var reads: List<DailyReads> = emptyList()

    /** Shows the reads of [content]; [selected] is the read to keep in view, if any. */
    @SuppressLint("NotifyDataSetChanged")
    fun submit(content: DailyReadsData, @Suppress("UNUSED_PARAMETER") selected: DailyReads?) {
        reads = content.feed.dailyReads.sortedBy { it.sortOrder }
        notifyDataSetChanged()
    }

    /** Clears the list (a load that brought nothing to show). */
    @SuppressLint("NotifyDataSetChanged")
    fun submit() {
        reads = emptyList()
        notifyDataSetChanged()
    }

    fun hasItems(): Boolean = reads.isNotEmpty()

    override fun getItemCount(): Int = reads.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleHolder =
        ArticleHolder(LayoutInflater.from(context).inflate(R.layout.daily_reads_item, parent, false))

    override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
        val read = reads[position]
        holder.heading.text = read.title
        holder.teaser.text = read.description
        val url = read.imageUrl
        if ((hasUnlockedImages || position == 0) && !url.isNullOrEmpty()) {
            holder.image.visibility = View.VISIBLE
            PregBabyPicassoCache.get(context).load(url).placeholder(R.drawable.cards_placeholder).into(holder.image)
        } else {
            holder.image.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) handleArticleClick(reads[at], at)
        }
        handleArticleImpression(read, position)
    }

    class ArticleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val heading: TextView = view.findViewById(R.id.daily_reads_heading)
        val image: ImageView = view.findViewById(R.id.daily_reads_img)
        val teaser: TextView = view.findViewById(R.id.daily_reads_teaser)
    }
}

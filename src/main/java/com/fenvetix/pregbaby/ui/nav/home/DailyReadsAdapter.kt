/*
 * Shows daily-read cards in a RecyclerView, using a large top-card layout for cards whose
 * dailyReadCardType is 0 and a standard row for every other card. Assigning cards replaces the
 * whole list and redraws all rows. Each bind fills the title, image and an optional teaser, and
 * sets a click handler that calls openCard. openCard sends web links to a web view and slideshows
 * to their own screen. Other cards open a detail screen with shared-element transitions, and the
 * listener is then notified.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.SlideShowDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.util.ImageUtils
import com.fenvetix.pregbaby.util.PregBabyPicassoCache
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.apache.commons.lang.StringUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class DailyReadsAdapter(
    private val context: Context,
    remoteConfig: BcRemoteConfig,
    private val listener: OnDailyReadSelectedListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Read once when the adapter is built, so a later remote config change only reaches rows
     * through a new adapter.
     */
    private val teaserEnabled = remoteConfig.isDailyReadsIterationsTeaser

    var cards: List<Card> = emptyList()
        set(value) {
            // No diff is computed, so every row is rebound on each assignment, even when the new
            // list equals the old one.
            field = value
            notifyDataSetChanged()
        }

    /**
     * The listener is told only about cards opened in the detail screen, not about web links or
     * slideshows.
     */
    private fun openCard(card: Card, holder: RecyclerView.ViewHolder) {

        // The empty check guards the contains call. replace then strips every occurrence of the
        // prefix, and the rest is treated as a percent-encoded address.
        if (!StringUtils.isEmpty(card.targetUrl) && card.targetUrl.contains(WEB_LINK)) {

            var url = card.targetUrl.replace(WEB_LINK, "")
            try {
                // Turns escapes back into characters, so "a%20b" becomes "a b", and any '+' also
                // becomes a space.
                url = URLDecoder.decode(url, "UTF-8")
                // doNotTrack comes from the first artifact data entry and is false when the list
                // is null or empty.
                context.startActivity(WebViewActivity.getLaunchIntent(context,
                    url,
                    "homescreen",
                    card.artifactData?.firstOrNull()?.doNotTrack ?: false
                ))
            } catch (e: UnsupportedEncodingException) {
                // On failure the error is only logged and no screen opens.
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().log(e.toString())
            }
        } else if (card.type == "slideShow") {
            context.startActivity(
                SlideShowDetailActivity.createIntent(context, card, false, false))
        } else {
            when (holder) {
                is DailyReadsTopCardViewHolder -> {
                    val pairImageView =
                        Pair.create(holder.cardImage as View, "targetImage")
                    val pairTitleTextView =
                        Pair.create(holder.cardTitle as View, "targetText")
                    val pairAuthor =
                        Pair.create(holder.cardAuthor as View, "authorText")
                    val pairInvisible = Pair.create(holder.gradientView,
                        "gradientView")
                    // The context must be an Activity, because the cast fails otherwise. Each
                    // string names the shared element that its view transitions into on the
                    // launched screen.
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        context as Activity, pairImageView, pairTitleTextView, pairAuthor,
                        pairInvisible)
                    context.startActivity(CalendarDetailActivity.getLaunchIntent(context,
                        card,
                        false,
                        false), options.toBundle())
                }
                is DailyReadsViewHolder -> {
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity,
                        holder.cardImage,
                        context.getString(R.string.transition_image))
                    context.startActivity(CalendarDetailActivity.getLaunchIntent(context,
                        card,
                        false,
                        false), options.toBundle())
                }
            }
            // Runs after either detail launch, and also for a holder of any other type, where
            // nothing is started.
            listener?.onDailyReadsSelected(card)
        }
    }

    /**
     * A null or empty url shows the default thumbnail at once. Otherwise the low-resolution
     * variant of the image loads, with a placeholder shown until it arrives.
     */
    private fun loadImage(imageView: ImageView, url: String?) {
        if (!TextUtils.isEmpty(url)) {
            PregBabyPicassoCache.get(context)
                .load(ImageUtils.getLowResCalendarCardImageUrl(context, url))
                .placeholder(R.drawable.cards_placeholder)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.default_thumb_daily_reads)
        }
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only 0 selects the top layout, and any other value, negative ones included, gets a
        // standard row.
        return if (cards[position].dailyReadCardType == 0) {
            VIEW_TYPE_TOP_CARD
        } else {
            VIEW_TYPE_CARDS
        }
    }

    @SuppressLint("StringFormatMatches")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val card = cards[position]

        when (holder) {
            is DailyReadsTopCardViewHolder -> {

                // The article count shows only when the adapter is hosted by
                // WeekDailyReadsActivity. Elsewhere the view keeps its layout default.
                if (context is WeekDailyReadsActivity) {
                    if (position == 0) {
                        // With 12 cards this gives "12", which fills the number_of_articles format
                        // string.
                        val cardCount = String.format("%d", cards.size)
                        val articleCountText = context.getString(R.string.number_of_articles, cardCount)
                        holder.numberOfArticles.visibility = View.VISIBLE
                        holder.numberOfArticles.text = articleCountText
                    } else {
                        holder.numberOfArticles.visibility = View.GONE
                    }
                }
                // Each branch sets the visibility of all three text views, so a recycled holder
                // never keeps the state of its previous card.
                if (teaserEnabled) {
                    holder.cardTitle.visibility = View.GONE
                    holder.cardTitle2.visibility = View.VISIBLE
                    holder.cardTitle2.text = card.title
                    holder.cardTeaser.visibility = View.VISIBLE
                    holder.cardTeaser.text = card.teaser
                } else {
                    holder.cardTitle.visibility = View.VISIBLE
                    holder.cardTitle.text = card.title
                    holder.cardTitle2.visibility = View.GONE
                    holder.cardTeaser.visibility = View.GONE
                }
                loadImage(holder.cardImage, card.imageUrl)
                // The listener is replaced on every bind, so the click always opens the card now
                // shown in this holder.
                holder.itemView.setOnClickListener { openCard(card, holder) }
            }
            is DailyReadsViewHolder -> {
                holder.cardTitle.text = card.title
                if (teaserEnabled) {
                    holder.cardTeaser.visibility = View.VISIBLE
                    holder.cardTeaser.text = card.teaser
                } else {
                    holder.cardTeaser.visibility = View.GONE
                }
                loadImage(holder.cardImage, card.imageUrl)
                holder.itemView.setOnClickListener { openCard(card, holder) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any unknown view type falls back to the standard row layout.
        return when (viewType) {
            VIEW_TYPE_CARDS -> {
                val itemView: View =
                    inflater.inflate(R.layout.daily_reads_item, parent, false)
                DailyReadsViewHolder(itemView)
            }
            VIEW_TYPE_TOP_CARD -> {
                val itemView: View =
                    inflater.inflate(R.layout.daily_reads_top_card, parent, false)
                DailyReadsTopCardViewHolder(itemView)
            }
            else -> {
                val itemView: View =
                    inflater.inflate(R.layout.daily_reads_item, parent, false)
                DailyReadsViewHolder(itemView)
            }
        }
    }

    interface OnDailyReadSelectedListener {
        fun onDailyReadsSelected(card: Card)
    }

    /**
     * The author and gradient views are not filled here. They serve only as shared elements when
     * the card opens.
     */
    class DailyReadsTopCardViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val cardTitle: TextView = view.findViewById(R.id.card_title)
        val cardTitle2: TextView = view.findViewById(R.id.card_title2)
        val cardTeaser: TextView = view.findViewById(R.id.daily_reads_teaser)
        val cardImage: ImageView = view.findViewById(R.id.daily_reads_image)
        val cardAuthor: TextView = view.findViewById(R.id.authors_name)
        val gradientView: View = view.findViewById(R.id.gradient_view)
        val numberOfArticles: TextView = view.findViewById(R.id.number_of_articles)
    }

    class DailyReadsViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val cardTitle: TextView = view.findViewById(R.id.daily_reads_heading)
        val cardTeaser: TextView = view.findViewById(R.id.daily_reads_teaser)
        val cardImage: ImageView = view.findViewById(R.id.daily_reads_img)
        val cardLayout: ConstraintLayout = view.findViewById(R.id.card_row)
    }

    companion object {
        const val VIEW_TYPE_TOP_CARD = 0
        const val VIEW_TYPE_CARDS = 1
        /**
         * Marks target URLs that should open in the in-app web view. The text after it is the
         * encoded address.
         */
        const val WEB_LINK = "babycenterpreg://web?url="

    }
}

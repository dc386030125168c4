/*
 * Shows one product card and routes its clicks. The title, the image and the see-now button share
 * one callback, and the registry button uses the other. Both pass the slide bound at the time of
 * the click. onBind fills the text and loads the image through the shared Picasso cache. It shows
 * each button only when that button's link URL is present.
 */
package com.fenvetix.pregbaby.ui.nav.home.product.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide
import com.fenvetix.pregbaby.util.PregBabyPicassoCache
import com.fenvetix.pregbaby.util.SpanUtil
import com.fenvetix.pregbaby.util.adapter.viewholder.BaseViewHolder
import com.fenvetix.pregbaby.util.context

class ProductItemViewHolder(
    itemView: View,
    onClickAddToRegistry: (Slide) -> Unit,
    onClickSeeNow: (Slide) -> Unit,
) : BaseViewHolder<ProductItemViewHolderItem>(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.productTitle)
    private val productImage: ImageView = itemView.findViewById(R.id.productImage)
    private val addToRegistryButton: Button = itemView.findViewById(R.id.amazonRegistry)
    private val seeNowButton: Button = itemView.findViewById(R.id.seeNow)

    /**
     * Listeners are set once, here, and read item when a click happens, so a recycled holder
     * reports the slide it now shows. Before the first bind item is null and clicks do nothing.
     */
    init {
        addToRegistryButton.setOnClickListener {
            item?.let {
                onClickAddToRegistry(it.slide)
            }
        }
        val seeNowClicked = View.OnClickListener {
            item?.let {
                onClickSeeNow(it.slide)
            }
        }
        titleView.setOnClickListener(seeNowClicked)
        productImage.setOnClickListener(seeNowClicked)
        seeNowButton.setOnClickListener(seeNowClicked)
    }

    override fun onBind(item: ProductItemViewHolderItem, position: Int) {
        titleView.apply {
            val title = item.slide.title
            // An empty title uses INVISIBLE, so it keeps its space in the layout, while the
            // buttons below use GONE and take no space.
            visibility = if (title.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            text = SpanUtil.fromHtml(title.orEmpty())
        }

        val imageUrl = item.slide.imageUrl
        // On a recycled holder, a load started for an earlier slide could still finish into this
        // view after it was cleared. Cancelling it stops that.
        if (imageUrl.isNullOrEmpty()) {
            PregBabyPicassoCache.get(context).cancelRequest(productImage)
            productImage.setImageDrawable(null)
        } else {
            PregBabyPicassoCache.get(context).load(imageUrl)
                .placeholder(R.drawable.cards_placeholder)
                .into(productImage)
        }

        addToRegistryButton.apply {
            val registryLinkUrl = item.slide.registryLinkUrl
            // Only registryLinkUrl decides whether the button is visible, but a click passes the
            // whole slide. The text is set even when the button is hidden.
            visibility = if (registryLinkUrl.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            text = SpanUtil.fromHtml(item.addToRegistryText)
        }
        seeNowButton.apply {
            val buyLinkUrl = item.slide.buyLinkUrl
            visibility = if (buyLinkUrl.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            text = SpanUtil.fromHtml(item.seeNowText)
        }
    }
}

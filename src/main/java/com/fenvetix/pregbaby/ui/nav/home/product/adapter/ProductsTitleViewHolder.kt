/*
 * Shows the carousel heading and a shop-all button. A click on the button passes the bound item's
 * url to the callback. The button is hidden when its text turns out empty.
 */
package com.fenvetix.pregbaby.ui.nav.home.product.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.util.SpanUtil
import com.fenvetix.pregbaby.util.adapter.viewholder.BaseViewHolder

class ProductsTitleViewHolder(
    itemView: View,
    onClick: (String) -> Unit,
) : BaseViewHolder<ProductsTitleViewHolderItem>(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.carouselTitle)
    private val shopAllButton: Button = itemView.findViewById(R.id.shopAllButton)

    init {
        // A click does nothing when no item is bound yet or the url is empty.
        shopAllButton.setOnClickListener {
            item?.apply {
                if (url.isNotEmpty()) {
                    onClick(url)
                }
            }
        }
    }

    override fun onBind(item: ProductsTitleViewHolderItem, position: Int) {
        titleView.text = SpanUtil.fromHtml(item.title)
        shopAllButton.apply {
            text = SpanUtil.fromHtml(item.buttonTextCopy)
            // The check runs on the text after HTML conversion, so copy whose markup renders to
            // nothing also hides the button.
            visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}

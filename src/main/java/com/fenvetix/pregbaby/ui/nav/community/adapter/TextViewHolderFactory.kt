/*
 * Factory that wraps an inflated view in a TextViewHolder. The community adapter registers it for
 * module title and description rows, which carry the text passed to addText.
 */
package com.fenvetix.pregbaby.ui.nav.community.adapter

import android.view.View
import com.fenvetix.pregbaby.util.adapter.viewholder.BaseViewHolder
import com.fenvetix.pregbaby.util.adapter.viewholder.TextViewHolder
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem

internal object TextViewHolderFactory : (View) -> BaseViewHolder<out ViewHolderItem> {
    override fun invoke(view: View): BaseViewHolder<out ViewHolderItem> {
        return TextViewHolder(view)
    }
}

/*
 * Factory that wraps any inflated view in a SimpleViewHolder. The community adapter registers it
 * for the welcome module and inline progress rows, which take no callbacks.
 */
package com.fenvetix.pregbaby.ui.nav.community.adapter

import android.view.View
import com.fenvetix.pregbaby.util.adapter.viewholder.BaseViewHolder
import com.fenvetix.pregbaby.util.adapter.viewholder.SimpleViewHolder
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem

internal object SimpleViewHolderFactory : (View) -> BaseViewHolder<out ViewHolderItem> {
    override fun invoke(view: View): BaseViewHolder<out ViewHolderItem> {
        return SimpleViewHolder(view)
    }
}

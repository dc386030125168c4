/*
 * Maps each view type to the constructor that builds its view holder; registering a type that is
 * already present throws, and looking up an unknown type throws IllegalStateException.
 */
package com.fenvetix.pregbaby.util.adapter

import android.view.View
import com.fenvetix.pregbaby.util.adapter.viewholder.BaseViewHolder
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem

class ViewHolderDelegatesProvider {

    private val delegates = LinkedHashMap<Int, ((View) -> BaseViewHolder<out ViewHolderItem>)>()

    fun getDelegate(viewType: Int): (View) -> BaseViewHolder<out ViewHolderItem> {
        return delegates[viewType]
            ?: throw IllegalStateException("View type: $viewType is not supported by this delegates provider")
    }

    fun register(
        viewTypes: IntArray,
        provider: (View) -> BaseViewHolder<out ViewHolderItem>
    ) {
        // The check runs per type, so if a later type in the array is a duplicate, the earlier
        // ones stay registered when the exception is thrown.
        viewTypes.forEach {
            if (delegates.containsKey(it)) {
                throw IllegalStateException("Already has delegate for viewType: $it")
            }
            delegates[it] = provider
        }
    }
}

/*
 * Shows bookmarked cards in a RecyclerView and supports deleting several at once. Every view
 * holder gets the same MultiSelector and the host's callbacks, so taps and selections are handled
 * in the holder while the selection state stays in the adapter. The host switches selection mode
 * with setMultiSelectable, checks hasSelectedItems, and calls deleteSelectedItems. That call only
 * hands the chosen cards to onBookmarksRemove; the shown list changes only through
 * setBookmarksList.
 */
package com.fenvetix.pregbaby.ui.nav.bookmarks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.databinding.BookmarksListRowBinding
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.bignerdranch.android.multiselector.MultiSelector

class BookmarksAdapter(
    context: Context,
    private val onActionModeStartedListener: OnActionModeStartedListener,
    private val onBookmarkClick: (Card) -> Unit,
    private val onBookmarksRemove: (List<Card>) -> Unit
) : RecyclerView.Adapter<BookmarksViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Selections are kept by adapter position, so they refer to indexes of the current bookmarks
     * list.
     */
    private val multiSelector = MultiSelector()
    private var bookmarks: List<Card> = emptyList()

    interface OnActionModeStartedListener {
        fun onActionModeStarted(): Boolean
        fun onItemSelectedInDeleteMode(number: Int): Boolean
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarksViewHolder {
        val binding = BookmarksListRowBinding.inflate(inflater, parent, false)
        return BookmarksViewHolder(
                binding,
                multiSelector,
                onActionModeStartedListener,
                onBookmarkClick
        )
    }

    override fun onBindViewHolder(holder: BookmarksViewHolder, position: Int) {
        holder.bind(bookmarks[position], position)
    }

    override fun getItemCount() = bookmarks.size

    fun setBookmarksList(bookmarks: List<Card>?) {
        // Null is treated as an empty list, and every row is rebound.
        this.bookmarks = bookmarks ?: emptyList()
        notifyDataSetChanged()
    }

    fun setMultiSelectable(isSelectable: Boolean) {
        multiSelector.isSelectable = isSelectable
    }

    fun clearMultiSelectorSelections() {
        multiSelector.clearSelections()
        notifyDataSetChanged()
    }

    fun deleteSelectedItems() {
        // Keeps the cards whose positions are selected. For example, with four cards and positions
        // 0 and 2 selected, the first and third cards are passed on.
        onBookmarksRemove(bookmarks.filterIndexed { index, _ ->  multiSelector.isSelected(index, 0)})
    }

    fun hasSelectedItems(): Boolean {
        val positions = multiSelector.selectedPositions
        return positions != null && positions.isNotEmpty()
    }
}

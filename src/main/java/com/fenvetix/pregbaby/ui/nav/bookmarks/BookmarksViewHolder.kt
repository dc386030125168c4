/*
 * A RecyclerView row for one bookmarked card that takes part in the MultiSelector-driven delete
 * mode. Outside selection mode, a tap passes the bound card to onClick. A long press asks the
 * listener to start action mode and marks this row selected. Once the selector is selectable, taps
 * toggle selection and report the new count. bind must run for each position, because it stores
 * the card used by clicks and registers the holder with the selector.
 */
package com.fenvetix.pregbaby.ui.nav.bookmarks

import android.view.View
import androidx.core.content.ContextCompat
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.databinding.BookmarksListRowBinding
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.util.ImageUtils
import com.fenvetix.pregbaby.util.PregBabyPicassoCache
import com.bignerdranch.android.multiselector.MultiSelector
import com.bignerdranch.android.multiselector.SwappingHolder

class BookmarksViewHolder(
    private val binding: BookmarksListRowBinding,
    private val multiSelector: MultiSelector,
    private val actionModeListener: BookmarksAdapter.OnActionModeStartedListener,
    private val onClick: (Card) -> Unit
) : SwappingHolder(binding.root, multiSelector)  {

    init {
        binding.root.setOnClickListener {
            onItemClick(it)
        }
        binding.root.setOnLongClickListener {
            onItemLongClick(it)
        }
        // SwappingHolder shows this drawable on rows that are selected.
        setSelectionModeBackgroundDrawable(
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.list_item_selected_light_blue
            )
        )
    }

    /**
     * Stays null until the first bind, so a normal-mode tap before then does nothing.
     */
    private var card: Card? = null

    private fun onItemClick(view: View) {
        if (!multiSelector.isSelectable) {
            card?.let { onClick(it) }
        } else {
            multiSelector.tapSelection(this)
            // Reports the count after the toggle, so the listener sees the updated selection size.
            actionModeListener.onItemSelectedInDeleteMode(multiSelector.selectedPositions.size)
        }
    }

    private fun onItemLongClick(view: View): Boolean {
        return if (!multiSelector.isSelectable) {
            // The listener's result becomes the consumed flag. A long press while already
            // selectable returns false and is not consumed.
            val result = actionModeListener.onActionModeStarted()
            multiSelector.setSelected(this, true)
            result
        } else {
            false
        }
    }

    fun bind(card: Card, position: Int) {
        this.card = card
        // Uses item id 0, the same id that isSelected checks at the end of bind.
        multiSelector.bindHolder(this, position, 0)

        val ctx = binding.root.context

        binding.bookmarkTitle.text = card.title

        // Without an image, the thumbnail, video length and slide icon are all hidden.
        if (card.imageUrl.isNullOrEmpty()) {
            binding.bookmarkImage.visibility = View.GONE
            binding.videoLength.visibility = View.GONE
            binding.slideIcon.visibility = View.GONE
        } else {
            binding.bookmarkImage.visibility = View.VISIBLE

            val picasso = PregBabyPicassoCache.get(ctx)
            picasso.load(ImageUtils.getLowResCalendarCardImageUrl(ctx, card.imageUrl))
                .into(binding.bookmarkImage)

            // Only cards whose type is "video", in any case, show a length, taken from the first
            // artifact. For example, type "Video" with a first artifact length of "2:30" shows
            // "2:30", while a null or empty length hides the label.
            val videoLength =
                if (card.type.equals("video", true)) {
                    card.artifactData?.firstOrNull()?.videoLength
                } else {
                    null
                }

            binding.videoLength.visibility =
                if (videoLength.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.videoLength.text = videoLength

            binding.slideIcon.visibility =
                if (card.type.equals("slideShow", true)) View.VISIBLE else View.GONE
        }

        // Puts elevation back to 0 for unselected positions, since a recycled view may still carry
        // a z set while it showed another row.
        if (!multiSelector.isSelected(position, 0)) {
            itemView.z = 0f
        }
    }
}

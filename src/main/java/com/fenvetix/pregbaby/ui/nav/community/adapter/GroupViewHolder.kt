/*
 * Binds one group into a list row by showing its image, title and a one-line stats text made of
 * the member count and an optional relative update time. Only the whole row is clickable, and a
 * tap reports the bound item's group and group type.
 */
package com.fenvetix.pregbaby.ui.nav.community.adapter

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.community.Group
import com.fenvetix.pregbaby.api.model.community.GroupType
import com.fenvetix.pregbaby.util.PregBabyPicassoCache
import com.fenvetix.pregbaby.util.adapter.viewholder.BaseViewHolder

class GroupViewHolder(itemView: View, onGroupClick: (Group, GroupType) -> Unit) :
    BaseViewHolder<GroupViewHolderItem>(itemView) {

    private val imageView = itemView.findViewById<ImageView>(R.id.image)
    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val statsView = itemView.findViewById<TextView>(R.id.stats)

    init {
        // The listener reads item at tap time, so recycled rows report the current item; an
        // unbound row ignores taps.
        itemView.setOnClickListener {
            item?.let { item -> onGroupClick(item.group, item.groupType) }
        }
    }

    override fun onBind(item: GroupViewHolderItem, position: Int) {
        val group = item.group

        val imageUrl = group.imageUrl
        // A null or empty URL cancels any pending Picasso load for this view, so an earlier row's
        // image cannot arrive late, and then sets the default drawable directly.
        if (imageUrl.isNullOrEmpty()) {
            PregBabyPicassoCache.get(itemView.context).cancelRequest(imageView)
            imageView.setImageResource(R.drawable.ic_group_default)
        } else {
            PregBabyPicassoCache.get(itemView.context)
                .load(imageUrl)
                .placeholder(R.drawable.ic_group_default)
                .into(imageView)
        }

        titleView.text = group.title

        // A timestamp of zero or less gives an empty string; otherwise the time is shown relative
        // to now with second resolution and placed in the single-line pattern.
        val updatedText = if (group.lastUpdatedDate > 0) {
            itemView.resources.getString(
                R.string.native_community_pattern_updated_date,
                DateUtils.getRelativeTimeSpanString(
                    group.lastUpdatedDate,
                    System.currentTimeMillis(),
                    DateUtils.SECOND_IN_MILLIS
                )
            )
        } else ""

        // The first membersCount picks the plural form and the second fills the number;
        // updatedText is the next format argument.
        statsView.text = itemView.resources.getQuantityString(
            R.plurals.native_community_pattern_members,
            group.membersCount,
            group.membersCount,
            updatedText
        )
    }
}

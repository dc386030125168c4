/*
 * Immutable snapshot of one child card used when diffing the list. The id is the child's id, so
 * the same child keeps its row across updates, while areContentsTheSame also compares the four
 * progress flags so that toggling any one of them alone triggers a rebind.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.adapter

import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileData
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem

class ProfileChildViewHolderItem(
        override val layoutResId: Int,

        val child: ProfileData.Child,

        val avatarUploadInProgress: Boolean,
        val nameChangeInProgress: Boolean,
        val birthdayChangeInProgress: Boolean,
        val genderChangeInProgress: Boolean
) : ViewHolderItem() {

    override val id: Any = child.id

    override fun areContentsTheSame(item: ViewHolderItem): Boolean {
        if (item is ProfileChildViewHolderItem) {
            return child == item.child &&
                    avatarUploadInProgress == item.avatarUploadInProgress &&
                    nameChangeInProgress == item.nameChangeInProgress &&
                    birthdayChangeInProgress == item.birthdayChangeInProgress &&
                    genderChangeInProgress == item.genderChangeInProgress
        }
        // An item of another type never counts as the same content.
        return false
    }

}

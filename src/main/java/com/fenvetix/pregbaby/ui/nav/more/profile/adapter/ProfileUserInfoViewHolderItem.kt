/*
 * Diff snapshot for the user header row, compared on all three displayed fields.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.adapter

import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileData
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem

class ProfileUserInfoViewHolderItem(
        override val layoutResId: Int,
        val userName: String?,
        val email: String?,
        val profileMode: ProfileData.ProfileMode
) : ViewHolderItem() {

    /**
     * A null email falls back to an empty string, so two items without an email share one id.
     */
    override val id: Any = email ?: ""

    override fun areContentsTheSame(item: ViewHolderItem): Boolean {
        if (item is ProfileUserInfoViewHolderItem) {
            return userName == item.userName && email == item.email && profileMode == item.profileMode
        }
        return false
    }

}

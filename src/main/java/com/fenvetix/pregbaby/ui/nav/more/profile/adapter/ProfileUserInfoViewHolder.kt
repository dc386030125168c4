/*
 * Binds the user header row: an avatar, the user name and the email. With a null or empty name the
 * avatar is a default chosen by profile mode, the name text hides and a create-screen-name control
 * appears whose taps go straight to the constructor callback; otherwise a ProfileAvatarDrawable
 * built from the name replaces the default.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileAvatarDrawable
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileData
import com.fenvetix.pregbaby.util.adapter.viewholder.BaseViewHolder

class ProfileUserInfoViewHolder(
        itemView: View,
        onCreateScreenNameClick: () -> Unit
) : BaseViewHolder<ProfileUserInfoViewHolderItem>(itemView) {

    private val avatar = itemView.findViewById<ImageView>(R.id.avatar)
    private val usernameCreate = itemView.findViewById<View>(R.id.usernameCreate)
    private val username = itemView.findViewById<TextView>(R.id.username)
    private val email = itemView.findViewById<TextView>(R.id.email)

    init {
        usernameCreate.setOnClickListener { onCreateScreenNameClick() }
    }

    override fun onBind(item: ProfileUserInfoViewHolderItem, position: Int) {
        if (item.userName.isNullOrEmpty()) {
            // Ttc and Baby have their own defaults; every other mode falls back to the pregnancy
            // avatar.
            val defaultAvatar = when (item.profileMode) {
                ProfileData.ProfileMode.Ttc -> R.drawable.img_default_precon_avatar
                ProfileData.ProfileMode.Baby -> R.drawable.img_default_baby_avatar
                else -> R.drawable.img_default_preg_avatar
            }
            avatar.setImageResource(defaultAvatar)
        } else {
            // Reached only with a non-empty name.
            avatar.setImageDrawable(ProfileAvatarDrawable(item.userName))
        }
        usernameCreate.visibility = if (item.userName.isNullOrEmpty()) View.VISIBLE else View.GONE
        username.visibility = if (item.userName.isNullOrEmpty()) View.GONE else View.VISIBLE
        username.text = item.userName
        email.text = item.email
    }
}

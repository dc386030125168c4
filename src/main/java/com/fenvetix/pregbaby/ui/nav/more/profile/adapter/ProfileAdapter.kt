/*
 * Turns a ProfileData snapshot into a flat list of view-holder items for a diffing RecyclerView
 * adapter, and maps each layout resource to the view holder that draws it. buildDataList records
 * the profile mode and then appends rows in a fixed order: user info, a TTC-mode text row, the
 * pregnancy, baby and memoriam sections, and the add-child button. The constructor's click
 * callbacks go to the view holders in delegates(). The add-child button reads profileMode only
 * when it is clicked, so it always uses the mode from the latest build.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.adapter

import android.content.Context
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileData
import com.fenvetix.pregbaby.util.adapter.BaseDiffRecyclerViewAdapter
import com.fenvetix.pregbaby.util.adapter.ViewHolderDelegatesProvider
import com.fenvetix.pregbaby.util.adapter.addText
import com.fenvetix.pregbaby.util.adapter.viewholder.ButtonViewHolder
import com.fenvetix.pregbaby.util.adapter.viewholder.SimpleViewHolderItem
import com.fenvetix.pregbaby.util.adapter.viewholder.TextViewHolder
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem

class ProfileAdapter(
    private val context: Context,
    private val onCreateScreenName: () -> Unit,
    private val onClickChildAvatar: (child: ProfileData.Child) -> Unit,
    private val onBabyNameEdited: (child: ProfileData.Child, newName: String) -> Unit,
    private val onDueDateClick: (child: ProfileData.Child) -> Unit,
    private val onGenderClick: (child: ProfileData.Child) -> Unit,
    private val onClickMoreOptions: (child: ProfileData.Child) -> Unit,
    private val onAddChildClick: (mode: ProfileData.ProfileMode) -> Unit,
) : BaseDiffRecyclerViewAdapter<ProfileData>(context) {

    private fun addAddChildItem(list: MutableList<ViewHolderItem>) {
        list += SimpleViewHolderItem(R.layout.view_holder_add_child)
    }

    private fun addChildItem(
        list: MutableList<ViewHolderItem>,
        child: ProfileData.Child,
        changes: List<ProfileData.ProfileChange>
    ) {
        // Each flag is true when any pending change of that kind targets this child's id. For
        // example, a Name change for child 7 marks only child 7's name as in progress. Changes for
        // other children or of other kinds leave the flag false.
        val avatarUploadInProgress = changes.any { it is ProfileData.ProfileChange.Avatar && it.childId == child.id }
        val nameChangeInProgress = changes.any { it is ProfileData.ProfileChange.Name && it.childId == child.id }
        val birthdayChangeInProgress = changes.any { it is ProfileData.ProfileChange.Birthday && it.childId == child.id }
        val genderChangeInProgress = changes.any { it is ProfileData.ProfileChange.Gender && it.childId == child.id }

        list += ProfileChildViewHolderItem(
            layoutResId = R.layout.view_holder_profile_child,
            child = child,
            avatarUploadInProgress = avatarUploadInProgress,
            nameChangeInProgress = nameChangeInProgress,
            birthdayChangeInProgress = birthdayChangeInProgress,
            genderChangeInProgress = genderChangeInProgress
        )
    }

    private fun addSection(
        list: MutableList<ViewHolderItem>,
        sectionTitle: String?,
        children: List<ProfileData.Child>,
        changes: List<ProfileData.ProfileChange>,
    ) {
        // An empty section is skipped whole, header included, so a profile with no babies shows no
        // baby header.
        if (children.isNotEmpty()) {
            list.addText(R.layout.view_holder_profile_header, sectionTitle)
            children.forEach { addChildItem(list, it, changes) }
        }
    }

    /** The mode of the profile shown last: the add-child button opens the add dialog for it. */
    private var profileMode: ProfileData.ProfileMode = ProfileData.ProfileMode.Unknown

    private fun addUserInfo(list: MutableList<ViewHolderItem>, data: ProfileData) {
        list += ProfileUserInfoViewHolderItem(R.layout.view_holder_profile_user_info, data.userName, data.email, data.profileMode)
        // Only Ttc yields text. Because this when is an expression it must cover every mode, so
        // adding a mode means adding a branch here.
        val ttcModeText = when (data.profileMode) {
            ProfileData.ProfileMode.Ttc -> context.getString(R.string.profile_status_ttc)
            ProfileData.ProfileMode.Pregnancy,
            ProfileData.ProfileMode.Baby,
            ProfileData.ProfileMode.Unknown -> null
        }
        // For non-TTC modes the text passed here is null.
        list.addText(R.layout.view_holder_profile_mode_ttc_info, ttcModeText)
    }

    override fun ViewHolderDelegatesProvider.delegates() {
        register(intArrayOf(R.layout.view_holder_profile_user_info)) { ProfileUserInfoViewHolder(it, onCreateScreenName) }
        register(intArrayOf(
            R.layout.view_holder_profile_header,
            R.layout.view_holder_profile_mode_ttc_info
        )) { TextViewHolder(it) }
        register(intArrayOf(R.layout.view_holder_profile_child)) {
            ProfileChildViewHolder(
                it,
                onClickChildAvatar,
                onBabyNameEdited,
                onDueDateClick,
                onGenderClick,
                onClickMoreOptions
            )
        }
        // The lambda reads profileMode at click time, not at registration, so it picks up whatever
        // mode the most recent buildDataList stored.
        register(intArrayOf(R.layout.view_holder_add_child)) { ButtonViewHolder(it, onClick = { onAddChildClick(profileMode) }) }
    }

    override fun MutableList<ViewHolderItem>.buildDataList(data: ProfileData, isMainThread: Boolean) {
        // Stored before the rows are built so the add-child click sees the mode of the profile now
        // shown.
        profileMode = data.profileMode
        addUserInfo(this, data)
        // These calls fix the on-screen order: pregnancies before babies, then memoriam, then the
        // add-child row last.
        addSection(this, context.getString(R.string.profile_header_pregnancy), data.pregnancies, data.changes)
        addSection(this, context.getString(R.string.profile_header_baby), data.babies, data.changes)
        // The memoriam section is given a null title, unlike the two sections above.
        addSection(this, null, data.memoriam, data.changes)
        addAddChildItem(this)
    }
}

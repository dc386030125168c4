/*
 * Binds one child's profile card: header art, avatar, name, due date or birthday, and gender, each
 * picked by the child's type. The constructor wires every listener once, and each listener reads
 * the currently bound item when it fires, doing nothing if none is bound. onBind redraws every
 * field from a ProfileChildViewHolderItem and disables a field while its matching change is in
 * progress. Edits leave the holder only through the constructor callbacks; the holder never
 * changes the child itself.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.Gender
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileData
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil
import com.fenvetix.pregbaby.util.PregBabyPicassoCache
import com.fenvetix.pregbaby.util.adapter.viewholder.BaseViewHolder
import com.fenvetix.pregbaby.util.context
import com.google.android.material.textfield.TextInputLayout
import java.util.Date

/**
 * The date and gender touch listeners below report taps without calling performClick, which this
 * suppression covers.
 */
@SuppressLint("ClickableViewAccessibility")
class ProfileChildViewHolder(
        itemView: View,
        onClickChildAvatar: (ProfileData.Child) -> Unit,
        onBabyNameEdited: (ProfileData.Child, String) -> Unit,
        onDueDateClick: (ProfileData.Child) -> Unit,
        onGenderClick: (ProfileData.Child) -> Unit,
        onClickMoreOptions: (ProfileData.Child) -> Unit
) : BaseViewHolder<ProfileChildViewHolderItem>(itemView) {

    private val headerImage = itemView.findViewById<ImageView>(R.id.headerImage)

    private val avatarContainer = itemView.findViewById<View>(R.id.avatarContainer)
    private val avatar = itemView.findViewById<ImageView>(R.id.avatar)
    private val avatarProgress = itemView.findViewById<View>(R.id.avatarProgress)
    private val avatarOverlayAddPhoto = itemView.findViewById<View>(R.id.avatarOverlayAddPhoto)

    private val nameInput = itemView.findViewById<TextInputLayout>(R.id.name)
    private val dueDateInput = itemView.findViewById<TextInputLayout>(R.id.dueDate)
    private val genderInput = itemView.findViewById<TextInputLayout>(R.id.gender)

    init {
        avatarContainer.setOnClickListener {
            item?.let { onClickChildAvatar(it.child) }
        }

        // Reacts only to the Done action and reports the name only when it differs from the bound
        // child's name, with null counted as empty, so Done on an unchanged or still-empty field
        // sends nothing. Returning false lets the field run its default Done handling.
        nameInput.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val name = nameInput.editText?.text?.toString() ?: return@setOnEditorActionListener false
                val child = item?.child ?: return@setOnEditorActionListener false
                if ((child.name ?: "") != name) {
                    onBabyNameEdited(child, name)
                }
            }
            false
        }

        // A first tap on an unfocused field gives it focus instead of a click, so this listener
        // reports ACTION_UP while unfocused and the click listener covers taps once focused;
        // returning false keeps normal touch handling.
        dueDateInput.editText?.setOnTouchListener { view, event ->
            if (!view.hasFocus() && event.action == MotionEvent.ACTION_UP) {
                item?.let { onDueDateClick(it.child) }
            }
            false
        }
        dueDateInput.editText?.setOnClickListener {
            item?.let { onDueDateClick(it.child) }
        }

        // Same focus-versus-click split as the due date field.
        genderInput.editText?.setOnTouchListener { view, event ->
            if (!view.hasFocus() && event.action == MotionEvent.ACTION_UP) {
                item?.let { onGenderClick(it.child) }
            }
            false
        }
        genderInput.editText?.setOnClickListener {
            item?.let { onGenderClick(it.child) }
        }

        itemView.findViewById<View>(R.id.moreOptions).setOnClickListener {
            item?.let { onClickMoreOptions(it.child) }
        }
    }

    override fun onBind(item: ProfileChildViewHolderItem, position: Int) {
        val type = item.child.type

        // Header
        val header = when (type) {
            // Unknown uses the baby header, so only Ttc and Pregnancy get the pregnancy art.
            ProfileData.Child.Type.Unknown -> R.drawable.profile_baby_background
            ProfileData.Child.Type.Ttc,
            ProfileData.Child.Type.Pregnancy -> R.drawable.profile_pregnancy_background
            ProfileData.Child.Type.Baby,
            ProfileData.Child.Type.Memoriam -> R.drawable.profile_baby_background
        }
        headerImage.setImageResource(header)

        // Avatar
        val avatarUrl = item.child.avatarImage
        val defaultAvatar = when (type) {
            ProfileData.Child.Type.Unknown -> R.drawable.img_default_baby_avatar
            ProfileData.Child.Type.Ttc,
            ProfileData.Child.Type.Pregnancy -> R.drawable.img_default_preg_avatar
            ProfileData.Child.Type.Baby -> R.drawable.img_default_baby_avatar
            ProfileData.Child.Type.Memoriam -> R.drawable.img_default_memoriam_avatar
        }
        // Memoriam always shows its default avatar even when a URL exists. Cancelling first stops
        // a load started for an earlier child on this recycled view from replacing the image
        // afterwards.
        if (avatarUrl.isNullOrEmpty() || type == ProfileData.Child.Type.Memoriam) {
            PregBabyPicassoCache.get(context).cancelRequest(avatar)
            avatar.setImageResource(defaultAvatar)
        } else {
            // The type's default shows as placeholder until the download finishes.
            PregBabyPicassoCache.get(context).load(avatarUrl).placeholder(defaultAvatar).into(avatar)
        }
        // Disabling blocks new avatar taps during an upload; Memoriam cards also lose clickability
        // and the add-photo overlay.
        avatarContainer.isEnabled = !item.avatarUploadInProgress
        avatarProgress.visibility = if (item.avatarUploadInProgress) View.VISIBLE else View.GONE
        avatarOverlayAddPhoto.visibility = if (type != ProfileData.Child.Type.Memoriam) View.VISIBLE else View.GONE
        avatarContainer.isClickable = type != ProfileData.Child.Type.Memoriam

        // Name
        nameInput.editText?.isEnabled = !item.nameChangeInProgress
        nameInput.editText?.setText(item.child.name)
        // Puts the caret after the name; a null name gives empty text and position 0.
        nameInput.editText?.setSelection(item.child.name?.length ?: 0)
        // Clears any focus left from editing before the holder was rebound.
        nameInput.clearFocus()
        nameInput.editText?.clearFocus()

        // Due Date / Birthday
        dueDateInput.hint =
                context.getString(when (type) {
                    // Unknown, Ttc and Pregnancy are labelled as due date; Baby and Memoriam as
                    // birthday.
                    ProfileData.Child.Type.Unknown,
                    ProfileData.Child.Type.Ttc,
                    ProfileData.Child.Type.Pregnancy -> R.string.profile_child_card_hint_due_date
                    ProfileData.Child.Type.Baby,
                    ProfileData.Child.Type.Memoriam -> R.string.profile_child_card_hint_birthday
                })
        // Birthday is epoch milliseconds; zero or less counts as unset and yields null, which
        // leaves the field empty.
        val birthday = if (item.child.birthday > 0L) BCDateTimeFormatUtil.getShortDateString(Date(item.child.birthday), context) else null
        dueDateInput.editText?.isEnabled = !item.birthdayChangeInProgress
        dueDateInput.editText?.setText(birthday)

        // Gender
        genderInput.editText?.isEnabled = !item.genderChangeInProgress
        // Passes a string resource id, which the EditText resolves itself.
        genderInput.editText?.setText(when (item.child.gender) {
            Gender.Unknown -> R.string.gender_unknown
            Gender.Female -> R.string.gender_girl
            Gender.Male -> R.string.gender_boy
        })
    }
}

package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.fenvetix.pregbaby.api.model.Gender
import com.fenvetix.pregbaby.databinding.ViewHolderProfileChildBinding
import com.fenvetix.pregnancytracker.R

/**
 * A child's card on the profile screen ([ProfileChildItem], layout view_holder_profile_child): header
 * and avatar by the child's stage, the name (edited in place), the due date or birthday and the
 * gender, each of which the screen changes through its callbacks (ProfileActivity's references, in
 * the order ProfileItemsDelegate hands them over). The older version's card
 * (ui.nav.more.profile.adapter.ProfileChildViewHolder) binds the same views the same way.
 * A pending change of the child ([ProfileChildItem.hasPhoto]) locks the card; a pending photo
 * ([ProfileChildItem.isSelected]) shows the avatar's progress, a pending rename
 * ([ProfileChildItem.isEnabled]) locks the name.
 */
@SuppressLint("ClickableViewAccessibility")
class ProfileChildViewHolder(
    view: View,
    onAvatarClick: Function1<Any?, Any?>,
    private val onNameEdited: Function2<Any?, Any?, Any?>,
    onDueDateClick: Function1<Any?, Any?>,
    onUpdateDueDateClick: Function1<Any?, Any?>,
    onDueDateLongClick: Function1<Any?, Any?>,
    onGenderClick: Function1<Any?, Any?>,
    onMoreOptionsClick: Function1<Any?, Any?>,
) : BaseViewHolder(view, null) {

    val binding: ViewHolderProfileChildBinding = ViewHolderProfileChildBinding.bind(view)

    /** The bound child, when the bound item is a child's card. */
    private val child: UserChild?
        get() = (item as? ProfileChildItem)?.childProfile

    init {
        // Each tap hands the bound child to its callback, and does nothing while no child is bound.
        binding.avatarContainer.setOnClickListener { child?.let { onAvatarClick(it) } }
        binding.moreOptions.setOnClickListener { child?.let { onMoreOptionsClick(it) } }
        binding.gender.editText?.setOnClickListener { child?.let { onGenderClick(it) } }
        binding.dueDate.editText?.setOnClickListener { child?.let { onDueDateClick(it) } }
        binding.dueDate.setEndIconOnClickListener { child?.let { onUpdateDueDateClick(it) } }
        binding.dueDate.editText?.setOnLongClickListener {
            child?.let { onDueDateLongClick(it) }
            child != null
        }
        // The first tap on an unfocused field only focuses it, so ACTION_UP stands for that tap; the
        // listeners return false, so the normal handling still runs.
        binding.dueDate.editText?.setOnTouchListener { field, event ->
            if (!field.hasFocus() && event.action == MotionEvent.ACTION_UP) child?.let { onDueDateClick(it) }
            false
        }
        binding.gender.editText?.setOnTouchListener { field, event ->
            if (!field.hasFocus() && event.action == MotionEvent.ACTION_UP) child?.let { onGenderClick(it) }
            false
        }
        // "Done" on the name sends a changed name; an unchanged one (a null name counts as "") sends nothing.
        binding.name.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val name = binding.name.editText?.text?.toString()
                val current = child
                if (name != null && current != null && (current.name ?: "") != name) {
                    onNameEdited(current, name)
                }
            }
            false
        }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val card = item as ProfileChildItem
        val child = card.childProfile
        val context = itemView.context
        val isPregnancy = BabyProfileUtils.isPregnancy(child.stageDay)

        binding.headerImage.setImageResource(
            if (isPregnancy) R.drawable.profile_pregnancy_background else R.drawable.profile_baby_background
        )
        val defaultAvatar = if (isPregnancy) R.drawable.img_default_preg_avatar else R.drawable.img_default_baby_avatar
        if (child.imageUrl.isNullOrEmpty()) {
            binding.avatar.setImageResource(defaultAvatar)
        } else {
            ImageLoader.loadImage(binding.avatar, child.imageUrl, defaultAvatar)
        }
        val locked = card.hasPhoto
        binding.avatarContainer.isEnabled = !locked && !card.isSelected
        binding.avatarProgress.visibility = if (card.isSelected) View.VISIBLE else View.GONE

        binding.name.editText?.isEnabled = !locked && !card.isEnabled
        binding.name.editText?.setText(child.name)
        binding.name.editText?.setSelection(child.name?.length ?: 0)
        // A recycled card keeps no focus from its earlier bind.
        binding.name.clearFocus()
        binding.name.editText?.clearFocus()

        // The due date's calculator (its end icon) is for a pregnancy's due date.
        binding.dueDate.isEndIconVisible = isPregnancy
        binding.dueDate.hint = context.getString(
            if (isPregnancy) R.string.profile_child_card_hint_due_date else R.string.profile_child_card_hint_birthday
        )
        // A date of 0 or less counts as unset and leaves the field empty.
        binding.dueDate.editText?.isEnabled = !locked
        binding.dueDate.editText?.setText(
            if (child.birthdateTimestamp > 0L) DateFormatter.format(child.birthdateTimestamp) else null
        )

        binding.gender.editText?.isEnabled = !locked
        binding.gender.editText?.setText(
            when (child.gender) {
                Gender.Female -> R.string.gender_girl
                Gender.Male -> R.string.gender_boy
                else -> R.string.gender_unknown
            }
        )
    }
}

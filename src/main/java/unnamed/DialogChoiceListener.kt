/*
 * One dialog click listener serves two dialogs, chosen by choiceKind, and payload and context are
 * read differently for each kind. Kind 0 maps the clicked gender label back to a Gender2 and
 * reports it for the fragment's current child. Any other kind treats the click as an image source
 * choice.
 */
package unnamed

import android.content.DialogInterface
import com.fenvetix.pregnancytracker.R

class DialogChoiceListener(
    val choiceKind: Int,
    val payload: Any?,
    val context: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (choiceKind) {
            0 -> {
                val values = payload as Array<String>
                val fragment = context as FragmentHost
                // which indexes the same label array the dialog shows, so the label is compared by
                // text against the localized strings; a label that matches none falls back to
                // Unknown.
                val value = values[which]
                val gender = when (value) {
                    fragment.getString(R.string.my_profile__gender_dialog__gender__boy) -> Gender2.Male
                    fragment.getString(R.string.my_profile__gender_dialog__gender__girl) -> Gender2.Female
                    fragment.getString(R.string.my_profile__gender_dialog__gender__unknown) -> Gender2.Unknown
                    else -> Gender2.Unknown
                }
                val listener = fragment.genderListener
                // Without a listener the choice is dropped. With one, the child's value is cast to
                // UserChild.
                if (listener != null) {
                    listener.onGenderSelected(fragment.child.value as UserChild, gender)
                }
            }
            else -> {
                val pickerDialog = payload as ImagePickerDialogFragment
                val list = context as List<*>
                // Index 0 opens the camera and 1 the gallery. Any other index logs a warning
                // carrying the index and the list.
                when (which) {
                    0 -> {
                        val callback = pickerDialog.callback
                        if (callback != null) {
                            (callback as ImagePickerFragment?)?.openCamera()
                        }
                    }

                    1 -> {
                        val callback = pickerDialog.callback
                        if (callback != null) {
                            (callback as ImagePickerFragment?)?.openGallery()
                        }
                    }

                    else -> Logger2.warn("ImagePickerFragment", null, ImagePickerLogEvent(which, 0, list))
                }
            }
        }
    }
}

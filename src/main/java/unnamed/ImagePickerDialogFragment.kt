/*
 * Dialog offering camera or gallery as the image source and forwarding the tap to the parent
 * fragment. The callback is looked up on attach and cleared on detach, so a choice only reaches a
 * parent that implements ImagePickerEvents while the fragment is attached.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregnancytracker.R

class ImagePickerDialogFragment : DialogFragment() {
    var callback: ImagePickerEvents? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent that is absent or doesn't implement the interface leaves callback null, and
        // taps then do nothing.
        callback = parentFragment as? ImagePickerEvents
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        val items = listOf(
            context.getString(R.string.image_picker__option__camera),
            context.getString(R.string.image_picker__option__gallery)
        )
        return AlertDialogBuilder(context, 0).apply {
            setTitle(R.string.image_picker__title)
            setItems(items.toTypedArray()) { _, which ->
                when (items[which]) {

                    context.getString(R.string.image_picker__option__camera) -> {
                        callback?.onCameraSelected()
                    }

                    context.getString(R.string.image_picker__option__gallery) -> {
                        callback?.onGallerySelected()
                    }
                }
            }
        }.create()
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }
}

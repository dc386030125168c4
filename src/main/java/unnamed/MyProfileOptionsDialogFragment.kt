/*
 * Shows a titled list dialog of profile options that depend on the child profile passed in the
 * arguments. The child is read lazily on first use. onAttach finds the listener and onDetach
 * clears it. onCreateDialog picks an options string array from the child's state and falls back to
 * the default dialog when there is no child, no matching array or an empty array. Item clicks go
 * to ProfileOptionClickListener, which receives the child, the shown items and this fragment.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregnancytracker.R

class MyProfileOptionsDialogFragment : DialogFragment() {

    private val child by lazy { getChild(this) }
    var listener: MyProfileOptionsListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked before the host context, and the listener stays null if
        // neither implements the interface.
        listener = parentFragment as? MyProfileOptionsListener ?: this.context as? MyProfileOptionsListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no context, the default dialog is built instead of the options list.
        val context = context ?: return super.onCreateDialog(savedInstanceState)

        val optionsItemsArrayId = child?.let { child ->
            when {
                // The inactive check runs first, so an inactive child gets the memoriam list
                // whatever its stage.
                !child.isActive -> R.array.my_profile__options_dialog__items__memoriam
                // Pregnancy is tested before baby, so a stage that passes both checks gets the
                // pregnancy list.
                !BabyProfileUtils.isExcludedStage(child.stageDay) && BabyProfileUtils.isPregnancyStage(child.stageDay) -> {
                    R.array.my_profile__options_dialog__items__pregnancy
                }
                !BabyProfileUtils.isExcludedStage(child.stageDay) && BabyProfileUtils.isBabyStage(child.stageDay) -> {
                    R.array.my_profile__options_dialog__items__baby
                }
                else -> null
            }
        }

        val optionsItems = optionsItemsArrayId?.let { resources.getStringArray(it) } ?: emptyArray()

        // A child whose stage is excluded or matches no case ends up here with the default dialog.
        if (optionsItems.isEmpty()) return super.onCreateDialog(savedInstanceState)

        return AlertDialogBuilder(context, 0).apply {
            setTitle(R.string.my_profile__options_dialog__title)
            setItems(optionsItems, ProfileOptionClickListener(child, optionsItems, this@MyProfileOptionsDialogFragment))
        }.create()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        private const val KEY_CHILD = "KEY.child"

        // Reads the child profile from the arguments, using the typed getter on API 33+
        fun getChild(fragment: MyProfileOptionsDialogFragment): UserChild? {
            val arguments = fragment.arguments ?: return null
            var parcelable: Parcelable? = null
            try {
                parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable(KEY_CHILD, UserChild::class.java)
                } else {
                    arguments.getParcelable<Parcelable>(KEY_CHILD)
                }
            } catch (e: Throwable) {
                // Any read error is logged and swallowed, leaving the result null.
                Logger2.logError("BundleUtils", e, LogMessages.BUNDLE_READ_FAILED)
            }
            // This cast is outside the try, so a parcelable of another type throws here rather
            // than being logged.
            return parcelable as UserChild?
        }

    }

}

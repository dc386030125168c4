/*
 * Opens a preference fragment for a tapped row of a consent SDK list. Kinds 15 and 16 serve two
 * row types of one adapter, and any other kind serves rows of another adapter, with owner and
 * firstArg in swapped roles. Each branch copies the item's label, description, list, colours and
 * toggle state, plus the holder's position, into a Bundle. It then gives the fragment one more
 * item value and shows it on the item's activity under a fixed tag. While the fragment is already
 * added, a tap does nothing.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * The consent SDK's preference-centre clicks: each opens the SDK's preference fragment for the
 * tapped item. SDK code that R8 had merged into ClickHandler (kinds 15, 16 and up); the consent
 * SDK's stand-in in stubs/ shows no consent UI, so no app code reaches it, and it stays out.
 */
class ConsentPreferenceClickListener(
    val owner: Any?,
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : View.OnClickListener {
    /**
     * [kind] decides how owner, firstArg and secondArg are cast; a mismatched combination throws
     * ClassCastException on the first tap.
     */
    override fun onClick(view: View) {
        when (kind) {
            15 -> {
                // Kind 15: owner is the item, firstArg the fragment and secondArg the holder.
                val pcItem = owner as com.onetrust.otpublishers.headless.UI.adapter.u
                val otPCUIController = firstArg as com.onetrust.otpublishers.headless.UI.fragment.c0
                val pcHolder = secondArg as com.onetrust.otpublishers.headless.UI.adapter.t
                if (!otPCUIController.isAdded) {
                    val bundle: Bundle = Bundle()
                    bundle.putParcelableArrayList(
                        "CUSTOM_PREF_ARRAY",
                        pcItem.l
                    )
                    bundle.putString("ITEM_LABEL", pcItem.k)
                    bundle.putString("ITEM_DESC", pcItem.j)
                    // The position is read at tap time, so it follows the holder's current place
                    // in the list.
                    bundle.putInt("ITEM_POSITION", pcHolder.adapterPosition)
                    bundle.putString(
                        "DESC_TEXT_COLOR",
                        pcItem.h_3
                    )
                    // Kind 15 sends TITLE_TEXT_COLOR as an explicit null, whereas kind 16 sends
                    // h_3 for both colours.
                    bundle.putString(
                        "TITLE_TEXT_COLOR",
                        null
                    )
                    bundle.putBoolean(
                        "PURPOSE_TOGGLE_STATE",
                        pcItem.o
                    )
                    otPCUIController.setArguments(bundle)
                    // T is set from the item's m after the arguments and before show.
                    otPCUIController.T = pcItem.m
                    val fragmentActivity = Objects.requireNonNull<FragmentActivity>(
                        pcItem.i as FragmentActivity?
                    )
                    otPCUIController.show(
                        fragmentActivity.supportFragmentManager,
                        "OT_CONSENT_PREF_OPTION_FRAGMENT_TAG"
                    )
                }
            }

            // Kind 16 matches kind 15 but binds a y holder and stores the list under
            // TOPIC_PREF_ARRAY.
            16 -> {
                val pcItem = owner as com.onetrust.otpublishers.headless.UI.adapter.u
                val otPCUIController = firstArg as com.onetrust.otpublishers.headless.UI.fragment.c0
                val pcHolder = secondArg as com.onetrust.otpublishers.headless.UI.adapter.y
                val iabTypeColor = pcItem.h_3
                if (!otPCUIController.isAdded) {
                    val bundle: Bundle = Bundle()
                    bundle.putParcelableArrayList(
                        "TOPIC_PREF_ARRAY",
                        pcItem.l
                    )
                    bundle.putString("ITEM_LABEL", pcItem.k)
                    bundle.putString("ITEM_DESC", pcItem.j)
                    bundle.putInt("ITEM_POSITION", pcHolder.adapterPosition)
                    bundle.putString(
                        "DESC_TEXT_COLOR",
                        iabTypeColor
                    )
                    bundle.putString(
                        "TITLE_TEXT_COLOR",
                        iabTypeColor
                    )
                    bundle.putBoolean(
                        "PURPOSE_TOGGLE_STATE",
                        pcItem.o
                    )
                    otPCUIController.setArguments(bundle)
                    otPCUIController.T = pcItem.m
                    val fragmentActivity = Objects.requireNonNull<FragmentActivity>(
                        pcItem.i as FragmentActivity?
                    )
                    // Kind 16 shows its fragment under a different tag from kinds 15 and the rest.
                    otPCUIController.show(
                        fragmentActivity.supportFragmentManager,
                        "OT_CONSENT_PREF_FRAGMENT_TAG"
                    )
                }
            }

            else -> {
                // Any other kind: owner is the fragment, firstArg the item and secondArg the
                // holder; this branch writes no TITLE_TEXT_COLOR.
                val otPCUIController = owner as com.onetrust.otpublishers.headless.cmp.ucp.ui.fragments.b
                val pcItem = firstArg as com.onetrust.otpublishers.headless.cmp.ucp.ui.adapters.b
                val pcHolder = secondArg as com.onetrust.otpublishers.headless.cmp.ucp.ui.adapters.a
                if (!otPCUIController.isAdded) {
                    val bundle: Bundle = Bundle()
                    bundle.putParcelableArrayList(
                        "CUSTOM_PREF_ARRAY",
                        pcItem.h
                    )
                    bundle.putString("ITEM_LABEL", pcItem.i)
                    bundle.putString("ITEM_DESC", pcItem.j)
                    bundle.putInt("ITEM_POSITION", pcHolder.adapterPosition)
                    bundle.putString(
                        "DESC_TEXT_COLOR",
                        pcItem.k
                    )
                    bundle.putBoolean(
                        "PURPOSE_TOGGLE_STATE",
                        pcItem.m
                    )
                    otPCUIController.setArguments(bundle)
                    // Here the item's l goes into the fragment's Q rather than T.
                    otPCUIController.Q = pcItem.l
                    // A plain cast with no requireNonNull step: a null or non-activity g_2 throws
                    // at this line.
                    val fragmentActivity = pcItem.g_2 as FragmentActivity
                    otPCUIController.show(
                        fragmentActivity.supportFragmentManager,
                        "OT_CONSENT_PREF_OPTION_FRAGMENT_TAG"
                    )
                }
            }
        }
    }
}

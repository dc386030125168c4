/*
 * Confirms that a child was removed from the profile, with a message linking to the community
 * edit-profile page and a single button that only closes the dialog. It is built the same way as
 * ChildKeptDialog: injection in onAttach, the linked message assembled in onCreateDialog, and link
 * handling turned on in onResume.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.util.NetworkUtil
import com.fenvetix.pregbaby.util.SpanUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject

class ChildRemovedDialog : DialogFragment() {

    companion object {

        fun show(fm: FragmentManager) {
            ChildRemovedDialog()
                .show(fm, "TAG.child_removed_dialog")
        }
    }

    @Inject
    lateinit var datastore: Datastore

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Gives datastore its value before onCreateDialog reads it; otherwise the lateinit field
        // would throw on first access.
        PregBabyApplication.getDaggerComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The link argument is the content base URL from NetworkUtil with the edit-profile path
        // appended. After HTML parsing, its URLSpans are replaced through
        // SpanUtil.LinkSpanConverter. The positive button has no listener, so it only dismisses.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.remove_child_confirmation_title)
            .setMessage(
                SpanUtil.replaceAll(
                    SpanUtil.fromHtml(
                        getString(R.string.remove_child_confirmation_body,
                            NetworkUtil.getBaseUrl(context, NetworkUtil.UrlType.CONTENT, datastore)
                                    + getString(R.string.community_edit_profile_url)
                        )
                    ),
                    URLSpan::class.java, SpanUtil.LinkSpanConverter()
                )
            )
            .setPositiveButton(R.string.got_it_dialog_msg, null)
            .create()
    }

    override fun onResume() {
        super.onResume()
        // This runs once the dialog is shown, when android.R.id.message can be found; without it
        // the link would not react to taps.
        dialog?.findViewById<TextView>(android.R.id.message)
            ?.movementMethod = LinkMovementMethod.getInstance()
    }
}

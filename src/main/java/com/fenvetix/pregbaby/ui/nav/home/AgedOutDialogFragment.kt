package com.fenvetix.pregbaby.ui.nav.home

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregnancytracker.R

/**
 * The aged-out notice that AgedOutFragment shows once per child: the aged-out title and text (the
 * same strings the profile card shows for an aged-out child) with a button that closes it.
 */
class AgedOutDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.aged_out_title)
            .setMessage(R.string.aged_out_text)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
            .create()
}

/*
 * Asks the user to confirm adding a pregnancy. The dialog shows an inflated confirmation layout:
 * its positive button starts AddPregnancyActivity, marked as launched from the home-screen modal,
 * and its negative button just closes the dialog.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.fenvetix.pregbaby.databinding.PreconTransitionConfirmationBinding;

public class AddPregnancyConfirmationDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PreconTransitionConfirmationBinding b = PreconTransitionConfirmationBinding.inflate(LayoutInflater.from(getContext()));
        b.positiveButton.setOnClickListener(this::startAddPregnancy);
        b.negativeButton.setOnClickListener(this::dismissDialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Lets the user close the dialog without choosing either button.
        builder.setCancelable(true);
        builder.setView(b.getRoot());

        return builder.create();
    }

    private void dismissDialog(View view) {
        getDialog().dismiss();
    }

    void startAddPregnancy(View view) {
        Intent i = new Intent(getContext(), AddPregnancyActivity.class);
        // This extra tells the activity which entry point opened it; the enum value goes in as a
        // Serializable extra.
        i.putExtra("addChildFrom", AddPregnancyActivity.AddChildFrom.HomeScreenModal);
        requireContext().startActivity(i);
        getDialog().dismiss();
    }
}

/*
 * Shows the child switcher as a dialog pinned just under the toolbar, holding a list of children
 * and a link to the profile screen. onCreateView positions the window, onViewCreated wires up the
 * list adapter and the link, and show() creates the dialog and displays it through the activity's
 * support fragment manager. The adapter receives the dialog itself so that a selection can dismiss
 * it.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.photo.photoedit.TextEditorDialogFragment;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.util.PregBabyViewUtils;

public class ChildSwitcherDialog extends DialogFragment {

    private static final String TAG = TextEditorDialogFragment.class.getSimpleName();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.child_switcher, container, false);

        Window window = getDialog().getWindow();
        // With top-left gravity, params.y is treated as an offset from the top edge.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 56 px toolbar and a 24 px status bar give y = 80, so the dialog starts
        // right below the toolbar.
        params.y = PregBabyViewUtils.getToolBarHeight(getContext()) + PregBabyViewUtils.getStatusBarHeight(getContext());
        window.setAttributes(params);
        return view;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        v.findViewById(R.id.update_my_family_info).setOnClickListener(this::openProfile);
        RecyclerView recyclerView = v.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing this lets the adapter use the dialog's context and dismiss it after a pick.
        recyclerView.setAdapter(new ChildSwitcherAdapter(this));
    }

    private void openProfile(View view) {
        // The dialog is dismissed after the launch, so it is gone when the user comes back from
        // the profile screen.
        startActivity(new Intent(getActivity(), ProfileActivity.class));
        this.dismiss();
    }

    public static ChildSwitcherDialog show(@NonNull AppCompatActivity activity) {
        ChildSwitcherDialog mChildSwitcherDialog = new ChildSwitcherDialog();
        // TAG is the fragment-manager tag the shown dialog is registered under.
        mChildSwitcherDialog.show(activity.getSupportFragmentManager(), TAG);
        return mChildSwitcherDialog;
    }

}

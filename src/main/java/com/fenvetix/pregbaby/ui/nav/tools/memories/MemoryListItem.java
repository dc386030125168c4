/*
 * A list row that inflates the memory calendar layout and, when tapped, opens a dialog offering to
 * add a photo from the camera or the gallery. getView reuses a recycled view when one is passed in
 * and wires the click listener only on fresh inflation, so the listener set then stays with the
 * view across reuse. The flag methods return fixed answers: recycling is not blocked, the row is
 * not a header, and it is not enabled.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.pregbaby.R;

public class MemoryListItem {

    private int mViewType;

    public MemoryListItem(int viewType) {
        mViewType = viewType;
    }

    public int getLayoutId() {
        return R.layout.memory_calendar_list_item;
    }

    public int getViewType() {
        return mViewType;
    }

    public boolean blockViewRecycling() {
        return false;
    }

    public boolean isSectionHeader() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public View getView(Activity activity, View convertView, ViewGroup parent, Object entry) {
        View resultView;

        if (convertView != null) {
            // A recycled view is returned unchanged, keeping the listener from its first
            // inflation. The entry argument is not read.
            resultView = (ViewGroup) convertView;
        } else {
            // With attachToRoot false, the parent only supplies layout params, and the list adds
            // the view itself.
            ViewGroup view = (ViewGroup) activity.getLayoutInflater().inflate(getLayoutId(), parent, false);
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPhotoDialog(v.getContext());
                }
            });
            resultView = (View) view;
        }

        return resultView;
    }

    public void showPhotoDialog(final Context context) {
        final String[] items;
        // Without a camera the dialog lists only the gallery option, one entry instead of two.
        final boolean hasCameraFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        if (hasCameraFeature) {
            items = new String[]{context.getResources().getString(R.string.upload_photo_camera), context.getResources().getString(R.string.upload_photo_gallery)};
        } else {
            items = new String[]{context.getResources().getString(R.string.upload_photo_gallery)};
        }

        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.add_photo))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped index is not passed on, so both options open the same create
                        // screen.
                        Intent startCreateIntent = BabyPhotoCreateActivity.getLaunchIntent(context);
                        context.startActivity(startCreateIntent);
                    }
                }).show();
    }
}

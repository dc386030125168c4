/*
 * Displays one bumpie page with its square photo, a week banner and the note, taken from the
 * Bumpie in the fragment's arguments or saved state. While its view exists, it listens for local
 * BUMPIE_EDIT_BROADCAST intents. When the edited Bumpie has the same week, it swaps in the new
 * object and refreshes the note. The receiver is registered in onCreateView and unregistered in
 * onDestroyView, so those two must stay paired.
 */
package com.fenvetix.pregnancytracker.app.tools.bumpie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.pregnancytracker.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

public class BumpieDetailFragment extends BaseFragment {

    protected static final String EXTRA_BUMPIE = "BumpieDetailFragment_extras_Bumpie";
    private Bumpie mBumpie;
    private TextView mNoteView;
    private String mWeekLabelFormat;
    private LocalBroadcastManager mBroadcastManager;

    /**
     * Matches by week only; only the note view is refreshed, not the photo or the banner.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bumpie newBumpie = intent.getParcelableExtra(BumpieEditActivity.EXTRA_BUMPIE);
            if (mBumpie.getWeek() == newBumpie.getWeek()) {
                mBumpie = newBumpie;
                mNoteView.setText(mBumpie.getNote());
            }
        }
    };

    public static BumpieDetailFragment newInstance(Bumpie bumpie) {
        BumpieDetailFragment fragment = new BumpieDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_BUMPIE, bumpie);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeekLabelFormat = getString(R.string.bumpie_week_banner);
        // Prefers saved state over arguments, so a Bumpie replaced by an edit broadcast survives
        // recreation; if neither bundle exists, mBumpie stays null.
        Bundle arguments = (savedInstanceState == null ? getArguments() : savedInstanceState);
        if (arguments != null) {
            mBumpie = arguments.getParcelable(EXTRA_BUMPIE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves under the same key the arguments use, so onCreate reads either bundle the same
        // way.
        outState.putParcelable(EXTRA_BUMPIE, mBumpie);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bumpie_detail_page, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.bumpie_image);
        TextView week = (TextView) view.findViewById(R.id.bumpie_camerapromo_week_label);
        mNoteView = (TextView) view.findViewById(R.id.bumpie_note);

        File imgFile = new File(mBumpie.getSquarePhotoPath());
        if (imgFile.exists()) {
            // Skips Picasso's memory cache on both read and write, so the file is decoded fresh
            // each time; RGB_565 uses 2 bytes per pixel where ARGB_8888 uses 4.
            Picasso.get()
                    .load(imgFile)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .into(image);
        }
        week.setText(String.format(mWeekLabelFormat, mBumpie.getWeek()));
        mNoteView.setText(mBumpie.getNote());
        // Registration here is undone in onDestroyView, so a page receives edits only while its
        // view exists.
        mBroadcastManager = LocalBroadcastManager.getInstance(container.getContext());
        mBroadcastManager.registerReceiver(mReceiver, new IntentFilter(BumpieEditActivity.BUMPIE_EDIT_BROADCAST));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBroadcastManager.unregisterReceiver(mReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Read by the pager adapter's getItemPosition to find this page in the current list.
     */
    public Bumpie getBumpie() {
        return mBumpie;
    }
}

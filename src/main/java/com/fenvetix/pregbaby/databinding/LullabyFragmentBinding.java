/*
 * Binds the lullaby screen layout: a LinearLayout root with a list, playback buttons, a title, a
 * seek bar with position and length texts, and a timer view. Both inflate methods finish in bind.
 * bind looks up all ten children by id in a fixed order and constructs the binding only when every
 * one is present. Otherwise it throws a NullPointerException naming the first absent id, so
 * callers can use every field without null checks.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * A view binding class for the layout file {@code R.layout.lullaby_fragment}.
 */
public final class LullabyFragmentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listview;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final Button playBtn;

    @NonNull
    public final TextView playerTitle;

    @NonNull
    public final Button prevBtn;

    @NonNull
    public final TextView seekMaxTime;

    @NonNull
    public final TextView seekPosition;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final Button shuffleBtn;

    /**
     * Declared as TextView, so any view with the timer_btn id that is a TextView, including a
     * Button, satisfies the lookup.
     */
    @NonNull
    public final TextView timerBtn;

    private LullabyFragmentBinding(
            @NonNull LinearLayout rootView,
            @NonNull ListView listview,
            @NonNull Button nextBtn,
            @NonNull Button playBtn,
            @NonNull TextView playerTitle,
            @NonNull Button prevBtn,
            @NonNull TextView seekMaxTime,
            @NonNull TextView seekPosition,
            @NonNull SeekBar seekbar,
            @NonNull Button shuffleBtn,
            @NonNull TextView timerBtn) {
        this.rootView = rootView;
        this.listview = listview;
        this.nextBtn = nextBtn;
        this.playBtn = playBtn;
        this.playerTitle = playerTitle;
        this.prevBtn = prevBtn;
        this.seekMaxTime = seekMaxTime;
        this.seekPosition = seekPosition;
        this.seekbar = seekbar;
        this.shuffleBtn = shuffleBtn;
        this.timerBtn = timerBtn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LullabyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LullabyFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent provides layout params without attaching the view; attachment is a separate
        // step, so the value bound is the inflated LinearLayout root.
        View root = inflater.inflate(R.layout.lullaby_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LullabyFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Ten lookups run in order: listview, next_btn, play_btn, player_title, prev_btn,
        // seek_max_time, seek_position, seekbar, shuffle_btn, timer_btn. Each failed check breaks
        // out with id set to that view's id. If seekbar and timer_btn are both missing, only
        // seekbar is reported, because the loop stops at the first gap.
        missingId: {
            id = R.id.listview;
            ListView listview = ViewBindings.findChildViewById(rootView, id);
            if (listview == null) {
                break missingId;
            }
            id = R.id.next_btn;
            Button nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }
            id = R.id.play_btn;
            Button playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }
            id = R.id.player_title;
            TextView playerTitle = ViewBindings.findChildViewById(rootView, id);
            if (playerTitle == null) {
                break missingId;
            }
            id = R.id.prev_btn;
            Button prevBtn = ViewBindings.findChildViewById(rootView, id);
            if (prevBtn == null) {
                break missingId;
            }
            id = R.id.seek_max_time;
            TextView seekMaxTime = ViewBindings.findChildViewById(rootView, id);
            if (seekMaxTime == null) {
                break missingId;
            }
            id = R.id.seek_position;
            TextView seekPosition = ViewBindings.findChildViewById(rootView, id);
            if (seekPosition == null) {
                break missingId;
            }
            id = R.id.seekbar;
            // The generic lookup is cast to SeekBar on assignment. A view with this id of another
            // type throws ClassCastException rather than the missing-view error.
            SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }
            id = R.id.shuffle_btn;
            Button shuffleBtn = ViewBindings.findChildViewById(rootView, id);
            if (shuffleBtn == null) {
                break missingId;
            }
            id = R.id.timer_btn;
            TextView timerBtn = ViewBindings.findChildViewById(rootView, id);
            if (timerBtn == null) {
                break missingId;
            }
            // The root is cast only here, after all lookups succeed, so a wrong root type surfaces
            // only once every child has been found.
            return new LullabyFragmentBinding((LinearLayout) rootView, listview, nextBtn, playBtn,
                    playerTitle, prevBtn, seekMaxTime, seekPosition, seekbar, shuffleBtn, timerBtn);
        }
        // id holds the last id assigned before the break, which is the one that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

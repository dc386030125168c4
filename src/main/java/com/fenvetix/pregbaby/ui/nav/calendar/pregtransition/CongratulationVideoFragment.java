/*
 * Plays a bundled video in a VideoView and, when playback completes, hands control back to the
 * hosting transition activity through its startAnimation method. The video address is built from
 * the activity's package name and the raw resource id. Playback starts when the view is created
 * and again on each resume.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.pregtransition;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseFragment;

public class CongratulationVideoFragment extends BaseFragment {

    PregnancyTransitionActivity callback;
    VideoView videoView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_congratulations_video, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // videoView stays null until initViews runs. After that, each resume sets the URI again,
        // which restarts the clip from its beginning.
        if (videoView != null) {
            loadVideo();
        }
    }

    public void setCallback(PregnancyTransitionActivity callback) {
        this.callback = callback;
    }

    private void initViews(View view) {
        videoView = (VideoView) view.findViewById(R.id.video_view_congratulations);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // callback is set only through setCallback. When the clip ends, the activity
                // replaces this fragment with the form.
                callback.startAnimation();
            }
        });
        loadVideo();
    }

    private void loadVideo() {
        // An android.resource URI names the app's package and the raw resource's integer id, so
        // the clip is read straight from the APK.
        Uri uri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.raw.congratulations);
        videoView.setVideoURI(uri);
        videoView.start();
    }
}

/*
 * Extends VideoView so that registered observers hear about playback: each start call reports
 * either a first play or a later play, and each pause call reports a pause. Observers are held in
 * a set created by every constructor, so one added twice is notified once per event.
 */
package com.fenvetix.pregbaby.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.util.HashSet;

public class ObservableVideoView extends VideoView {

    HashSet<VideoViewObserver> mObservers;

    /**
     * Set by the first start and never cleared, so each instance sends onFirstVideoPlay at most
     * once.
     */
    private boolean mStarted = false;

    public ObservableVideoView(Context context) {
        super(context);
        init();
    }

    public ObservableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObservableVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ObservableVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mObservers = new HashSet<>();
    }

    public void addPlaybackObserver(VideoViewObserver o) {
        mObservers.add(o);
    }

    @Override
    public void start() {
        // Playback is requested before observers are told, so their callbacks run after the player
        // has been asked to start.
        super.start();

        if (mStarted) {
            for (VideoViewObserver o : mObservers) {
                o.onVideoPlay();
            }
        } else {
            mStarted = true;
            for (VideoViewObserver o : mObservers) {
                o.onFirstVideoPlay();
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        for (VideoViewObserver o : mObservers) {
            o.onVideoPause();
        }
    }

    public interface VideoViewObserver {

        public void onFirstVideoPlay();

        public void onVideoPlay();

        public void onVideoPause();


    }
}

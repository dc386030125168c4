/*
 * Owns one framework MediaSession, created in the constructor. It pairs the session with a
 * MediaSessionCallbackImpl and with a MediaControllerWrapper built from the session's token, and
 * flags it to handle media buttons and transport controls. Metadata reads and writes go through
 * one shared lock, while the other state lives in plain public fields.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import java.util.List;

public class MediaSessionHelper {
    public PlaybackCallback callback;
    public final MediaControllerWrapper controller;
    public final Bundle extras;
    /**
     * Monitor held by both getMetadata and setMetadata, so a reader on another thread sees the
     * latest metadata set.
     */
    public final Object lock = new Object();
    public MediaMetadataInfo metadata;
    public final MediaSession session;
    public final MediaSessionCallbackImpl sessionCallback;
    public List queue;
    public ParcelBackedB playbackState;
    public SessionCallback volumeProvider;
    public int volumeMax;
    public int volumeCurrent;
    public final RemoteCallbackList callbacks = new RemoteCallbackList<>();

    public MediaSessionHelper(Context context, String tag, Bundle extras) {
        // The session must exist before the controller, which is built from its token.
        MediaSession createMediaSession = createMediaSession(context, tag, extras);
        this.session = createMediaSession;
        this.sessionCallback = new MediaSessionCallbackImpl(this);
        this.controller = new MediaControllerWrapper(createMediaSession.getSessionToken(), this.sessionCallback);
        this.extras = extras;
        createMediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
    }

    public MediaSession createMediaSession(Context context, String tag, Bundle extras) {
        return new MediaSession(context, tag);
    }

    public MediaMetadataInfo getMetadata() {
        MediaMetadataInfo mediaMetadataInfo;
        synchronized (this.lock) {
            mediaMetadataInfo = this.metadata;
        }
        return mediaMetadataInfo;
    }

    public void setMetadata(MediaMetadataInfo mediaMetadataInfo) {
        synchronized (this.lock) {
            this.metadata = mediaMetadataInfo;
        }
    }
}

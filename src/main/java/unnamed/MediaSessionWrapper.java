/*
 * Wraps a platform MediaSession together with a compat token built from it and a stub, and lets
 * callers swap the session callback and a listener. The constructor creates the platform session
 * first, then the stub and token that depend on it. Every read and write of callback and listener
 * goes through the shared lock object, so values set on one thread are seen consistently on
 * others.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.RemoteCallbackList;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.PlaybackStateCompat;

import java.lang.ref.WeakReference;

public class MediaSessionWrapper
{
    public SessionCallback callback;
    /**
     * Guards callback and listener; setCallback takes this lock before the callback's own lock, so
     * any other code nesting both locks should keep that order to avoid deadlock.
     */
    public final Object lock = new Object();
    public MediaMetadataCompat metadata;
    public PlaybackStateCompat playbackState;
    public final RemoteCallbackList callbacks = new RemoteCallbackList<>();
    public final MediaSession session;
    public final android.support.v4.media.session.b sessionStub;
    public SessionListener listener;
    public final MediaSessionCompat$Token token;

    public MediaSessionWrapper(Context context, String tag)
    { MediaSession mediaSession = createPlatformSession(context, tag);
        session = mediaSession;
        android.support.v4.media.session.b stub = new android.support.v4.media.session.b(this);
        sessionStub = stub;
        // The token pairs the platform session token with the stub built around this wrapper, so
        // the session must exist before either is made.
        token = new MediaSessionCompat$Token(mediaSession.getSessionToken(), stub);
        // FLAG_HANDLES_MEDIA_BUTTONS | FLAG_HANDLES_TRANSPORT_CONTROLS
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
    }

    public MediaSession createPlatformSession(Context context, String tag) {
        return new MediaSession(context, tag);
    }

    /**
     * Reads listener under the lock so a value stored by setListener on another thread is visible;
     * returns null until a listener has been set.
     */
    public SessionListener getListener() {
        Object obj = lock;
        SessionListener sessionListener;
        synchronized (obj) {
            sessionListener = listener;
        }
        return sessionListener;
    }

    public final void setCallback(final SessionCallback callback2, final Handler handler) {
        Object obj = lock;
        synchronized (obj) {
            callback = callback2;
            MediaSession.Callback callback;
            MediaSession mediaSession = session;
            // A null callback detaches the platform callback, and the callback2-specific setup
            // below is skipped.
            if (callback2 == null) {
                callback = null;
            } else {
                // The platform session receives the callback's own platformCallback object, not
                // the SessionCallback itself.
                callback = (PlatformSessionCallback) callback2.platformCallback;
            }
            mediaSession.setCallback(callback, handler);
            if (callback2 != null) {
                synchronized (callback2.lock) {
                    // A weak reference lets the callback reach this wrapper without keeping it
                    // from being garbage collected.
                    callback2.mediaSessionRef = new WeakReference(this);
                    CallbackHandler callbackHandler = (CallbackHandler) callback2.handler;
                    CallbackHandler callbackHandler1 = null;
                    if (callbackHandler != null) {
                        // Drops messages still queued on the previous handler so they are not
                        // delivered after the callback is rebound.
                        callbackHandler.removeCallbacksAndMessages(null);
                    }
                    if (handler != null)
                        callbackHandler1 = new CallbackHandler(callback2, handler.getLooper(), 5);
                    // With a null handler the callback is left with no CallbackHandler; otherwise
                    // a new one runs on the given handler's looper.
                    callback2.handler = callbackHandler1;
                }
            }
        }
    }

    public void setListener(SessionListener listener2) {
        Object obj = lock;
        synchronized (obj) {
            listener = listener2;
            return;
        }
    }
}

/*
 * Receives the framework's MediaController callbacks, turns their platform objects into app types
 * and passes them on to a MediaSessionListener. The listener is held only weakly, so this
 * registered callback does not keep it reachable. Once the listener has been collected, every
 * callback does nothing except the bundle preparation in onExtrasChanged and onSessionEvent.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Parcel;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Forwards MediaController callbacks to a weakly referenced MediaSessionListener.
 */
public final class MediaSessionCallbackAdapter extends MediaController.Callback {
    public final WeakReference callbackRef;

    public MediaSessionCallbackAdapter(final MediaSessionListener controller) {
        callbackRef = new WeakReference(controller);
    }

    @Override
    public final void onAudioInfoChanged(final MediaController.PlaybackInfo playbackInfo) {
        final MediaSessionListener listener = (MediaSessionListener)callbackRef.get();
        // A null playbackInfo is dropped; otherwise the type, wrapped audio attributes, volume
        // control, maximum volume and current volume are copied into one snapshot.
        if (listener != null && playbackInfo != null) {
            final int playbackType = playbackInfo.getPlaybackType();
            final AudioAttributes audioAttributes = playbackInfo.getAudioAttributes();
            final AudioAttributesHolder holder = new AudioAttributesHolder();
            holder.attributes = audioAttributes;
            final AudioAttributesWrapper wrapper = new AudioAttributesWrapper(holder);
            listener.onAudioInfo(
                    new AudioInfoSnapshot(
                            playbackType,
                            wrapper,
                            playbackInfo.getVolumeControl(),
                            playbackInfo.getMaxVolume(),
                            playbackInfo.getCurrentVolume()));
        }
    }

    @Override
    public final void onExtrasChanged(final Bundle bundle) {
        // The bundle is prepared before the listener is looked up, so this runs even when the
        // listener is gone.
        BundleUtils.prepare(bundle);
        final MediaSessionListener listener = (MediaSessionListener)callbackRef.get();
        if (listener != null) {
            listener.onExtras(bundle);
        }
    }

    @Override
    public final void onMetadataChanged(final MediaMetadata mediaMetadata) {
        final MediaSessionListener listener = (MediaSessionListener)callbackRef.get();
        if (listener != null) {
            final CardsBag cardsBag;
            if (mediaMetadata != null) {
                // Copy the framework metadata through a parcel
                final Parcel parcel = Parcel.obtain();
                mediaMetadata.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                cardsBag = CardsBag.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                cardsBag.mediaMetadata = mediaMetadata;
            } else {
                // A null metadata is forwarded as null.
                cardsBag = null;
            }
            listener.onMetadata(cardsBag);
        }
    }

    @Override
    public final void onPlaybackStateChanged(final PlaybackState playbackState) {
        final MediaSessionListener listener;
        // Forwarded only while the listener has no playbackState of its own; once that field is
        // set, framework updates are dropped here.
        if ((listener = (MediaSessionListener)callbackRef.get()) != null && listener.playbackState == null) {
            listener.onPlaybackState(PlaybackStateMapper.map(playbackState));
        }
    }

    @Override
    public final void onQueueChanged(final List list) {
        final MediaSessionListener listener = (MediaSessionListener)callbackRef.get();
        if (listener != null) {
            // The raw queue list is converted by ParcelBackedC.fromList before forwarding.
            listener.onQueue(ParcelBackedC.fromList(list));
        }
    }

    @Override
    public final void onQueueTitleChanged(final CharSequence title) {
        final MediaSessionListener listener = (MediaSessionListener)callbackRef.get();
        if (listener != null) {
            listener.onQueueTitle(title);
        }
    }

    @Override
    public final void onSessionDestroyed() {
        final MediaSessionListener listener = (MediaSessionListener)callbackRef.get();
        if (listener != null) {
            // Session end is not forwarded as a callback; the listener's controller token is
            // released instead.
            listener.controller.token.release();
        }
    }

    @Override
    public final void onSessionEvent(final String s, final Bundle bundle) {
        BundleUtils.prepare(bundle);
        final MediaSessionListener listener = (MediaSessionListener)callbackRef.get();
        if (listener != null) {
            listener.onSessionEvent(s, bundle);
        }
    }
}

/*
 * Moves media metadata between MediaMetadataCompat and platform MediaMetadata for a session.
 * updateMetadata stores the compat form on the wrapper and pushes a platform copy to the session,
 * and getMetadata wraps the controller's platform value. Both convert through a Parcel round trip
 * and keep the platform object in the compat's b field for reuse.
 */
package unnamed;

import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.os.Parcel;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediaSessionUpdater {

    public final BundleUtils holder;

    public MediaSessionUpdater(BundleUtils holder) {
        this.holder = holder;
    }

    public final void updateMetadata(MediaMetadataCompat mediaMetadataCompat) {
        BundleUtils bundleUtils = this.holder;
        ((MediaSessionWrapper) bundleUtils.wrapper).metadata = mediaMetadataCompat;
        MediaSession mediaSession = ((MediaSessionWrapper) bundleUtils.wrapper).session;
        Object obj = mediaMetadataCompat.b;
        // Converts only when no platform object is cached, so repeat updates with the same compat
        // instance skip the Parcel work.
        if (obj == null) {
            Parcel parcel = Parcel.obtain();
            mediaMetadataCompat.writeToParcel(parcel, 0);
            // Rewinding to 0 lets the read start at the written bytes instead of past them.
            parcel.setDataPosition(0);
            MediaMetadata platformMetadata = MediaMetadata.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            obj = platformMetadata;
            mediaMetadataCompat.b = platformMetadata;
        }
        mediaSession.setMetadata((android.media.MediaMetadata) obj);
    }

    public final void setSessionActive(boolean active) {
        BundleUtils bundleUtils = this.holder;
        ((MediaSessionWrapper) bundleUtils.wrapper).session.setActive(active);
        Iterator it = ((ArrayList) bundleUtils.listeners).iterator();
        if (it.hasNext()) {
            throw StringUtils.createIteratorError(it);
        }
    }

    public final MediaMetadataCompat getMetadata() {
        MediaMetadata metadata = ((android.support.v4.media.session.a) ((AsyncOperationOwner) this.holder.owner).impl).a.getMetadata();
        // A session with no metadata yields null instead of an empty compat object.
        if (metadata != null) {
            ArrayMap arrayMap = MediaMetadataCompat.d;
            Parcel parcel = Parcel.obtain();
            metadata.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            MediaMetadataCompat compat = MediaMetadataCompat.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            compat.b = metadata;
            return compat;
        }
        return null;
    }
}

/*
 * Supplies its base class with platform MediaSession objects built by PlatformObjectFactory from a
 * context and a tag.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;

public final class MediaSessionProvider extends MediaSessionProviderBase {
    @Override
    public final MediaSession createSession(Context context, String tag) {
        return PlatformObjectFactory.createMediaSession(context, tag);
    }

    /**
     * Hands the context and tag to the base class.
     */
    public MediaSessionProvider(Context context, String tag) {
        super(context, tag);
    }
}

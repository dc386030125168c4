/*
 * Session helper whose metadata comes only from the platform session: setMetadata discards its
 * argument, and getMetadata wraps the session's current controller info in a new SessionUserInfo
 * on each call.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSessionManager;
import android.os.Bundle;

public class SessionMetadataHelper extends MediaSessionHelper {

    @Override
    public final void setMetadata(SessionUserInfo sessionUserInfo) {

    }

    @Override
    public final SessionUserInfo getMetadata() {
        final MediaSessionManager.RemoteUserInfo remoteUserInfo = session.getCurrentControllerInfo();
        return new SessionUserInfo(remoteUserInfo);
    }

    public SessionMetadataHelper(Context context, String sessionTag, Bundle sessionBundle) {
        super(context, sessionTag, sessionBundle);
    }
}

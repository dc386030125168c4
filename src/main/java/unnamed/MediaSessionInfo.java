/*
 * Read-only description of a media session: its package, service, component, uid, token, version,
 * type and extras. The whole description can be flattened with toBundle.
 */
package unnamed;

import android.content.ComponentName;
import android.media.session.MediaSession;
import android.os.Bundle;

public interface MediaSessionInfo {
    Object getBinder();

    String getPackageName();

    int getLibraryVersion();

    String getServiceName();

    ComponentName getComponentName();

    boolean isLegacySession();

    MediaSession.Token getSessionToken();

    Bundle getExtras();

    int getType();

    int getUid();

    Bundle toBundle();
}

/*
 * Client side of a connection to a media browser service. The constructor prepares the root hints,
 * links the callback object back to this client and creates the platform MediaBrowser with the
 * callback's bridge. The messenger, service connection and session token are left null here.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;

import java.util.Objects;

public final class MediaBrowserClient {
    public final Context context;
    public final MediaBrowser mediaBrowser;
    public Messenger serviceMessenger;
    public ServiceBinderWrapper serviceConnection;
    public BrowserSessionToken connectionCallback;
    public final Bundle rootHints;
    public final BrowserHandler handler = new BrowserHandler(this);
    public final CompactMap subscriptions = new CompactMap(0);

    public MediaBrowserClient(
            Context context, ComponentName serviceComponent, DebugMessageSupplier callback, Bundle rootHints
    ) {
        this.context = context;
        // Copies the caller's hints so the keys added below do not change the caller's bundle.
        // Null hints become an empty bundle.
        this.rootHints = rootHints != null ? new Bundle(rootHints) : new Bundle();
        this.rootHints.putInt("extra_client_version", 1);
        this.rootHints.putInt("extra_calling_pid", android.os.Process.myPid());
        callback.items = this;
        // Throws NullPointerException if the callback has no browser bridge, and
        // ClassCastException if the bridge is of another type.
        this.mediaBrowser = new MediaBrowser(
                context,
                serviceComponent,
                Objects.requireNonNull((ConnectionCallbackBridge) callback.browserCallback),
                this.rootHints
        );
    }
}

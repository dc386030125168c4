package unnamed;

import android.webkit.WebView;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Runnable that records a new device volume and pushes it to every tracked session's web view
 * through the bridge's setDeviceVolume call, passing the volume and the session id.
 */
public final class SetVolumeTask implements Runnable {
    public final float volume;
    public final FullscreenController owner;

    public SetVolumeTask(FullscreenController fullscreenController, float f) {
        this.owner = fullscreenController;
        this.volume = f;
    }

    @Override
    public final void run() {
        MeasurementSession session = (MeasurementSession) this.owner.delegate;
        DeviceVolumeState volumeState = session.volumeState;
        float f = this.volume;
        // The volume is stored before any session is told, so a session added later can read the
        // current value.
        volumeState.volume = f;
        // With no registry yet, the shared instance is used and kept for later runs.
        if (((SessionRegistry) volumeState.registry) == null) {
            volumeState.registry = SessionRegistry.INSTANCE;
        }
        // Iterates a read-only view of the live session collection; it is not a copy.
        Collection unmodifiableCollection = Collections.unmodifiableCollection(((SessionRegistry) volumeState.registry).sessions);
        Iterator it = unmodifiableCollection.iterator();
        while (it.hasNext()) {
            BridgePublisher publisher = ((TrackedSession) it.next()).publisher;
            AlphabetFactory bridge = AlphabetFactory.TWO_TYPE;
            WebView webView = publisher.getWebView();
            String sessionId = publisher.sessionId;
            bridge.callOmidBridge(webView, "setDeviceVolume", new Object[]{f, sessionId});
        }
    }
}

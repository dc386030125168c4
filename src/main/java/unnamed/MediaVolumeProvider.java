/*
 * Handles system volume requests for a media session. It does not act on a request directly. It
 * posts a VolumeCommand to the session's handler, so the player callback runs on that handler's
 * thread.
 */
package unnamed;

import android.media.VolumeProvider;
import android.os.Handler;

public final class MediaVolumeProvider extends VolumeProvider {
    public final VolumeProviderHolder session;

    public MediaVolumeProvider(VolumeProviderHolder volumeProviderHolder, int i, int i2, int i3) {
        super(i, i2, i3);
        this.session = volumeProviderHolder;
    }

    @Override // android.media.VolumeProvider
    public final void onAdjustVolume(int i) {
        Handler handler = this.session.handler;
        PlayerCallback callback = this.session.callback;
        // The last argument 1 marks a relative adjustment, in contrast to the 0 used for an
        // absolute set below.
        HandlerUtil.post(handler, new VolumeCommand(callback, i, 1));
    }

    @Override // android.media.VolumeProvider
    public final void onSetVolumeTo(int i) {
        Handler handler = this.session.handler;
        PlayerCallback callback = this.session.callback;
        // The last argument 0 marks an absolute volume level.
        HandlerUtil.post(handler, new VolumeCommand(callback, i, 0));
    }
}

/*
 * Callback object for two uses, which share the source, items and index range. accept hands an ads
 * media source, its items and the range to the HLS interstitials loader's listener call.
 * publishItems turns a list of tracks into bundles and replaces a range of a controller's media
 * items, choosing the call by the controller's interface version.
 */
package unnamed;

import android.os.RemoteException;

import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class AdsEventAction implements Consumer2, ItemListCallback {
    public final int fromIndex;
    public final Object source;
    public final Object items;
    public final int toIndex;

    public AdsEventAction(Object obj, Object obj2, int i, int i2) {
        this.source = obj;
        this.items = obj2;
        this.fromIndex = i;
        this.toIndex = i2;
    }

    @Override
    public final void accept(Object obj) {
        AdsMediaSource adsMediaSource = (AdsMediaSource) this.source;
        int i = this.fromIndex;
        int i2 = this.toIndex;
        HlsInterstitialsAdsLoader.Listener listener = (HlsInterstitialsAdsLoader.Listener) obj;
        HlsInterstitialsAdsLoader.c(adsMediaSource, this.items, i, i2, listener);
    }

    @Override
    public final void publishItems(MediaSessionCallback cl, int i) throws RemoteException {
        MediaSessionStub sessionStub = (MediaSessionStub) this.source;
        List list = (List) this.items;
        ImmutableList.Builder builder = ImmutableList.builder();
        // Each track is bundled with the true flag, in list order, so positions in the wrapper
        // match the source list.
        for (int i2 = 0; i2 < list.size(); i2++) {
            builder.add(((LullabyTrack) list.get(i2)).toBundle(true));
        }
        ImmutableList build = builder.build();
        BundleListWrapper wrapper = new BundleListWrapper(build);
        ControllerRecord record = sessionStub.controllers;
        // getClass throws NullPointerException when no controller record is set, before any call
        // reaches the controller.
        record.getClass();
        int interfaceVersion = record.info.getInterfaceVersion();
        ControllerHandle handle = sessionStub.controllerHandle;
        int i3 = this.fromIndex;
        int i4 = this.toIndex;
        if (interfaceVersion >= 2) {
            cl.replaceMediaItems(handle, i, i3, i4, wrapper);
            return;
        }
        // Older sessions cannot replace in one call: add the new items, then remove the old range
        cl.addMediaItemsWithIndex(handle, i, i4, wrapper);
        // Example: fromIndex 1, toIndex 3 inserts the new items at 3, then removes old items 1 and
        // 2, so the new items start at 1.
        cl.removeMediaItems(sessionStub.controllerHandle, i, i3, i4);
    }
}

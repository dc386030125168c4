/*
 * Guava Supplier that builds a media3 object from the stored BandwidthMeter on every get call:
 * kind 0 calls DefaultPreloadManager.Builder.a, kind 1 calls ExoPlayer.Builder.t, and any other
 * kind calls ExoPlayer.Builder.i.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier2 implements Supplier {
    public final BandwidthMeter bandwidthMeter;
    /**
     * Fixed at construction, so each instance always takes the same branch.
     */
    public final int kind;

    public PlayerBuilderSupplier2(BandwidthMeter bandwidthMeter, int i) {
        this.kind = i;
        this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        BandwidthMeter bandwidthMeter = this.bandwidthMeter;
        switch (kind) {
            case 0:
                return DefaultPreloadManager.Builder.a(bandwidthMeter);
            case 1:
                return ExoPlayer.Builder.t(bandwidthMeter);
            default:
                return ExoPlayer.Builder.i(bandwidthMeter);
        }
    }
}

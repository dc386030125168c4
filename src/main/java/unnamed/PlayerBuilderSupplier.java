/*
 * A Guava Supplier that, on each get, calls one of five static methods with the stored
 * RenderersFactory. Type 0 calls DefaultPreloadManager.Builder.g, types 1 to 3 call
 * ExoPlayer.Builder.a, f and q, and any other type, negatives included, calls ExoPlayer.Builder.n.
 * Nothing is cached between calls.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier implements Supplier {

    public final int type;
    public final RenderersFactory renderersFactory;

    public PlayerBuilderSupplier(RenderersFactory renderersFactory, int type) {
        this.type = type;
        this.renderersFactory = renderersFactory;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                return DefaultPreloadManager.Builder.g(this.renderersFactory);
            case 1:
                return ExoPlayer.Builder.a(this.renderersFactory);
            case 2:
                return ExoPlayer.Builder.f(this.renderersFactory);
            case 3:
                return ExoPlayer.Builder.q(this.renderersFactory);
            default:
                return ExoPlayer.Builder.n(this.renderersFactory);
        }
    }
}

/*
 * Serves as a Guava Supplier whose type picks one of nine static factories, each called with the
 * stored context. Types 0 to 2 use DefaultPreloadManager.Builder and types 3 and up use
 * ExoPlayer.Builder. Every get call invokes the factory again and returns its result as an Object.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier3 implements Supplier {
    public final int type;
    public final Context context;

    public PlayerBuilderSupplier3(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object get() {
        int type = this.type;
        Context context = this.context;
        switch (type) {
            case 0:
                return DefaultPreloadManager.Builder.d(context);
            case 1:
                return DefaultPreloadManager.Builder.b(context);
            case 2:
                return DefaultPreloadManager.Builder.e(context);
            case 3:
                return ExoPlayer.Builder.b(context);
            case 4:
                return ExoPlayer.Builder.e(context);
            case 5:
                return ExoPlayer.Builder.d(context);
            case 6:
                return ExoPlayer.Builder.u(context);
            case 7:
                return ExoPlayer.Builder.l(context);
            // Catches type 8 and any value out of range, including negatives.
            default:
                return ExoPlayer.Builder.k(context);
        }
    }
}

/*
 * A memory-pressure callback singleton that releases ExoPlayer instances taken from playerFlow.
 * Every low-memory or trim call runs two rounds; each round reads a value from the channel when it
 * reports ready or failed, ignores FailedStatus values, and calls release on any player it gets.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.LazyKt;

public final class MemoryTrimPlayerReleaser implements ComponentCallbacks2 {
    public static final MemoryTrimPlayerReleaser INSTANCE = new MemoryTrimPlayerReleaser();
    public static final SafeLazy lazyStrategyA = LazyKt.lazy(ServiceFactory3.vastCacheFactory);
    public static final SafeLazy lazyStrategyB = LazyKt.lazy(ServiceFactory3.mediaSourceFactory);
    public static final CancellationHandlerHost playerFlow = AppUtils.createChannel(1, BufferOverflow.DROP_LATEST, PreferenceFormatters.falseInvoker);
    public static final ExoPlayerFactory defaultEventPolicy = ExoPlayerFactory.INSTANCE;

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onLowMemory() {
        // Releases up to two pending players held by the channel
        for (int i = 0; i < 2; i++) {
            if (playerFlow.isReady() || playerFlow.isFailed() || playerFlow.isReady()) {
                Object value = playerFlow.getValue();
                // A FailedStatus value counts as no player, so nothing is released in that round.
                if (value instanceof FailedStatus) {
                    value = null;
                }
                ExoPlayer exoPlayer = (ExoPlayer) value;
                if (exoPlayer != null) {
                    exoPlayer.release();
                }
            }
        }
    }

    @Override
    public final void onTrimMemory(int i) {
        // Every trim level, whatever its value, takes the same release path as onLowMemory.
        onLowMemory();
    }
}

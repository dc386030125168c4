/*
 * Wraps a media3 PreloadMediaSource as a Runnable that calls one of its static methods chosen by
 * kind: b for 0, c for 1 and d for any other value.
 */
package unnamed;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class PreloadRunnable implements Runnable {
    public final int kind;
    public final PreloadMediaSource source;

    public PreloadRunnable(PreloadMediaSource preloadMediaSource, int i) {
        this.kind = i;
        this.source = preloadMediaSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        PreloadMediaSource preloadMediaSource = this.source;
        switch (i) {
            case 0:
                PreloadMediaSource.b(preloadMediaSource);
                return;
            case 1:
                PreloadMediaSource.c(preloadMediaSource);
                return;
            // Every value other than 0 and 1, including negative values, lands here.
            default:
                PreloadMediaSource.d(preloadMediaSource);
                return;
        }
    }
}

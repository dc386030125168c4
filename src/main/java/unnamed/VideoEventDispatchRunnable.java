/*
 * Defers one call on a media3 video EventDispatcher, passing the stored count and elapsed time to
 * static method c or g. The constructor that built the object fixes mode: (dispatcher, long, int)
 * sets 1 and (dispatcher, int, long) sets 0, so argument order alone selects the target.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventDispatchRunnable implements Runnable {
    public final int mode;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int droppedFrameCount;
    public final long elapsedMs;

    public VideoEventDispatchRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, long elapsedMs, int droppedFrameCount) {
        this.mode = 1;
        this.dispatcher = eventDispatcher;
        this.elapsedMs = elapsedMs;
        this.droppedFrameCount = droppedFrameCount;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        int count = this.droppedFrameCount;
        long elapsed = this.elapsedMs;
        VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // Mode 0 calls c; the only other value the constructors set, 1, falls to the default and
        // calls g.
        switch (i) {
            case 0:
                VideoRendererEventListener.EventDispatcher.c(eventDispatcher, count, elapsed);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.g(eventDispatcher, count, elapsed);
                return;
        }
    }

    public VideoEventDispatchRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, int droppedFrameCount, long elapsedMs) {
        this.mode = 0;
        this.dispatcher = eventDispatcher;
        this.droppedFrameCount = droppedFrameCount;
        this.elapsedMs = elapsedMs;
    }
}

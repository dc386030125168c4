package unnamed

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.exoplayer.text.TextOutput
import java.util.concurrent.CopyOnWriteArrayList

/** the video player SDK's caption cues and media3's Ogg timestamps, R8 merged into CallbackAdapter; split by role, player internals that no app code constructs. */
class PlayerCuesCallback(val target: Any, val kind: Int) : TextOutput, TimedCallback {
    /**
     * With no holder, or with captions off, null is posted instead of the cue data. Listeners
     * still receive every cue group either way.
     */
    override fun onCues(cueGroup: CueGroup) {
        val obj = target as PlayerController
        val mainHandler = obj.mainHandler
        val playerHolder = obj.playerHolder
        if (playerHolder != null && playerHolder.captionsEnabled) {
            val data = cueGroup.a
            mainHandler.post(DispatchTask(10, obj, data))

        } else {
            mainHandler.post(DispatchTask(10, obj, null))
        }
        val dispatcher = obj.dispatcher
        if (dispatcher != null) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
            // during dispatch don't disturb this loop.
            val listeners = dispatcher.listeners as CopyOnWriteArrayList<*>
            for(i in listeners) {
                (i as PlaybackPresenter).onCuesReceived(cueGroup)
            }
        }
    }

    override fun consume(timestamp: Long, data: ParsableByteArray) {
        OggFileReader.consume(timestamp, data, (target as EventHolder2).samples)
    }

}

package unnamed

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.ui.DefaultTimeBar
import com.fenvetix.pregnancytracker.R

/** media3 player internals' posted tasks (ads media source, analytics collector, audio sink, preload manager, time bar), split from CaseRunnable by role; no app caller. */
class MediaPlayerTaskRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            2 -> {
                AdsMediaSource.d(target as AdsMediaSource)
                return
            }
            19 -> {
                DefaultAnalyticsCollector.R(target as DefaultAnalyticsCollector)
                return
            }
            20 -> {
                DefaultAudioSink.b(target as DefaultAudioSink)
                return
            }
            21 -> {
                DefaultPreloadManager.h(target as DefaultPreloadManager)
                return
            }
            25 -> {
                val bar = target as DefaultTimeBar
                bar.d(false)
                return
            }
        }
    }
}

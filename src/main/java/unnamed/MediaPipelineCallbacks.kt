/*
 * Implements five callback interfaces, with each method reading target as a different type.
 * onTimestamp reads it as EventHolder2, and accept reads it as a CueSampleWriter or an
 * ImmutableList.Builder. The two factory methods read it as RandomTrackSelection.Factory and as
 * ExtractorSource. Only accept looks at kind; every other method ignores it.
 */
package unnamed

import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import com.google.common.collect.ImmutableList

/** media3 pipeline callbacks R8 merged into CallbackDispatcher2 (CEA SEI timestamps, subtitle cues, adaptive track selection, progressive extractor); split by role, a library internal that no app code constructs. */
class MediaPipelineCallbacks(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ProgressiveMediaExtractor.Factory, TargetListener, TrackSelectionUtil.AdaptiveTrackSelectionFactory, TimedCallback, Consumer2 {
    override fun onTimestamp(timeUs: Long, buffer: c67) {
        CeaSeiReader.consumeSeiNalUnit(timeUs, buffer, (target as EventHolder2).outputs)
    }

    override fun accept(value: Any?) {
        when (kind) {
            // Kind 26 serializes the cues with their duration and always appends the sample. It
            // writes the sample only when no seek time is set or the cues end at or after it; with
            // seekTime 5000, cues ending at 4999 are kept but not written.
            26 -> {
                val cues = value as TimedCues
                val bundle = AlphabetFactory.serializeBundleWithBitmaps(
                    cues.cues,
                    cues.duration
                )
                val item = CueSample(bundle, cues.startTime)
                (target as CueSampleWriter).samples.add(item)
                // -9223372036854775807L marks an unset seek time
                if ((target as CueSampleWriter).seekTime == -9223372036854775807L || cues.endTime >= (target as CueSampleWriter).seekTime) {
                    (target as CueSampleWriter).writeSample(item)
                }
            }

            else -> {
                (target as ImmutableList.Builder<Any?>).add(value as TimedCues)
            }
        }
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition?): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    override fun createProgressiveMediaExtractor(id: PlayerId?): ProgressiveMediaExtractor {
        return ProgressiveMediaSource.Factory.a(target as ExtractorSource, id)
    }
}

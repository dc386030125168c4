package unnamed

import android.content.Context

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

/**
 * Factory for creating ExoPlayer instances with custom load control settings.
 */
internal object ExoPlayerFactory : (Context, DefaultMediaSourceFactory) -> ExoPlayer {

    /**
     * Creates an ExoPlayer instance with custom buffer durations.
     *
     * @param context The context whose application context is used.
     * @param mediaSourceFactory The media source factory to use.
     * @return A configured ExoPlayer instance.
     */
    @OptIn(UnstableApi::class)
    override fun invoke(context: Context, mediaSourceFactory: DefaultMediaSourceFactory): ExoPlayer {
        // The application context keeps the player from holding an Activity. Playback starts once
        // 1.5 s is buffered, or 7.5 s after a rebuffer, and the buffer is kept between 7.5 and 60
        // s.
        return ExoPlayer.Builder(context.applicationContext)
            .setMediaSourceFactory(mediaSourceFactory)
            .setLoadControl(
                DefaultLoadControl.Builder()
                    // min buffer, max buffer, buffer for playback, buffer for playback after rebuffer (ms)
                    .setBufferDurationsMs(
                        7500,
                        60000,
                        1500,
                        7500
                    )
                    .build()
            ).build()
    }
}

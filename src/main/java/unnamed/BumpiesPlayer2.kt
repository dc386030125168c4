package unnamed

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A file name ending in this is a directory, not a video file (its player needs the shared source factory). */
const val DIR_SANITY_CHECK = "/"

/**
 * The bumpie videos' shared player setup: [token] holds the media source factory that the bumpie
 * players read their videos through, made once from the application context.
 */
object BumpiesPlayer2 {

    class Token(val mediaSourceCreator: MediaSource.Factory)

    val token: StateFlow<Token?> by lazy {
        MutableStateFlow(PregBabyApplication.getInstance()?.let { Token(DefaultMediaSourceFactory(it)) })
    }
}

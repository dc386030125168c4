/*
 * Stateless function objects and lambdas, each fit to pass wherever a one-argument function is
 * expected: they set load-state flags, map or format values, test resources and criteria, and open
 * or release resources. Having no fields, one shared instance serves every caller.
 */
package unnamed

import android.content.res.Resources
import android.webkit.WebResourceResponse
import androidx.media3.exoplayer.ExoPlayer
import java.io.ByteArrayInputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

internal object MarkLoaded : Function1<LoadState, Unit> {
    override operator fun invoke(loadState: LoadState) {
        // Sets all three flags in one call, while MarkReady below sets only executeMode.
        loadState.is1p4aOrBelow = false
        loadState.executeMode = true
        loadState.isPremium = true
    }
}

internal val MarkReady: Function1<LoadState, Unit> = { it.executeMode = true }

/**
 * canonicalFile resolves "." and ".." segments and symbolic links, and can throw IOException from
 * the file system.
 */
internal val getPath: Function1<File, FilePath> = { FilePath(it.canonicalFile.absolutePath) }

internal object HeaderFormatter : Function1<Map.Entry<Token, Any?>, String> {
    /**
     * For a key whose value is "a" and the value byteArrayOf(1, 2), this yields "  a = 1, 2"; a
     * null value prints as "null".
     */
    override operator fun invoke(entry: Map.Entry<Token, Any?>) = buildString {
        val value = when (val v = entry.value) {
            is ByteArray -> v.joinToString(", ")
            else -> v.toString()
        }
        append("  ").append(entry.key.value).append(" = ").append(value)
    }
}

internal object Utf8BlankProvider : Function1<String, WebResourceResponse?> {
    override fun invoke(src: String): WebResourceResponse {
        val src = ""
        return WebResourceResponse(
            "text/javascript",
            Charsets.UTF_8.name(),
            ByteArrayInputStream(src.toByteArray(Charsets.UTF_8)),
        )
    }
}

internal object IsNightMode : Function1<Resources, Boolean> {
    // Night mode bits of uiMode set to "night yes".
    override operator fun invoke(resources: Resources) = (resources.configuration.uiMode and 0x30) == 32
}

internal object AlwaysTrue : Function1<Resources, Boolean> {
    override operator fun invoke(resources: Resources) = true
}

internal object URLOpener : Function1<UrlRequest, HttpURLConnection> {
    override operator fun invoke(request: UrlRequest): HttpURLConnection {
        // openConnection does not connect yet; the cast throws ClassCastException when the URL's
        // protocol is not HTTP or HTTPS.
        val conn = URL(request.url).openConnection() as HttpURLConnection
        return conn
    }
}

internal object IsAgeCriteria : Function1<Criteria, Boolean> {
    /**
     * Matches only by exact, case-sensitive key comparison.
     */
    override operator fun invoke(c: Criteria) = c.key == "age"
}

internal object IsGenderCriteria : Function1<Criteria, Boolean> {
    override operator fun invoke(c: Criteria) = c.key == "gender"
}

internal object ExoPlayerReleaser : Function1<ExoPlayer, Unit> {
    override operator fun invoke(player: ExoPlayer) {
        player.release()
    }
}

internal object Falser : Function1<ScreenBackgroundState, Boolean> {
    override operator fun invoke(sbs: ScreenBackgroundState) = false
}

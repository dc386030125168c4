/*
 * Sends one request body as a gzip-compressed JSON POST and turns the HTTP outcome into a
 * BackendResponse. sendRequest takes its read timeout and encoders from the BackendConfig target,
 * and its URL, optional API key and body from the request. Failures while connecting become status
 * 500. Failures while encoding or writing become status 400. A redirect returns its status and
 * Location URL, any other non-200 status returns that status alone, and a 200 returns the wait
 * time parsed from the response body.
 */
package unnamed

import com.fenvetix.pregbaby.databinding.BirthPreferencesInfoBinding

import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.source.preload.PreloadManagerListener
import androidx.recyclerview.widget.RecyclerView

import com.fenvetix.pregbaby.ui.contentcollection.landing.ContentCollectionLandingActivity
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksActivity
import com.fenvetix.pregbaby.ui.nav.more.MoreFragment
import com.fenvetix.pregbaby.ui.nav.tools.babynames.details.BabyNameDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.pdf.BirthPreferencesPdfActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.tab.ToolsFragment
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.ChipGroup
import com.google.firebase.encoders.EncodingException

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Google data transport's CCT backend request (a gzip-compressed JSON POST with the backend's
 * encoders), split out of MultiDispatcher. Library code (datatransport), which no app code calls.
 */
class CctBackendClient(val target: Any) {
    /**
     * Only failures while writing the body are turned into responses. IOExceptions from reading
     * the status or the response body propagate to the caller.
     */
    @Throws(IOException::class)
    fun sendRequest(request: BundleUtils): BackendResponse {

        // The target must be a BackendConfig, or this cast throws.
        val config = target as BackendConfig
        val url = request.url as URL
        val logTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30,000 ms (30 s). Only the read timeout comes from the
        // config.
        connection.connectTimeout = 30_000
        connection.readTimeout = config.readTimeout
        connection.doOutput = true
        // Redirects are not followed here, so a 3xx status reaches the check below and is returned
        // with its Location for the caller to act on.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // This header must match the GZIPOutputStream that wraps the body below.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")

        // The API key header is sent only when the request carries a key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        // The connection is opened when its output stream is first requested, so connect and DNS
        // failures surface inside this try.
        try {
            connection.outputStream.use { output ->
                GZIPOutputStream(output).use { wrappedOutput ->
                    val encoderConfig = config.dataEncoder.encoderConfig as EncoderConfig
                    // The encoder context writes JSON through a buffered writer into the gzip
                    // stream, using the object and value encoders, the fallback encoder and the
                    // null-handling setting from the config.
                    val context = JsonEncoderContext(
                        BufferedWriter(OutputStreamWriter(wrappedOutput)),
                        encoderConfig.objectEncoders,
                        encoderConfig.valueEncoders,
                        encoderConfig.fallbackEncoder,
                        encoderConfig.ignoreNullValues
                    )
                    context.add(request.requestBody as BackendRequest)
                    context.close()
                    // This flush pushes any buffered JSON into the gzip stream before the use
                    // blocks close it and the gzip trailer is written; text still in the buffer
                    // would be lost.
                    context.jsonWriter.flush()
                }
            }
        } catch (connectExc: ConnectException) {
            // ConnectException and UnknownHostException are IOException subclasses, so these
            // handlers must stay ahead of the IOException handler, or connection failures would be
            // reported as 400.
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", connectExc)
            return BackendResponse(500, null, 0L)
        } catch (unknownHostExc: UnknownHostException) {
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", unknownHostExc)
            return BackendResponse(500, null, 0L)
        } catch (encodingExc: EncodingException) {
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", encodingExc)
            return BackendResponse(400, null, 0L)
        } catch (ioExc: IOException) {
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", ioExc)
            return BackendResponse(400, null, 0L)
        }

        val responseCode = connection.responseCode
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, String.format("Status Code: %d", responseCode))
        }
        TransportLogging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        TransportLogging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // gets data from the URL and returns a response based on the HTTP status
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            // The redirect target is returned with a wait of 0, without a request body being read.
            val url2 = URL(connection.getHeaderField("Location"))
            return BackendResponse(responseCode, url2, 0L)
        }
        // Any other non-200 status is passed through with no URL and a wait of 0.
        if (responseCode != 200) {
            return BackendResponse(responseCode, null, 0L)
        }
        connection.inputStream.use { body ->
            val bodyIn: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(body)
            } else {
                body
            }
            bodyIn.use {
                // The wait time comes from the parsed body, and the use blocks close the streams
                // on return.
                val parse = ResponseParser.parse(BufferedReader(InputStreamReader(it)))
                return BackendResponse(responseCode, null, parse.nextRequestWaitMillis)
            }
        }
    }
}

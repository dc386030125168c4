@file:OptIn(ExperimentalStdlibApi::class)

package unnamed

import androidx.room.Room

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.webkit.WebView
import com.fenvetix.database.FenvetixDatabase
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddNoteActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import com.fenvetix.utils.android.json.DateTimeTypeAdapter
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Calendar
import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject

/**
 * The Open Measurement SDK's bridge calls into a web view (window.omidBridge), split out of
 * MixedTypeAdapter. Library code (IAB OM SDK in the ad SDKs), which no app code calls.
 */
object OmidBridgeScripts {
    /**
     * Calls a method on the page's omidBridge object, if the page defines one.
     * Null arguments become `null`, strings starting with "{" are passed as-is and
     * other strings are quoted. Runs on the view's handler thread when needed.
     */
    fun callBridge(view: WebView?, method: String?, vararg args: Any?) {
        // Nothing is sent when the view is null. With no args the call is just "method()".
        // Example: method "setState" with args (null, 5, "ready", "{\"a\":1}") gives
        // if(window.omidBridge!==undefined){omidBridge.setState(null,5,"ready",{"a":1})}.
        if (view != null) {
            val builder = StringBuilder(128)
            builder.append("if(window.omidBridge!==undefined){omidBridge.")
            builder.append(method)
            builder.append("(")
            if (args.size > 0) {
                for (arg in args) {
                    if (arg == null) {
                        builder.append("null")
                    } else if (arg !is String) {
                        builder.append(arg)
                    } else {
                        val text = arg.toString()
                        if (!text.startsWith("{")) {
                            builder.append('"')
                            builder.append(text)
                            builder.append('"')
                        } else {
                            builder.append(text)
                        }
                    }
                    builder.append(",")
                }
                // Removes the comma added after the last argument. This runs only when at least
                // one argument was appended, so it never cuts into the opening parenthesis.
                builder.setLength(builder.length - 1)
            }
            val script = builder.append(")}").toString()
            val handler: Handler? = view.handler
            // Posts to the view's handler only when the caller is on another looper. With no
            // handler, the script runs right away on the calling thread.
            if (handler != null && Looper.myLooper() != handler.looper) {
                handler.post(ScriptRunnable(this, view, script, 0))
                return
            }
            runScript(view, script)
        }
    }

    /** Evaluates the script, falling back to a javascript: URL when evaluation is not possible. */
    @JvmStatic
    fun runScript(view: WebView?, script: String?) {
        if (view != null && !TextUtils.isEmpty(script)) {
            try {
                // The javascript: URL fallback is taken only when evaluateJavascript throws
                // IllegalStateException. A null or empty script does nothing.
                view.evaluateJavascript(script!!, null)
            } catch (e: IllegalStateException) {
                view.loadUrl("javascript: " + script)
            }
        }
    }
}

/*
 * Tries each header parser in turn on the same stream and returns the first orientation one of
 * them recognises, or -1. Before any parser runs, the stream is marked. After each parser it is
 * reset to that mark, so every parser reads from the first byte.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.util.Property
import android.util.TypedValue
import android.util.Xml
import android.view.View
import android.view.Window
import android.widget.TextView
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregnancytracker.R
import com.bumptech.glide.load.ImageHeaderParser
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerializationException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Reads an image stream's EXIF orientation with the first header parser that knows it, resetting
 * the stream between parsers. This helper was merged into AppUtils7.
 */
object ImageOrientationReader {

    @JvmStatic
    fun getOrientation(parsers: List<HeaderParser>, `is`: InputStream?, byteArrayPool: BufferArrayPool): Int {
        // A missing stream gives -1, the same answer as when no parser knows the orientation.
        if (`is` == null) {
            return -1
        }

        val toRestore: InputStream
        // A stream that cannot mark is wrapped in a buffering stream backed by the pool, so that
        // reset can rewind it.
        if (!`is`.markSupported()) {
            toRestore = RewindableStream(`is`, byteArrayPool)
        } else {
            toRestore = `is`
        }
        // 5 MiB mark limit so every parser can rewind to the start
        toRestore.mark(5242880)
        // Parsers are asked in list order, and the first result other than -1 wins. An empty list
        // gives -1.
        for (parser in parsers) {
            try {
                val orientation = parser.getOrientation(toRestore, byteArrayPool)
                if (orientation != -1) {
                    return orientation
                }
            } finally {
                // The reset also runs when a parser throws, but the exception still leaves the
                // loop, so later parsers are not tried.
                toRestore.reset()
            }
        }
        return -1
    }

}

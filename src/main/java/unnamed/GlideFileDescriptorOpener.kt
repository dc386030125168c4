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
import com.google.firebase.components.ComponentRegistrar
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Calendar
import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject

/**
 * Glide's file opener for ParcelFileDescriptor data (its FileLoader's descriptor factory): opens a
 * file read-only and closes the descriptor. Split out of MixedTypeAdapter, whose kind R8 merged it
 * into; library code (Glide), which no app code calls.
 */
class GlideFileDescriptorOpener : FileDataOpener<ParcelFileDescriptor> {
    override fun dataClass(): Class<ParcelFileDescriptor> {
        return ParcelFileDescriptor::class.java
    }

    @Throws(FileNotFoundException::class)
    override fun open(file: File): ParcelFileDescriptor {
        // 268435456 is 0x10000000, ParcelFileDescriptor's read-only mode. A missing file raises
        // FileNotFoundException.
        return ParcelFileDescriptor.open(file, 268435456)
    }

    @Throws(IOException::class)
    override fun close(data: ParcelFileDescriptor) {
        data.close()
    }
}

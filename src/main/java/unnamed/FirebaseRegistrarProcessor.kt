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
 * Firebase's component registrar processor (names each component's factory), split out of
 * MixedTypeAdapter. Library code (firebase-common), which no app code calls.
 */
class FirebaseRegistrarProcessor : RegistrarProcessor {
    /** Wraps the factory of every named component so that it carries the component's name. */
    fun processRegistrar(registrar: ComponentRegistrar): List<ComponentEntry<*>> {
        val list = ArrayList<ComponentEntry<*>>()
        for (entry in registrar.components) {
            var component = entry
            val name = entry.name
            if (name != null) {
                val factory = NamedFactoryWrapper(4, name, entry)
                component = ComponentEntry(
                    name,
                    entry.dependencies,
                    entry.providedInterfaces,
                    entry.instantiation,
                    entry.componentType,
                    factory,
                    entry.publishedEvents
                )
            }
            // Components keep their registrar order. Unnamed ones are added unchanged.
            list.add(component)
        }
        return list
    }
}

/*
 * Resolves a JSON key to an element index of a SchemaNode. findElementIndex asks the node first
 * and, only when it reports -3 and the codec's cache option is on, looks the name up in a
 * name-to-index map built by NameIndexMapBuilder and cached per node in codec.buffer.
 * requireElementIndex turns a final -3 into a SerializationException.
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
 * Finds the index of a JSON key among a serial descriptor's element names, for the JSON
 * decoder. These helpers were merged into AppUtils7.
 */
object SerialElementLookup {

    @JvmStatic
    fun requireStructureKind(deserializer: JsonCodec2, descriptor: SchemaNode) {
        if (descriptor.kind != OptionTypes.FIRST) return
    }

    @JvmStatic
    fun findElementIndex(
        schema: SchemaNode,
        codec: JsonCodec2,
        name: String,
    ): Int {
        requireStructureKind(codec, schema)

        val index = schema.indexOfName(name)
        // Any index other than -3 is final; with caching off a -3 is returned as is.
        if (index != -3 || !codec.options.cacheEnabled) return index

        // Per-descriptor name map, built once and cached under cacheKey
        val cache = codec.buffer
        // The builder is only invoked when the node has no map stored under cacheKey yet; later
        // lookups for the same node reuse that map.
        val mapBuilder = NameIndexMapBuilder(1, schema, codec)
        val maps = cache.cacheMap as ConcurrentHashMap<Any?, Any?>
        val descriptorMap = maps[schema] as Map<*, *>?
        var names: Any? = descriptorMap?.get(cacheKey)
        if (names == null) {
            names = mapBuilder.invoke()
            var target = maps[schema]
            // The per-node map is created on the first store for that node, with room for two
            // entries.
            if (target == null) {
                target = ConcurrentHashMap<Any?, Any?>(2)
                maps[schema] = target
            }
            (target as MutableMap<Any?, Any?>)[cacheKey] = names
        }
        // A name absent from the built map still yields -3.
        return (names as Map<*, *>)[name] as Int? ?: -3
    }


    @JvmStatic
    fun requireElementIndex(
        schema: SchemaNode,
        deserializer: JsonCodec2,
        name: String,
        suffix: String,
    ): Int {
        val index = findElementIndex(schema, deserializer, name)
        // suffix is appended verbatim to the message after the quoted name.
        if (index == -3) {
            throw SerializationException("${schema.name} does not contain element with name '$name'$suffix")
        }
        return index
    }

}

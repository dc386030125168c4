/*
 * Reads one GraphQL response object key by key from a ResponseJsonReader and builds a
 * GraphQlResponse for the given operation. For "data", the operation's variables are first written
 * into an in-memory JSON buffer so that the names of the variables set to false can go to the
 * operation's adapter along with the custom scalar adapters. "errors" is parsed by hand into
 * GraphQlError values, "extensions" is read as a generic value, and any other top-level key is
 * skipped. The reader must sit on the response's opening brace, and the closing brace is consumed.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.nav.calendar.SlideShowDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregnancytracker.R
import com.google.android.material.tabs.TabLayout
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.jwplayer.api.json.helpers.CaptionJsonHelper
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.TreeSet
import java.util.UUID
import java.util.regex.Pattern

/**
 * Reads a GraphQL response (data, errors, extensions) for an operation with the operation's
 * data adapter. This helper was merged into AppUtils4.
 */
object GraphQlResponseReader {

    /**
     * Top-level keys may come in any order, and each local keeps the last value read for its key.
     * The errors list handed to the data adapters is whatever was read before "data", so it is
     * null when "errors" follows "data" in the JSON.
     */
    @JvmStatic
    fun readGraphQlResponse(
        reader: ResponseJsonReader,
        operation: GraphQlOperation,
        customScalarAdapters: ScalarAdapters
    ): GraphQlResponse {
        // The adapter's result is cast, so it has to be a BabyNamesState or null.
        var data: BabyNamesState? = null
        var errors: List<GraphQlError>? = null
        var extensions: Map<*, *>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "data" -> {
                    // The variables are written inside an object so that root() yields a map of
                    // variable name to value; for example {a: false, b: 10, c: true} gives
                    // falseVariables {a}, while null or true values are left out.
                    val variablesWriter = JsonBufferWriter()
                    variablesWriter.beginObject()
                    operation.serializeVariables(variablesWriter, customScalarAdapters)
                    variablesWriter.endObject()
                    val variables = variablesWriter.root() as Map<*, *>
                    // names of the variables that are explicitly false go to the data adapter
                    val falseVariables = variables.filterValues { it == false }.keys
                    // The caller's adapters are copied into a new map, so the ScalarAdapters built
                    // here does not hold the caller's map object.
                    val adapters = LinkedHashMap<Any?, Any?>()
                    adapters.putAll(customScalarAdapters.adaptersMap)
                    val dataAdapters = ScalarAdapters(adapters, falseVariables, errors)
                    val adapter = operation.adapter()
                    // A JSON null for data is consumed and gives null without calling the adapter.
                    data = (if (reader.peek() == JsonTokenType.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        adapter.fromJson(reader, dataAdapters)
                    }) as BabyNamesState?
                }

                "errors" -> {
                    // An explicit "errors": null gives an empty list, while a response without the
                    // key leaves errors null.
                    errors = if (reader.peek() == JsonTokenType.NULL) {
                        reader.nextNull()
                        listOf()
                    } else {
                        reader.beginArray()
                        mutableListOf<GraphQlError>().apply {
                            while (reader.hasNext()) {
                                reader.beginObject()
                                // The message stays "" when the key is missing or nextString
                                // returns null.
                                var message = ""
                                var locations: MutableList<SourceLocation>? = null
                                var path: MutableList<Any>? = null
                                // This local shadows the response-level extensions, so an error's
                                // extensions never reach the response's own extensions.
                                var extensions: Map<*, *>? = null
                                // Created only when the first unknown key turns up, so an error
                                // made up only of known keys keeps null here; a repeated unknown
                                // key keeps its last value.
                                var nonStandardFields: MutableMap<String, Any?>? = null
                                while (reader.hasNext()) {
                                    val name = reader.nextName()
                                    when (name) {
                                        "message" -> message = reader.nextString() ?: ""
                                        "locations" -> locations =
                                            if (reader.peek() == JsonTokenType.NULL) {
                                                reader.nextNull()
                                                null
                                            } else {
                                                mutableListOf<SourceLocation>().apply {
                                                    reader.beginArray()
                                                    while (reader.hasNext()) {
                                                        reader.beginObject()
                                                        // Line and column stay -1 when a location omits
                                                        // them, and any other key inside a location is
                                                        // skipped.
                                                        var line = -1
                                                        var column = -1
                                                        while (reader.hasNext()) {
                                                            when (reader.nextName()) {
                                                                "line" -> line = reader.nextInt()
                                                                "column" -> column =
                                                                    reader.nextInt()

                                                                else -> reader.skipValue()
                                                            }
                                                        }
                                                        reader.endObject()
                                                        add(SourceLocation(line, column, 2))
                                                    }
                                                    reader.endArray()
                                                }
                                            }

                                        "path" -> path = if (reader.peek() == JsonTokenType.NULL) {
                                            reader.nextNull()
                                            null
                                        } else {
                                            mutableListOf<Any>().apply {
                                                reader.beginArray()
                                                while (reader.hasNext()) {
                                                    // Number tokens become Int path segments and every
                                                    // other token is read as a string, so ["hero", 0,
                                                    // "name"] becomes "hero", 0, "name"; if nextString
                                                    // returns null, the !! throws.
                                                    when (reader.peek()) {
                                                        JsonTokenType.LONG, JsonTokenType.NUMBER ->
                                                            add(reader.nextInt())

                                                        else -> add(reader.nextString()!!)
                                                    }
                                                }
                                                reader.endArray()
                                            }
                                        }

                                        "extensions" -> extensions =
                                            JsonValueReader.readAny(reader) as? Map<*, *>

                                        else -> {
                                            if (nonStandardFields == null) nonStandardFields =
                                                mutableMapOf<String, Any?>()
                                            nonStandardFields[name] = JsonValueReader.readAny(reader)
                                        }
                                    }
                                }
                                reader.endObject()
                                add(GraphQlError(message, locations, path, extensions, nonStandardFields))
                            }
                            reader.endArray()
                        }
                    }
                }

                "extensions" -> extensions = JsonValueReader.readAny(reader) as? Map<*, *>

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // the generated id is not kept
        UUID.randomUUID()
        // A missing or non-object "extensions" gives an empty map rather than null.
        return GraphQlResponse(operation, data, errors, null, extensions ?: emptyMap<Any?, Any?>(), 4)
    }

}

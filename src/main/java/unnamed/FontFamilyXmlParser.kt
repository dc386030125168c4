/*
 * Parses a font-family XML resource into one of two results. When the root carries both authority
 * and providerPackage it returns a ProviderFontFamily of provider font requests; otherwise it
 * returns a FontFamilyFilesEntry listing its font child elements. parseFontFamily drives the pull
 * parser from the document start, reads the root's attributes through obtainAttributes, then walks
 * the children. loadCertificateArrays turns the referenced certificate resource into byte arrays
 * that every request shares. skipSubtree consumes the element the parser stands on so that the
 * walk resumes at its sibling. Null means the provider form has neither query nor fallbacks, or
 * the file form has no font child.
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
 * Reads a font-family XML resource: a provider font request or the list of bundled font files.
 * This helper was merged into AppUtils7.
 */
object FontFamilyXmlParser {

    /**
     * Expects the parser before the root element; when it returns, the parser stands on the root's
     * END_TAG, since every child is consumed whole.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    @JvmStatic
    fun parseFontFamily(parser: XmlResourceParser, resources: Resources): FontFamilyResult? {
        var type: Int
        val tag = "font-family"
        // The empty-bodied loop advances to the first START_TAG and stops at END_DOCUMENT, so a
        // document without any element throws below instead of looping.
        while ((parser.next().also { type = it }) != XmlPullParser.START_TAG
            && type != XmlPullParser.END_DOCUMENT) {
        }
        if (type != XmlPullParser.START_TAG) {
            throw XmlPullParserException("No start tag found")
        }

        // A root with any other name makes require throw, so only a font-family root reaches the
        // attribute reads.
        parser.require(XmlPullParser.START_TAG, null, tag)
        val name = parser.getName()
        if ("font-family" != name) {
            skipSubtree(parser)
            return null
        }
        // Absent attributes give strategy 1, a timeout of 500, certificate id 0 and null strings;
        // every value is read before recycle, since the array may not be used after it.
        val array = resources.obtainAttributes(Xml.asAttributeSet(parser), AttrIdLists.sliderAttrs)
        val authority = array.getString(0)
        val providerPackage = array.getString(5)
        val query = array.getString(6)
        val systemFontFamilyName = array.getString(2)
        val certsId = array.getResourceId(1, 0)
        val strategy = array.getInteger(3, 1)
        val timeoutMs = array.getInteger(4, 500)
        val familyName = array.getString(7)
        array.recycle()
        // The provider form needs both values; with only one of them set, the root is parsed as a
        // list of font files.
        if (authority != null && providerPackage != null) {
            val certs = loadCertificateArrays(resources, certsId)

            val fallbackRequests = ArrayList<ProviderFontRequest>()
            // Each child is consumed whole, so the END_TAG that ends this loop is the root's; text
            // and other events are passed over.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue
                }
                if ("fallback" == parser.getName()) {
                    val request = resources.obtainAttributes(
                        Xml.asAttributeSet(parser),
                        AttrIdLists.motionAttrs
                    ).use { b ->
                        val fQuery = b.getString(0)
                        val fSystem = b.getString(1)
                        val fName = b.getString(2)
                        // A fallback without a query aborts the whole parse, not just this
                        // element.
                        if (fQuery == null) {
                            throw XmlPullParserException(
                                "query attribute must be set in fallback element"
                            )
                        }
                        // For a self-closing fallback the next event is already its END_TAG, and
                        // nothing is skipped.
                        while (parser.next() != XmlPullParser.END_TAG) {
                            skipSubtree(parser)
                        }
                        ProviderFontRequest(
                            authority = authority,
                            providerPackage = providerPackage,
                            query = fQuery,
                            certificates = certs,
                            systemFontFamily = fSystem,
                            familyName = fName,
                        )
                    }
                    fallbackRequests.add(request)
                } else {
                    skipSubtree(parser)
                }
            }

            // Fallbacks take precedence: with even one of them, the root's query and
            // systemFontFamilyName are ignored. For example, query "a" with two fallbacks yields
            // two requests carrying the fallbacks' queries.
            if (fallbackRequests.isNotEmpty()) {
                return ProviderFontFamily(
                    fontRequests = fallbackRequests,
                    strategy = strategy,
                    timeoutMs = timeoutMs,
                    familyName = familyName,
                )
            }

            if (query == null) {
                Logger3.warn("The provider font XML requires query attribute or fallback children.")
                return null
            }

            // The root query goes first, then systemFontFamilyName as a second query. For example,
            // query "q" and name "s" give [q, s], both without systemFontFamily or familyName.
            val requests = ArrayList<ProviderFontRequest>()
            requests.add(
                ProviderFontRequest(
                    authority = authority,
                    providerPackage = providerPackage,
                    query = query,
                    certificates = certs,
                    systemFontFamily = null,
                    familyName = null,
                )
            )

            if (systemFontFamilyName != null) {
                requests.add(
                    ProviderFontRequest(
                        authority = authority,
                        providerPackage = providerPackage,
                        query = systemFontFamilyName,
                        certificates = certs,
                        systemFontFamily = null,
                        familyName = null,
                    )
                )
            }
            return ProviderFontFamily(
                fontRequests = requests,
                strategy = strategy,
                timeoutMs = timeoutMs,
                familyName = familyName,
            )
        }

        val fonts = ArrayList<FontFileEntry>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue
            }
            if ("font" == parser.getName()) {
                val array2 = resources.obtainAttributes(
                    Xml.asAttributeSet(parser),
                    AttrIdLists.chipAttrs
                )
                // Each value comes from the higher index when that index is set and from the lower
                // one otherwise; for example, weight comes from 8, else 1, else defaults to 400.
                // Italic holds only when the style value equals 1.
                val weightIdentifier = if (array2.hasValue(8)) 8 else 1
                val weight = array2.getInt(weightIdentifier, 400)
                val styleIdentifier = if (array2.hasValue(6)) 6 else 2
                val isItalic = 1 == array2.getInt(styleIdentifier, 0)
                val ttcIndexIdentifier = if (array2.hasValue(9)) 9 else 3
                val fileName = array2.getString(if (array2.hasValue(7)) 7 else 4)
                val ttcIndex = array2.getInt(ttcIndexIdentifier, 0)
                val resourceIdIndex = if (array2.hasValue(5)) 5 else 0
                // Id and path are read from the same index; a value that is not a resource
                // reference gives id 0.
                val resourceId = array2.getResourceId(resourceIdIndex, 0)
                val resourcePath = array2.getString(resourceIdIndex)
                array2.recycle()
                while (parser.next() != XmlPullParser.END_TAG) {
                    skipSubtree(parser)
                }
                fonts.add(
                    FontFileEntry(
                        resourcePath,
                        fileName,
                        isItalic,
                        weight,
                        ttcIndex,
                        resourceId
                    )
                )
            } else {
                skipSubtree(parser)
            }
        }

        // A family with no font children yields null rather than an empty entry.
        return if (fonts.isEmpty()) {
            null
        } else {
            FontFamilyFilesEntry(fonts.toTypedArray())
        }
    }


    /**
     * Returns one inner list per certificate set, each entry Base64-decoded; id 0 or an empty
     * array gives an empty list.
     */
    @JvmStatic
    fun loadCertificateArrays(resources: Resources, certsId: Int): List<List<ByteArray>> {
        if (certsId == 0) {
            return Collections.emptyList()
        }
        val array = resources.obtainTypedArray(certsId)
        val result: ArrayList<List<ByteArray>>
        try {
            if (array.length() == 0) {
                return Collections.emptyList()
            }
            result = ArrayList()
            // A reference as first entry means an array of string-array resources
            if (array.getType(0) == TypedValue.TYPE_REFERENCE) {
                // Only the first entry's type decides the form, and later entries whose resource
                // id is 0 are skipped. For example, [@array/a, @array/b] gives two lists.
                for (index in 0 until array.length()) {
                    val arrayId = array.getResourceId(index, 0)
                    if (arrayId != 0) {
                        val encoded = resources.getStringArray(arrayId)
                        val decoded = ArrayList<ByteArray>()
                        for (item in encoded) {
                            decoded.add(Base64.decode(item, 0))
                        }
                        result.add(decoded)
                    }
                }
            } else {
                // Otherwise certsId itself is one string array, giving a single inner list.
                val encoded = resources.getStringArray(certsId)
                val decoded = ArrayList<ByteArray>()
                for (item in encoded) {
                    decoded.add(Base64.decode(item, 0))
                }
                result.add(decoded)
            }
        } finally {
            // This also runs on the early empty return and when a decode throws.
            array.recycle()
        }
        return result
    }

    /**
     * Call with the parser on a START_TAG. depth counts the open elements, and the method returns
     * on the matching END_TAG; for example, <a><b/></a> goes 1, 2, 1, 0.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    @JvmStatic
    fun skipSubtree(parser: XmlPullParser) {
        var depth = 1
        while (depth > 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
            }
        }
    }

}

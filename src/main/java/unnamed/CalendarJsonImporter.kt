/*
 * Replaces locally stored calendar content with what a JSON stream describes, and bundles small
 * helpers for logging, view visibility, JSON null defaults and descriptor hashing.
 * importCalendarJson opens the writable database, compiles seven insert statements into shared
 * companion fields and opens a transaction. It then empties the tables and streams the top-level
 * object, handing "cards" to importCardsArray and "scheduledNotifications" to
 * importScheduledNotifications. importCardsArray binds and runs those statements as each nested
 * object closes, and closeStatements closes them before the transaction ends. The three log
 * helpers share one threshold, logLevel, and one message format from formatMessage.
 */
package unnamed

import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import kotlinx.serialization.descriptors.SerialDescriptor
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.text.TextUtils
import android.util.JsonReader
import android.util.JsonToken
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.fenvetix.database.FenvetixDatabase
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.tools.splitter.ToolsSplitterActivity
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.Locale

// The calendar JSON import and the app's small helpers; the library code R8 merged in here stands in
// Utf8Processor, AdRequestUserData, RoomTransactions, WorkSpecSchedule and CoroutineExceptionHandling.
class CalendarJsonImporter {

    companion object {

        /**
         * Reads an array of notification objects and inserts one row for each object that passes
         * the checks below; objects that fail them are dropped without any log. The reader must be
         * positioned at the array's opening bracket and is left just after its closing bracket.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun importScheduledNotifications(reader: JsonReader, context: Context) {
            // The value must be an actual array, so a JSON null in place of the whole
            // "scheduledNotifications" array makes beginArray throw.
            reader.beginArray()
            while (reader.hasNext()) {
                reader.beginObject()

                // The locals start as null so a missing key can be told apart from a present one.
                // For id this matters because nextLongOrZero turns a JSON null into 0: "id": null
                // still counts as present, while an absent "id" leaves it null and rejects the
                // object.
                var id: Long? = null
                var stageMappingId: String? = null
                var notificationTitle: String? = null
                var notificationTeaser: String? = null
                var targetUrl: String? = null

                while (reader.hasNext()) {
                    // Unknown keys are consumed with skipValue, so nested values of any shape are
                    // passed over. If a key repeats, the last value read wins, because each branch
                    // simply reassigns its local.
                    when (reader.nextName()) {
                        "id" -> id = nextLongOrZero(reader)
                        "stageMappingId" -> stageMappingId = nextStringOrEmpty(reader)
                        "title" -> notificationTitle = nextStringOrEmpty(reader)
                        "teaser" -> notificationTeaser = nextStringOrEmpty(reader)
                        "targetUrl" -> targetUrl = nextStringOrEmpty(reader)
                        else -> reader.skipValue()
                    }
                }

                reader.endObject()

                // An object is kept only when id was present, stageMappingId and targetUrl are
                // non-empty, and at least one of title and teaser is non-empty. Example:
                // {"id":3,"stageMappingId":"s","teaser":"t","targetUrl":"u"} passes with a null
                // title, while the same object without "targetUrl", or with both title and teaser
                // empty, is skipped.
                if (id != null && !TextUtils.isEmpty(stageMappingId) && (!TextUtils.isEmpty(notificationTitle) ||
                        !TextUtils.isEmpty(notificationTeaser)) && !TextUtils.isEmpty(targetUrl)) {
                    // Only one of title and teaser is required; the missing one is stored as an empty string.
                    if (TextUtils.isEmpty(notificationTitle)) {
                        notificationTitle = ""
                    }
                    if (TextUtils.isEmpty(notificationTeaser)) {
                        notificationTeaser = ""
                    }

                    // The repository is looked up again for each accepted object, and each insert
                    // happens as soon as its object is read, before the rest of the array is
                    // parsed.
                    val dao = FenvetixDatabase.migrations.dao(context).notificationRepository.value
                    // The non-null assertions hold because the check above rejected a null
                    // stageMappingId or targetUrl, and the two branches just before this replaced
                    // any null title or teaser with "".
                    val notification = UserStageNotificationEntity(
                        0L, id, stageMappingId!!, notificationTitle!!, notificationTeaser!!, targetUrl!!
                    )
                    dao.insert(notification)
                }
            }
            reader.endArray()
        }

        /**
         * Starts the activity from the fragment and reports the outcome as a boolean instead of
         * throwing. Any Throwable from startActivity, such as an intent with no matching activity
         * or a fragment not attached to a host, is logged under the tag "FragmentUtils" and turns
         * into false.
         */
        @JvmStatic
        fun startActivitySafely(fragment: Fragment, intent: Intent): Boolean {
            return try {
                fragment.startActivity(intent)
                true
            } catch (e: Throwable) {
                Logger.info("FragmentUtils", e) { "cannot start activity for $intent" }
                false
            }
        }

        /**
         * Logs the formatted message at error level, then posts a diagnostic event built from the
         * same message and arguments. The message is a String.format pattern for args, and the
         * first argument that is a Throwable, if any, is also attached to the event. Example:
         * reportError("Net", "failed: %s", ex) on thread "main" gives the text "main|failed: "
         * followed by ex.toString(), with ex attached.
         */
        @JvmStatic
        fun reportError(tag: String, message: String, vararg args: Any?) {
            // This log call sits outside the try, so it runs even when building or posting the
            // event fails. It writes only when logLevel is at least 1.
            logError(tag, message, *args)
            try {
                // firstOrNull gives null when no argument is a Throwable, and the cast to the
                // nullable Throwable? then yields null rather than failing.
                val throwable = args.firstOrNull { it is Throwable } as Throwable?
                val event = DiagnosticErrorEvent(tag, formatMessage(message, *args), throwable)
                val data = HashMap<String, Any>()
                data["event"] = event
                // The event travels in a map under the single key "event" and is posted under a
                // fixed name string.
                DiagnosticNotifier.post("SnowplowTrackerDiagnostic", data)
            } catch (e: Exception) {
                // Any Exception from building or posting the event is caught here, so a failed
                // post does not reach the caller. The fallback line goes through logVerbose, so it
                // appears only at logLevel 3 or higher.
                logVerbose("lla", "Error logger can't report the error: $e")
            }
        }

        /**
         * Writes to the Android verbose log only when logLevel is 3 or more. The three log helpers
         * share one scale: logError needs 1, logDebug 2 and logVerbose 3. With logLevel 2, errors
         * and debug lines appear but verbose ones do not, and the default 0 silences all three.
         * The message is formatted only after the level check passes.
         */
        @JvmStatic
        fun logVerbose(tag: String, message: String, vararg args: Any?) {
            if (logLevel >= 3) {
                // Every tag gets the same fixed prefix and "->" in front of the caller's tag, so
                // the three helpers' output can be filtered together.
                Log.v("SnowplowTracker->$tag", formatMessage(message, *args))
            }
        }

        /**
         * Returns a short reason string for the first condition that keeps the view from being
         * seen, or null when none applies. The checks run in a fixed order, so a detached view
         * reports "notAttached" even when it is also gone, and alpha is examined only once
         * visibility is VISIBLE. Only this view's own attachment, visibility flag and alpha are
         * checked.
         */
        @JvmStatic
        fun getNotVisibleReason(view: View): String? {
            if (!view.isAttachedToWindow) {
                return "notAttached"
            }
            val visibility = view.visibility
            // 8, 4 and 0 are the platform's View.GONE, View.INVISIBLE and View.VISIBLE constants.
            // Any other value falls through to "viewNotVisible".
            if (visibility == 8) {
                return "viewGone"
            }
            if (visibility == 4) {
                return "viewInvisible"
            }
            if (visibility != 0) {
                return "viewNotVisible"
            }
            // Only an alpha of exactly zero counts here. A view at alpha 0.01 is treated as
            // visible, and the method returns null.
            if (view.alpha == 0.0f) {
                return "viewAlphaZero"
            }
            return null
        }

        @JvmStatic
        fun closeStatements() {
            cardStatement?.close()
            cardArtifactStatement?.close()
            cardAdStatement?.close()
            cardBodyStatement?.close()
            cardSliderStatement?.close()
            cardAttributeStatement?.close()
            cardArticleStatement?.close()
        }

        /**
         * Debug-level counterpart of logVerbose; it writes only when logLevel is at least 2, with
         * the same tag prefix and message format.
         */
        @JvmStatic
        fun logDebug(tag: String, message: String, vararg args: Any?) {
            if (logLevel >= 2) {
                Log.d("SnowplowTracker->$tag", formatMessage(message, *args))
            }
        }

        /**
         * Error-level counterpart; it needs only logLevel 1, so it is the last of the three to be
         * silenced as the level drops toward 0.
         */
        @JvmStatic
        fun logError(tag: String, message: String, vararg args: Any?) {
            if (logLevel >= 1) {
                Log.e("SnowplowTracker->$tag", formatMessage(message, *args))
            }
        }

        /**
         * Looks up android.text.EmojiConsistency by reflection and calls its static
         * getEmojiConsistencySet, so this code runs on platform versions where that class does not
         * exist. Every failure path gives Collections.EMPTY_SET: a missing class or method, a null
         * result, any element that is not an IntArray, or any Throwable thrown during the lookup
         * or the cast. On success, the set the call produced is returned as is, with no copy made
         * here.
         */
        @JvmStatic
        fun getEmojiConsistencySet(): Set<*> {
            try {
                val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                    .invoke(null) ?: return Collections.EMPTY_SET
                val set = result as Set<*>
                for (item in set) {
                    // One element of the wrong type discards the whole set rather than being
                    // filtered out, so callers get either an empty set or a set whose elements are
                    // all IntArray.
                    if (item !is IntArray) {
                        return Collections.EMPTY_SET
                    }
                }
                return set
            } catch (e: Throwable) {
                return Collections.EMPTY_SET
            }
        }

        /**
         * Prefixes the formatted text with the calling thread's name and a vertical bar. Example:
         * on a thread named "main", formatMessage("got %d items", 3) returns "main|got 3 items".
         * String.format uses the default locale, and a pattern that does not fit its arguments
         * throws an IllegalFormatException.
         */
        @JvmStatic
        fun formatMessage(message: String, vararg args: Any?): String {
            val name = Thread.currentThread().name
            return name + "|" + String.format(message, *args)
        }

        /**
         * Reads a JSON number as a Long and maps a JSON null to 0. The null still has to be
         * consumed with skipValue; otherwise the reader would stay on that token and the caller's
         * next nextName call would fail. Any other token goes straight to nextLong, which throws
         * if the token cannot be read as a long.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun nextLongOrZero(reader: JsonReader): Long {
            return if (reader.peek() != JsonToken.NULL) {
                reader.nextLong()
            } else {
                reader.skipValue()
                0
            }
        }

        /**
         * Same pattern for strings: a JSON null is consumed and becomes "", so callers and the
         * insert statements never get a null string from this path. A missing key never reaches
         * this method; each caller covers that case with the defaults it binds or initialises
         * beforehand.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun nextStringOrEmpty(reader: JsonReader): String {
            return if (reader.peek() != JsonToken.NULL) {
                reader.nextString()
            } else {
                reader.skipValue()
                ""
            }
        }

        /**
         * Builds an Int hash from a descriptor's serialName, its type parameter descriptors, and
         * then, in element order, each element descriptor's serialName and each one's kind. Two
         * passes over the elements produce namesHash and kindsHash separately, and every part is
         * folded in with the factor 31, so reordering the elements changes the result. The
         * arithmetic wraps on Int overflow.
         */
        @JvmStatic
        fun descriptorHashCode(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int {
            // Arrays.hashCode over typeParameters uses each descriptor's own hashCode, and it is 1
            // for an empty array.
            val result = descriptor.serialName.hashCode() * 31 + Arrays.hashCode(typeParameters)
            var remaining = descriptor.elementsCount
            var namesHash = 1
            // For a descriptor with no elements, both loops are skipped and namesHash and
            // kindsHash stay 1. With a serialName hash h and no type parameters, the result is
            // then ((h*31 + 1)*31 + 1)*31 + 1.
            while (remaining > 0) {
                // elementsCount - remaining runs 0, 1, ..., count - 1.
                val element = descriptor.getElementDescriptor(descriptor.elementsCount - remaining)
                remaining--
                namesHash = namesHash * 31 + (element.serialName.hashCode())
            }
            // The counter is reset so the second pass visits the same indices, 0 to count - 1,
            // this time reading each element's kind.
            remaining = descriptor.elementsCount
            var kindsHash = 1
            while (remaining > 0) {
                val kind = descriptor.getElementDescriptor(descriptor.elementsCount - remaining).kind
                remaining--
                kindsHash = kindsHash * 31 + kind.hashCode()
            }
            // Combines the parts in a fixed order: name and parameters first, then element names,
            // then element kinds. Example with two elements named "a" and "b": namesHash = (1*31 +
            // hash("a"))*31 + hash("b").
            return (result * 31 + namesHash) * 31 + kindsHash
        }

        /**
         * Replaces the card tables and the notification store with the contents of a JSON stream,
         * and returns true only when the whole top-level object was read. The stream must hold one
         * object whose "cards" and "scheduledNotifications" keys may appear in either order; other
         * keys are skipped. The reader is closed in the finally block, which also closes the
         * stream passed in.
         */
        @JvmStatic
        fun importCalendarJson(context: Context, stream: InputStream): Boolean {
            // The database and statements are kept in companion fields rather than passed along,
            // because importCardsArray reads them from there. A second import started before this
            // one finishes would replace them under it, so only one import may run at a time.
            database = DatabaseHelper.getInstance(context).writableDatabase
            cardStatement = database!!
                .compileStatement("INSERT INTO card(cardId,stageMappingId,stageName,sortOrder,type,title,category,imageUrl,teaser,ctaText,targetUrl,cohorts) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
            cardArtifactStatement = database!!
                .compileStatement("INSERT INTO card_artifact(cardId,artifactId,section,baseUrl,shareUrl,topic,subtopic,videoId,jwVideoId,doNotTrack,videoLength,containsAffiliateLinks) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
            cardAdStatement = database!!
                .compileStatement("INSERT INTO card_ad_info(cardId,artifactId,adKeyword,adValues) VALUES (?, ?, ?, ?)")
            cardBodyStatement = database!!
                .compileStatement("INSERT INTO card_body(cardId,artifactId,sortOrder,type,value) VALUES (?, ?, ?, ?, ?)")
            cardAttributeStatement = database!!
                .compileStatement("INSERT INTO card_atribute(cardId,artifactId,name,value) VALUES (?, ?, ?, ?)")
            cardArticleStatement = database!!
                .compileStatement("INSERT INTO card_related_artifact(cardId,artifactId,title,url) VALUES (?, ?, ?, ?)")
            cardSliderStatement = database!!
                .compileStatement("INSERT INTO slides(cardId,artifactId,sortOrder,title,imageUrl,body,category,imageAltText,retailerText,priceText,buyLinkUrl,registryLinkUrl,imagePhotoCredit) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")

            // Table creation, deletion and every card insert run inside this one transaction. It
            // is committed only if setTransactionSuccessful is reached in the finally block, so a
            // failed parse rolls back whatever a yieldIfContendedSafely call in importCardsArray
            // has not already committed.
            database!!.beginTransaction()
            // CREATE TABLE IF NOT EXISTS leaves an existing table and its rows as they are; the
            // delete calls below are what empty it. The unique cardId constraint with ON CONFLICT
            // REPLACE means a second card with the same id replaces the first row instead of
            // failing.
            database!!.execSQL("CREATE TABLE IF NOT EXISTS card ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, stageMappingId TEXT, stageName TEXT, sortOrder INTEGER, type TEXT, category TEXT, title TEXT, imageUrl TEXT, teaser TEXT, ctaText TEXT, targetUrl TEXT, cohorts TEXT , CONSTRAINT unique_card_id UNIQUE (cardId) ON CONFLICT REPLACE );")
            // card_ad_info has no unique constraint, so every adInfo entry becomes its own row,
            // even one that exactly repeats another.
            database!!.execSQL("CREATE TABLE IF NOT EXISTS card_ad_info ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, adKeyword TEXT NOT NULL, adValues TEXT  );")
            // Here the unique key is cardId alone, so a card keeps at most one card_artifact row.
            // With two artifacts in one card's artifactData, the second insert replaces the first.
            database!!.execSQL("CREATE TABLE IF NOT EXISTS card_artifact ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, section INTEGER, baseUrl TEXT, shareUrl TEXT, topic TEXT, subtopic TEXT, videoId TEXT, jwVideoId TEXT, videoLength TEXT, doNotTrack INTEGER NOT NULL DEFAULT 0, containsAffiliateLinks TEXT , CONSTRAINT unique_card_id UNIQUE (cardId) ON CONFLICT REPLACE );")
            // The unique key covers all five data columns, so only exact duplicate body entries
            // collapse into one row. Entries that differ in any value, including sortOrder, all
            // stay.
            database!!.execSQL("CREATE TABLE IF NOT EXISTS card_body ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, sortOrder INTEGER, type TEXT, value TEXT , CONSTRAINT unique_card_id UNIQUE (cardId,artifactId,sortOrder,type,value) ON CONFLICT REPLACE );")
            // Slides are unique per card, artifact and sortOrder. Two slides of the same artifact
            // with equal sortOrder, including two that both lack it and default to 0, leave only
            // the later one.
            database!!.execSQL("CREATE TABLE IF NOT EXISTS slides ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, sortOrder INTEGER, title TEXT, imageUrl TEXT, body TEXT, category TEXT, imageAltText TEXT, retailerText TEXT, priceText TEXT, buyLinkUrl TEXT, registryLinkUrl TEXT, imagePhotoCredit TEXT , CONSTRAINT unique_card_id UNIQUE (cardId,artifactId,sortOrder) ON CONFLICT REPLACE );")
            // Attributes are unique on cardId and name only. artifactId is not part of the key, so
            // the same attribute name under two artifacts of one card keeps just the last one
            // read.
            database!!.execSQL("CREATE TABLE IF NOT EXISTS card_atribute ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, name TEXT, value TEXT , CONSTRAINT unique_card_id UNIQUE (cardId,name) ON CONFLICT REPLACE );")
            // Related artifacts are unique per card and title, so two links with the same title
            // keep only the later url.
            database!!.execSQL("CREATE TABLE IF NOT EXISTS card_related_artifact ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cardId TEXT NOT NULL, artifactId INTEGER NOT NULL, title TEXT, url TEXT , CONSTRAINT unique_row UNIQUE (cardId,title) ON CONFLICT REPLACE );")

            // A delete with a null where clause removes every row, which makes the import a full
            // replacement rather than a merge. Because they run inside the transaction, these
            // deletes are undone too when the import fails before any yield has committed them.
            database!!.delete("card", null, null)
            database!!.delete("card_artifact", null, null)
            database!!.delete("card_ad_info", null, null)
            database!!.delete("card_body", null, null)
            database!!.delete("card_atribute", null, null)
            database!!.delete("card_related_artifact", null, null)
            database!!.delete("slides", null, null)

            // The notification store is emptied through its DAO before parsing begins, ahead of
            // any inserts importScheduledNotifications makes.
            FenvetixDatabase.migrations.dao(context).notificationRepository.value.deleteAll()

            var successfulImport = false
            var reader: JsonReader? = null
            try {
                // The bytes are decoded as UTF-8, whatever the device's default charset is.
                reader = JsonReader(InputStreamReader(stream, StandardCharsets.UTF_8))
                reader.beginObject()
                // Keys of the top-level object are handled in the order they appear. Each branch
                // must consume exactly its own value, so the next nextName call lands on a key.
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "cards" -> importCardsArray(reader)
                        "scheduledNotifications" -> importScheduledNotifications(reader, context)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // This line is reached only when every value and the closing brace were read
                // without an exception, and that is the sole condition for committing.
                successfulImport = true
            } catch (e: IOException) {
                // A MalformedJsonException is an IOException and lands here too, so malformed JSON
                // makes the method return false. Other exceptions, such as an
                // IllegalStateException for a token of the wrong type, are not caught; they leave
                // the method after the finally block has rolled back.
                Logger.error("CalendarJsonReader", e, LogMessages(27))
            } finally {
                if (reader != null) {
                    try {
                        // Closing the JsonReader also closes the InputStreamReader and the
                        // InputStream passed in, so the caller must not use the stream afterwards.
                        reader.close()
                    } catch (e: IOException) {
                        Logger.error("CalendarJsonReader", e, LogMessages(27))
                    }
                }
                // The statements are closed on every path, before the transaction ends, and each
                // later import compiles fresh ones.
                closeStatements()
                if (successfulImport) {
                    // setTransactionSuccessful is called last and only on success. endTransaction
                    // then commits; without that call, endTransaction rolls back.
                    database!!.setTransactionSuccessful()
                }
                database!!.endTransaction()
            }
            return successfulImport
        }

        @JvmStatic
        fun toLowerCaseRoot(value: String?): String {
            if (value != null) {
                return value.lowercase(Locale.ROOT)
            }
            return ""
        }

        /**
         * Reads a JSON array of strings and joins them with separator ("," unless given). JSON nulls
         * become empty entries, and commas inside a value are kept as is. Example: ["a", null, "b"]
         * gives "a,,b", and [] gives "".
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readJoinedStrings(reader: JsonReader, separator: String = ","): String {
            // Each element goes through nextStringOrEmpty, which is where a JSON null turns into
            // an empty entry. The method needs an actual array, so a JSON null in place of the
            // array throws at beginArray.
            val values = ArrayList<String?>()
            reader.beginArray()
            while (reader.hasNext()) {
                values.add(nextStringOrEmpty(reader))
            }
            reader.endArray()
            // TextUtils.join calls toString on each element. With a single element, the result is
            // that element with no separator.
            return TextUtils.join(separator, values)
        }

        @JvmStatic
        fun toLowerCaseTrimmed(value: String?): String {
            return toLowerCaseRoot(value).trim()
        }

        // Holds a single element as itself and switches to an ArrayList once a second one is added.
        @JvmStatic
        fun addToInlineList(current: Any?, element: Any?): Any? {
            // A null current means nothing is stored yet, so the element itself becomes the value.
            // If that element is null, the result stays null and the next call starts over.
            if (current == null) {
                return element
            }
            // Any ArrayList in current is treated as the list form, even one that was stored as a
            // single element, so adding to a lone ArrayList element appends to it instead of
            // pairing it with the new one.
            if (current is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                (current as ArrayList<Any?>).add(element)
                return current
            }
            // The caller must keep the returned value, because from the second element on it is a
            // new list. Example: null then "a" gives "a", then "b" gives ["a", "b"], and then "c"
            // appends to that same list, giving ["a", "b", "c"].
            val list = ArrayList<Any?>(4)
            list.add(current)
            list.add(element)
            return list
        }

        @JvmStatic
        @Throws(IOException::class)
        fun importCardsArray(reader: JsonReader) {
            reader.beginArray()
            // Holds the current artifact's id for its nested rows. It is reset to 0 at the start
            // of each artifact and changes only when that artifact's "id" is read.
            var artifactIdCounter: Long
            while (reader.hasNext()) {
                // clearBindings turns every parameter into NULL, so each column is then bound to
                // "" or 0. Fields missing from the JSON are therefore stored as those defaults
                // instead of NULL.
                cardStatement!!.clearBindings()
                cardStatement!!.bindString(1, "")
                cardStatement!!.bindString(2, "")
                cardStatement!!.bindString(3, "")
                cardStatement!!.bindLong(4, 0)
                cardStatement!!.bindString(5, "")
                cardStatement!!.bindString(6, "")
                cardStatement!!.bindString(7, "")
                cardStatement!!.bindString(8, "")
                cardStatement!!.bindString(9, "")
                cardStatement!!.bindString(10, "")
                cardStatement!!.bindString(11, "")
                cardStatement!!.bindString(12, "")
                reader.beginObject()
                // Tracks this card's id for the check on artifactData and for the final insert. An
                // empty value means no usable id has been seen yet.
                var cardId: String = ""
                while (reader.hasNext()) {
                    val cardFieldName = reader.nextName()
                    when (cardFieldName) {
                        "id" -> {
                            cardId = nextStringOrEmpty(reader)
                            // nextStringOrEmpty never returns null, so this branch only reassigns
                            // "" to a value that is already empty.
                            if (TextUtils.isEmpty(cardId)) {
                                cardId = ""
                            }
                            cardStatement!!.bindString(1, cardId)
                        }
                        "stageMappingId" -> cardStatement!!.bindString(2, nextStringOrEmpty(reader))
                        "stageName" -> cardStatement!!.bindString(3, nextStringOrEmpty(reader))
                        "sortOrder" -> cardStatement!!.bindLong(4, nextLongOrZero(reader))
                        "type" -> cardStatement!!.bindString(5, nextStringOrEmpty(reader))
                        "title" -> cardStatement!!.bindString(6, nextStringOrEmpty(reader))
                        "category" -> cardStatement!!.bindString(7, nextStringOrEmpty(reader))
                        "imageUrl" -> cardStatement!!.bindString(8, nextStringOrEmpty(reader))
                        "teaser" -> cardStatement!!.bindString(9, nextStringOrEmpty(reader))
                        "ctaText" -> cardStatement!!.bindString(10, nextStringOrEmpty(reader))
                        "targetUrl" -> cardStatement!!.bindString(11, nextStringOrEmpty(reader))
                        // Joined as CalendarJsonReader stores them, for StringUtils.convertStringToArray.
                        "cohorts" -> if (reader.peek() == JsonToken.NULL) reader.skipValue() else
                            cardStatement!!.bindString(12, readJoinedStrings(reader, com.fenvetix.pregbaby.util.StringUtils.strSeparator))
                        "artifactData" -> {
                            // Artifacts are written with the card id known at this moment, so "id"
                            // has to come before "artifactData" in the card object. If it comes
                            // later, or is empty, the whole artifactData array is skipped and a
                            // warning logged, although the card row itself may still be inserted.
                            if (cardId.isEmpty()) {
                                reader.skipValue()
                                Logger.warn("CalendarJsonReader", null, LogMessages(28))
                                // continue moves on to the next key of the card object; skipValue
                                // has already consumed the array.
                                continue
                            }
                            // Each element of artifactData is one artifact object. It is bound
                            // into cardArtifactStatement and inserted when the object closes.
                            reader.beginArray()
                            while (reader.hasNext()) {
                                // These defaults cover parameters 1 to 11 only. Parameter 12,
                                // containsAffiliateLinks, stays NULL after clearBindings unless
                                // the artifact has that key.
                                cardArtifactStatement!!.clearBindings()
                                cardArtifactStatement!!.bindString(1, "")
                                cardArtifactStatement!!.bindLong(2, 0L)
                                cardArtifactStatement!!.bindLong(3, 0L)
                                cardArtifactStatement!!.bindString(4, "")
                                cardArtifactStatement!!.bindString(5, "")
                                cardArtifactStatement!!.bindString(6, "")
                                cardArtifactStatement!!.bindString(7, "")
                                cardArtifactStatement!!.bindString(8, "")
                                cardArtifactStatement!!.bindString(9, "")
                                cardArtifactStatement!!.bindString(10, "")
                                cardArtifactStatement!!.bindString(11, "")
                                // The card id overwrites the "" default bound to parameter 1 just
                                // above.
                                cardArtifactStatement!!.bindString(1, cardId)
                                // The counter is reset for each artifact, so a previous artifact's
                                // id never carries over into this one's nested rows.
                                artifactIdCounter = 0
                                reader.beginObject()
                                while (reader.hasNext()) {
                                    when (reader.nextName()) {
                                        "id" -> {
                                            // The same value feeds parameter 2 of this artifact
                                            // and the artifactId of every nested row read after
                                            // this point. Example: with {"id":7,"body":[…]}, body
                                            // rows get artifactId 7, but with {"body":[…],"id":7}
                                            // they get 0 while the artifact row still gets 7.
                                            artifactIdCounter = nextLongOrZero(reader)
                                            cardArtifactStatement!!.bindLong(2, artifactIdCounter)
                                        }

                                        "section" -> cardArtifactStatement!!.bindString(3, nextStringOrEmpty(reader))
                                        "baseUrl" -> cardArtifactStatement!!.bindString(4, nextStringOrEmpty(reader))
                                        "shareUrl" -> cardArtifactStatement!!.bindString(5, nextStringOrEmpty(reader))
                                        "topic" -> cardArtifactStatement!!.bindString(6, nextStringOrEmpty(reader))
                                        "subtopic" -> cardArtifactStatement!!.bindString(7, nextStringOrEmpty(reader))
                                        "videoId" -> cardArtifactStatement!!.bindLong(8, nextLongOrZero(reader))
                                        "jwVideoId" -> cardArtifactStatement!!.bindString(9, nextStringOrEmpty(reader))
                                        "videoLength" -> cardArtifactStatement!!.bindString(11, nextStringOrEmpty(reader))
                                        "doNotTrack" -> cardArtifactStatement!!.bindLong(10,
                                            if (reader.peek() == JsonToken.NULL) {
                                                // A JSON null must still be consumed. Null and false
                                                // both become 0, and true becomes 1.
                                                reader.skipValue()
                                                0L
                                            } else if (reader.nextBoolean()) 1L else 0L)
                                        "body" -> {
                                            // Each body entry becomes one row tied to this card
                                            // and to the artifact id read so far. Its own fields
                                            // are sortOrder, type and value; other keys are
                                            // skipped.
                                            reader.beginArray()
                                            while (reader.hasNext()) {
                                                cardBodyStatement!!.clearBindings()
                                                cardBodyStatement!!.bindString(1, "")
                                                cardBodyStatement!!.bindLong(2, 0L)
                                                cardBodyStatement!!.bindLong(3, 0L)
                                                cardBodyStatement!!.bindString(4, "")
                                                cardBodyStatement!!.bindString(5, "")
                                                cardBodyStatement!!.bindString(1, cardId)
                                                // artifactIdCounter is read now, not when the
                                                // artifact closes, which is why the artifact's "id"
                                                // must precede its nested arrays.
                                                cardBodyStatement!!.bindLong(2, artifactIdCounter)
                                                reader.beginObject()
                                                while (reader.hasNext()) {
                                                    when (reader.nextName()) {
                                                        "sortOrder" -> cardBodyStatement!!.bindLong(3, nextLongOrZero(reader))
                                                        "type" -> cardBodyStatement!!.bindString(4, nextStringOrEmpty(reader))
                                                        "value" -> cardBodyStatement!!.bindString(5, nextStringOrEmpty(reader))
                                                        else -> reader.skipValue()
                                                    }
                                                }
                                                reader.endObject()
                                                // The insert runs as each body entry closes, and an
                                                // exact duplicate replaces the earlier row under the
                                                // table's unique constraint.
                                                cardBodyStatement!!.executeInsert()
                                                // If another thread is waiting for the database,
                                                // yieldIfContendedSafely commits the transaction so
                                                // far and opens a new one. Rows and the earlier
                                                // deletes can therefore become permanent before the
                                                // import finishes. When no thread is waiting, it
                                                // returns without ending the transaction.
                                                database!!.yieldIfContendedSafely()
                                            }
                                            reader.endArray()
                                        }

                                        "adInfo" -> {
                                            // Each adInfo entry becomes one card_ad_info row
                                            // holding its keyword and its values array joined with
                                            // commas.
                                            reader.beginArray()
                                            while (reader.hasNext()) {
                                                cardAdStatement!!.clearBindings()
                                                cardAdStatement!!.bindString(1, "")
                                                cardAdStatement!!.bindLong(2, 0L)
                                                cardAdStatement!!.bindString(3, "")
                                                cardAdStatement!!.bindString(4, "")
                                                // Only keyword and values come from the entry
                                                // itself; cardId and artifactId come from the
                                                // enclosing card and artifact.
                                                cardAdStatement!!.bindString(1, cardId)
                                                cardAdStatement!!.bindLong(2, artifactIdCounter)
                                                reader.beginObject()
                                                // The "values" key must hold an array. Unlike
                                                // cohorts, a JSON null here is not skipped, and
                                                // beginArray in readJoinedStrings throws.
                                                while (reader.hasNext()) {
                                                    when (reader.nextName()) {
                                                        "keyword" -> cardAdStatement!!.bindString(3, nextStringOrEmpty(reader))
                                                        "values" -> cardAdStatement!!.bindString(4, readJoinedStrings(reader))
                                                        else -> reader.skipValue()
                                                    }
                                                }
                                                reader.endObject()
                                                cardAdStatement!!.executeInsert()
                                                database!!.yieldIfContendedSafely()
                                            }
                                            reader.endArray()
                                        }

                                        "slides" -> {
                                            // Each slide fills thirteen parameters. The first two
                                            // come from the enclosing card and artifact, and
                                            // parameters 3 to 13 come from the slide's own keys,
                                            // with "" or 0 when a key is absent.
                                            reader.beginArray()
                                            while (reader.hasNext()) {
                                                cardSliderStatement!!.clearBindings()
                                                cardSliderStatement!!.bindString(1, "")
                                                cardSliderStatement!!.bindLong(2, 0L)
                                                cardSliderStatement!!.bindLong(3, 0L)
                                                cardSliderStatement!!.bindString(4, "")
                                                cardSliderStatement!!.bindString(5, "")
                                                cardSliderStatement!!.bindString(6, "")
                                                cardSliderStatement!!.bindString(7, "")
                                                cardSliderStatement!!.bindString(8, "")
                                                cardSliderStatement!!.bindString(9, "")
                                                cardSliderStatement!!.bindString(10, "")
                                                cardSliderStatement!!.bindString(11, "")
                                                cardSliderStatement!!.bindString(12, "")
                                                cardSliderStatement!!.bindString(13, "")
                                                cardSliderStatement!!.bindString(1, cardId)
                                                cardSliderStatement!!.bindLong(2, artifactIdCounter)
                                                reader.beginObject()
                                                while (reader.hasNext()) {
                                                    when (reader.nextName()) {
                                                        "sortOrder" -> cardSliderStatement!!.bindLong(3, nextLongOrZero(reader))
                                                        "title" -> cardSliderStatement!!.bindString(4, nextStringOrEmpty(reader))
                                                        "imageUrl" -> cardSliderStatement!!.bindString(5, nextStringOrEmpty(reader))
                                                        "body" -> cardSliderStatement!!.bindString(6, nextStringOrEmpty(reader))
                                                        "category" -> cardSliderStatement!!.bindString(7, nextStringOrEmpty(reader))
                                                        "imageAltText" -> cardSliderStatement!!.bindString(8, nextStringOrEmpty(reader))
                                                        "retailerText" -> cardSliderStatement!!.bindString(9, nextStringOrEmpty(reader))
                                                        "priceText" -> cardSliderStatement!!.bindString(10, nextStringOrEmpty(reader))
                                                        "buyLinkUrl" -> cardSliderStatement!!.bindString(11, nextStringOrEmpty(reader))
                                                        "registryLinkUrl" -> cardSliderStatement!!.bindString(12, nextStringOrEmpty(reader))
                                                        "imagePhotoCredit" -> cardSliderStatement!!.bindString(13, nextStringOrEmpty(reader))
                                                        else -> reader.skipValue()
                                                    }
                                                }
                                                reader.endObject()
                                                // A later slide with the same card, artifact and
                                                // sortOrder replaces this row.
                                                cardSliderStatement!!.executeInsert()
                                                database!!.yieldIfContendedSafely()
                                            }
                                            reader.endArray()
                                        }

                                        "attributes" -> {
                                            // Each attribute is a name and a value, and the value
                                            // is an array of strings joined with commas, so
                                            // ["x","y"] is stored as "x,y".
                                            reader.beginArray()
                                            while (reader.hasNext()) {
                                                cardAttributeStatement!!.clearBindings()
                                                cardAttributeStatement!!.bindString(1, "")
                                                cardAttributeStatement!!.bindLong(2, 0L)
                                                cardAttributeStatement!!.bindString(3, "")
                                                cardAttributeStatement!!.bindString(4, "")
                                                cardAttributeStatement!!.bindString(1, cardId)
                                                cardAttributeStatement!!.bindLong(2, artifactIdCounter)
                                                reader.beginObject()
                                                while (reader.hasNext()) {
                                                    when (reader.nextName()) {
                                                        "name" -> cardAttributeStatement!!.bindString(3, nextStringOrEmpty(reader))
                                                        "value" -> cardAttributeStatement!!.bindString(4, readJoinedStrings(reader))
                                                        else -> reader.skipValue()
                                                    }
                                                }
                                                reader.endObject()
                                                // Because the unique key is cardId and name, this
                                                // insert replaces any earlier row of this card with
                                                // the same name, even one from a different artifact.
                                                cardAttributeStatement!!.executeInsert()
                                                database!!.yieldIfContendedSafely()
                                            }
                                            reader.endArray()
                                        }

                                        "relatedArtifacts" -> {
                                            // Each related artifact stores a title and a url. An
                                            // entry without a title is stored with "", so all
                                            // untitled entries of one card collapse into the last
                                            // one read.
                                            reader.beginArray()
                                            while (reader.hasNext()) {
                                                cardArticleStatement!!.clearBindings()
                                                cardArticleStatement!!.bindString(1, "")
                                                cardArticleStatement!!.bindLong(2, 0L)
                                                cardArticleStatement!!.bindString(3, "")
                                                cardArticleStatement!!.bindString(4, "")
                                                cardArticleStatement!!.bindString(1, cardId)
                                                cardArticleStatement!!.bindLong(2, artifactIdCounter)
                                                reader.beginObject()
                                                while (reader.hasNext()) {
                                                    when (reader.nextName()) {
                                                        "title" -> cardArticleStatement!!.bindString(3, nextStringOrEmpty(reader))
                                                        "url" -> cardArticleStatement!!.bindString(4, nextStringOrEmpty(reader))
                                                        else -> reader.skipValue()
                                                    }
                                                }
                                                reader.endObject()
                                                cardArticleStatement!!.executeInsert()
                                                database!!.yieldIfContendedSafely()
                                            }
                                            reader.endArray()
                                        }

                                        "containsAffiliateLinks" -> cardArtifactStatement!!.bindString(12,
                                            if (reader.peek() != JsonToken.NULL) reader.nextBoolean().toString() else {
                                                // A JSON null is consumed and stored as "false". A
                                                // boolean is stored as the text "true" or "false",
                                                // not as 0 or 1 the way doNotTrack is.
                                                reader.skipValue()
                                                "false"
                                            })
                                        else -> reader.skipValue()
                                    }
                                }
                                reader.endObject()
                                // The artifact row is inserted only after all of its keys, nested
                                // arrays included, have been read, so its nested rows are already
                                // written by then.
                                cardArtifactStatement!!.executeInsert()
                                database!!.yieldIfContendedSafely()
                            }
                            reader.endArray()
                        }

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // A card without a non-empty id is still parsed to its end, which moves the reader
                // past it, but no card row is inserted. Any artifactData seen while the id was
                // empty has already been skipped.
                if (cardId.isNotEmpty()) {
                    cardStatement!!.executeInsert()
                }
                // The yield runs for every card, inserted or not, with the same commit effect as
                // the yields after nested rows.
                database!!.yieldIfContendedSafely()
            }
            reader.endArray()
        }

        @JvmField
        var logDelegate: LogOutput? = null

        /**
         * Threshold for logError (1), logDebug (2) and logVerbose (3). The default 0 writes
         * nothing through those three helpers.
         */
        @JvmField
        var logLevel: Int = 0

        /**
         * Set by importCalendarJson to the helper's writable database and read by
         * importCardsArray. It is not cleared after an import.
         */
        @JvmField
        var database: SQLiteDatabase? = null

        /**
         * Insert into card with twelve parameters in the column order of its SQL. It is compiled
         * by importCalendarJson, closed by closeStatements and never reset to null.
         */
        @JvmField
        var cardStatement: SQLiteStatement? = null

        /**
         * Insert into card_artifact. Parameter 10 is doNotTrack and 11 is videoLength, following
         * the column list of the SQL rather than the table's declared column order.
         */
        @JvmField
        var cardArtifactStatement: SQLiteStatement? = null

        /**
         * Insert into card_ad_info with four parameters: card id, artifact id, keyword and joined
         * values.
         */
        @JvmField
        var cardAdStatement: SQLiteStatement? = null

        /**
         * Insert into card_body with five parameters: card id, artifact id, sortOrder, type and
         * value.
         */
        @JvmField
        var cardBodyStatement: SQLiteStatement? = null

        /**
         * Insert into slides with thirteen parameters, the most of the seven statements.
         */
        @JvmField
        var cardSliderStatement: SQLiteStatement? = null

        /**
         * Insert into card_atribute, spelled as the table is named, with card id, artifact id,
         * name and joined value.
         */
        @JvmField
        var cardAttributeStatement: SQLiteStatement? = null

        /**
         * Insert into card_related_artifact with card id, artifact id, title and url.
         */
        @JvmField
        var cardArticleStatement: SQLiteStatement? = null

        // Character code and advance width, every code 32..255 with the same width.
        @JvmField
        val FIXED_CHAR_WIDTHS = arrayOf(
            intArrayOf(32, 600), intArrayOf(33, 600), intArrayOf(34, 600), intArrayOf(35, 600), intArrayOf(36, 600),
            intArrayOf(37, 600), intArrayOf(38, 600), intArrayOf(39, 600), intArrayOf(40, 600), intArrayOf(41, 600),
            intArrayOf(42, 600), intArrayOf(43, 600), intArrayOf(44, 600), intArrayOf(45, 600), intArrayOf(46, 600),
            intArrayOf(47, 600), intArrayOf(48, 600), intArrayOf(49, 600), intArrayOf(50, 600), intArrayOf(51, 600),
            intArrayOf(52, 600), intArrayOf(53, 600), intArrayOf(54, 600), intArrayOf(55, 600), intArrayOf(56, 600),
            intArrayOf(57, 600), intArrayOf(58, 600), intArrayOf(59, 600), intArrayOf(60, 600), intArrayOf(61, 600),
            intArrayOf(62, 600), intArrayOf(63, 600), intArrayOf(64, 600), intArrayOf(65, 600), intArrayOf(66, 600),
            intArrayOf(67, 600), intArrayOf(68, 600), intArrayOf(69, 600), intArrayOf(70, 600), intArrayOf(71, 600),
            intArrayOf(72, 600), intArrayOf(73, 600), intArrayOf(74, 600), intArrayOf(75, 600), intArrayOf(76, 600),
            intArrayOf(77, 600), intArrayOf(78, 600), intArrayOf(79, 600), intArrayOf(80, 600), intArrayOf(81, 600),
            intArrayOf(82, 600), intArrayOf(83, 600), intArrayOf(84, 600), intArrayOf(85, 600), intArrayOf(86, 600),
            intArrayOf(87, 600), intArrayOf(88, 600), intArrayOf(89, 600), intArrayOf(90, 600), intArrayOf(91, 600),
            intArrayOf(92, 600), intArrayOf(93, 600), intArrayOf(94, 600), intArrayOf(95, 600), intArrayOf(96, 600),
            intArrayOf(97, 600), intArrayOf(98, 600), intArrayOf(99, 600), intArrayOf(100, 600), intArrayOf(101, 600),
            intArrayOf(102, 600), intArrayOf(103, 600), intArrayOf(104, 600), intArrayOf(105, 600), intArrayOf(106, 600),
            intArrayOf(107, 600), intArrayOf(108, 600), intArrayOf(109, 600), intArrayOf(110, 600), intArrayOf(111, 600),
            intArrayOf(112, 600), intArrayOf(113, 600), intArrayOf(114, 600), intArrayOf(115, 600), intArrayOf(116, 600),
            intArrayOf(117, 600), intArrayOf(118, 600), intArrayOf(119, 600), intArrayOf(120, 600), intArrayOf(121, 600),
            intArrayOf(122, 600), intArrayOf(123, 600), intArrayOf(124, 600), intArrayOf(125, 600), intArrayOf(126, 600),
            intArrayOf(127, 600), intArrayOf(128, 600), intArrayOf(129, 600), intArrayOf(130, 600), intArrayOf(131, 600),
            intArrayOf(132, 600), intArrayOf(133, 600), intArrayOf(134, 600), intArrayOf(135, 600), intArrayOf(136, 600),
            intArrayOf(137, 600), intArrayOf(138, 600), intArrayOf(139, 600), intArrayOf(140, 600), intArrayOf(141, 600),
            intArrayOf(142, 600), intArrayOf(143, 600), intArrayOf(144, 600), intArrayOf(145, 600), intArrayOf(146, 600),
            intArrayOf(147, 600), intArrayOf(148, 600), intArrayOf(149, 600), intArrayOf(150, 600), intArrayOf(151, 600),
            intArrayOf(152, 600), intArrayOf(153, 600), intArrayOf(154, 600), intArrayOf(155, 600), intArrayOf(156, 600),
            intArrayOf(157, 600), intArrayOf(158, 600), intArrayOf(159, 600), intArrayOf(160, 600), intArrayOf(161, 600),
            intArrayOf(162, 600), intArrayOf(163, 600), intArrayOf(164, 600), intArrayOf(165, 600), intArrayOf(166, 600),
            intArrayOf(167, 600), intArrayOf(168, 600), intArrayOf(169, 600), intArrayOf(170, 600), intArrayOf(171, 600),
            intArrayOf(172, 600), intArrayOf(173, 600), intArrayOf(174, 600), intArrayOf(175, 600), intArrayOf(176, 600),
            intArrayOf(177, 600), intArrayOf(178, 600), intArrayOf(179, 600), intArrayOf(180, 600), intArrayOf(181, 600),
            intArrayOf(182, 600), intArrayOf(183, 600), intArrayOf(184, 600), intArrayOf(185, 600), intArrayOf(186, 600),
            intArrayOf(187, 600), intArrayOf(188, 600), intArrayOf(189, 600), intArrayOf(190, 600), intArrayOf(191, 600),
            intArrayOf(192, 600), intArrayOf(193, 600), intArrayOf(194, 600), intArrayOf(195, 600), intArrayOf(196, 600),
            intArrayOf(197, 600), intArrayOf(198, 600), intArrayOf(199, 600), intArrayOf(200, 600), intArrayOf(201, 600),
            intArrayOf(202, 600), intArrayOf(203, 600), intArrayOf(204, 600), intArrayOf(205, 600), intArrayOf(206, 600),
            intArrayOf(207, 600), intArrayOf(208, 600), intArrayOf(209, 600), intArrayOf(210, 600), intArrayOf(211, 600),
            intArrayOf(212, 600), intArrayOf(213, 600), intArrayOf(214, 600), intArrayOf(215, 600), intArrayOf(216, 600),
            intArrayOf(217, 600), intArrayOf(218, 600), intArrayOf(219, 600), intArrayOf(220, 600), intArrayOf(221, 600),
            intArrayOf(222, 600), intArrayOf(223, 600), intArrayOf(224, 600), intArrayOf(225, 600), intArrayOf(226, 600),
            intArrayOf(227, 600), intArrayOf(228, 600), intArrayOf(229, 600), intArrayOf(230, 600), intArrayOf(231, 600),
            intArrayOf(232, 600), intArrayOf(233, 600), intArrayOf(234, 600), intArrayOf(235, 600), intArrayOf(236, 600),
            intArrayOf(237, 600), intArrayOf(238, 600), intArrayOf(239, 600), intArrayOf(240, 600), intArrayOf(241, 600),
            intArrayOf(242, 600), intArrayOf(243, 600), intArrayOf(244, 600), intArrayOf(245, 600), intArrayOf(246, 600),
            intArrayOf(247, 600), intArrayOf(248, 600), intArrayOf(249, 600), intArrayOf(250, 600), intArrayOf(251, 600),
            intArrayOf(252, 600), intArrayOf(253, 600), intArrayOf(254, 600), intArrayOf(255, 600)
        )

        // Character code, advance width, then pairs of following character code and kerning adjustment.
        @JvmField
        val CHAR_METRICS = arrayOf(
            intArrayOf(32, 250, 65, -55, 193, -55, 194, -55, 196, -55, 192, -55, 197, -55, 195, -55, 84, -30, 86, -45,
                87, -30, 89, -55, 221, -55, 159, -55),
            intArrayOf(33, 333), intArrayOf(34, 555), intArrayOf(35, 500), intArrayOf(36, 500), intArrayOf(37, 1000),
            intArrayOf(38, 833), intArrayOf(39, 278), intArrayOf(40, 333), intArrayOf(41, 333), intArrayOf(42, 500),
            intArrayOf(43, 570), intArrayOf(44, 250, 148, -45, 146, -55), intArrayOf(45, 333),
            intArrayOf(46, 250, 148, -55, 146, -55), intArrayOf(47, 278), intArrayOf(48, 500), intArrayOf(49, 500),
            intArrayOf(50, 500), intArrayOf(51, 500), intArrayOf(52, 500), intArrayOf(53, 500), intArrayOf(54, 500),
            intArrayOf(55, 500), intArrayOf(56, 500), intArrayOf(57, 500), intArrayOf(58, 333), intArrayOf(59, 333),
            intArrayOf(60, 570), intArrayOf(61, 570), intArrayOf(62, 570), intArrayOf(63, 500), intArrayOf(64, 930),
            intArrayOf(65, 722, 67, -55, 199, -55, 71, -55, 79, -45, 211, -45, 212, -45, 214, -45, 210, -45, 216, -45,
                213, -45, 81, -45, 84, -95, 85, -50, 218, -50, 219, -50, 220, -50, 217, -50, 86, -145, 87, -130, 89,
                -100, 221, -100, 159, -100, 112, -25, 146, -74, 117, -50, 250, -50, 251, -50, 252, -50, 249, -50, 118,
                -100, 119, -90, 121, -74, 253, -74, 255, -74),
            intArrayOf(66, 667, 65, -30, 193, -30, 194, -30, 196, -30, 192, -30, 197, -30, 195, -30, 85, -10, 218, -10,
                219, -10, 220, -10, 217, -10),
            intArrayOf(67, 722),
            intArrayOf(68, 722, 65, -35, 193, -35, 194, -35, 196, -35, 192, -35, 197, -35, 195, -35, 86, -40, 87, -40,
                89, -40, 221, -40, 159, -40, 46, -20),
            intArrayOf(69, 667),
            intArrayOf(70, 611, 65, -90, 193, -90, 194, -90, 196, -90, 192, -90, 197, -90, 195, -90, 97, -25, 225, -25,
                226, -25, 228, -25, 224, -25, 229, -25, 227, -25, 44, -92, 101, -25, 233, -25, 234, -25, 235, -25, 232,
                -25, 111, -25, 243, -25, 244, -25, 246, -25, 242, -25, 248, -25, 245, -25, 46, -110),
            intArrayOf(71, 778), intArrayOf(72, 778), intArrayOf(73, 389),
            intArrayOf(74, 500, 65, -30, 193, -30, 194, -30, 196, -30, 192, -30, 197, -30, 195, -30, 97, -15, 225, -15,
                226, -15, 228, -15, 224, -15, 229, -15, 227, -15, 101, -15, 233, -15, 234, -15, 235, -15, 232, -15, 111,
                -15, 243, -15, 244, -15, 246, -15, 242, -15, 248, -15, 245, -15, 46, -20, 117, -15, 250, -15, 251, -15,
                252, -15, 249, -15),
            intArrayOf(75, 778, 79, -30, 211, -30, 212, -30, 214, -30, 210, -30, 216, -30, 213, -30, 101, -25, 233, -25,
                234, -25, 235, -25, 232, -25, 111, -25, 243, -25, 244, -25, 246, -25, 242, -25, 248, -25, 245, -25, 117,
                -15, 250, -15, 251, -15, 252, -15, 249, -15, 121, -45, 253, -45, 255, -45),
            intArrayOf(76, 667, 84, -92, 86, -92, 87, -92, 89, -92, 221, -92, 159, -92, 148, -20, 146, -110, 121, -55,
                253, -55, 255, -55),
            intArrayOf(77, 944),
            intArrayOf(78, 722, 65, -20, 193, -20, 194, -20, 196, -20, 192, -20, 197, -20, 195, -20),
            intArrayOf(79, 778, 65, -40, 193, -40, 194, -40, 196, -40, 192, -40, 197, -40, 195, -40, 84, -40, 86, -50,
                87, -50, 88, -40, 89, -50, 221, -50, 159, -50),
            intArrayOf(80, 611, 65, -74, 193, -74, 194, -74, 196, -74, 192, -74, 197, -74, 195, -74, 97, -10, 225, -10,
                226, -10, 228, -10, 224, -10, 229, -10, 227, -10, 44, -92, 101, -20, 233, -20, 234, -20, 235, -20, 232,
                -20, 111, -20, 243, -20, 244, -20, 246, -20, 242, -20, 248, -20, 245, -20, 46, -110),
            intArrayOf(81, 778, 85, -10, 218, -10, 219, -10, 220, -10, 217, -10, 46, -20),
            intArrayOf(82, 722, 79, -30, 211, -30, 212, -30, 214, -30, 210, -30, 216, -30, 213, -30, 84, -40, 85, -30,
                218, -30, 219, -30, 220, -30, 217, -30, 86, -55, 87, -35, 89, -35, 221, -35, 159, -35),
            intArrayOf(83, 556),
            intArrayOf(84, 667, 65, -90, 193, -90, 194, -90, 196, -90, 192, -90, 197, -90, 195, -90, 79, -18, 211, -18,
                212, -18, 214, -18, 210, -18, 216, -18, 213, -18, 97, -92, 225, -92, 226, -52, 228, -52, 224, -52, 229,
                -92, 227, -52, 58, -74, 44, -74, 101, -92, 233, -92, 234, -92, 235, -52, 232, -52, 45, -92, 105, -18,
                237, -18, 111, -92, 243, -92, 244, -92, 246, -92, 242, -92, 248, -92, 245, -92, 46, -90, 114, -74, 59,
                -74, 117, -92, 250, -92, 251, -92, 252, -92, 249, -92, 119, -74, 121, -34, 253, -34, 255, -34),
            intArrayOf(85, 722, 65, -60, 193, -60, 194, -60, 196, -60, 192, -60, 197, -60, 195, -60, 44, -50, 46, -50),
            intArrayOf(86, 722, 65, -135, 193, -135, 194, -135, 196, -135, 192, -135, 197, -135, 195, -135, 71, -30, 79,
                -45, 211, -45, 212, -45, 214, -45, 210, -45, 216, -45, 213, -45, 97, -92, 225, -92, 226, -92, 228, -92,
                224, -92, 229, -92, 227, -92, 58, -92, 44, -129, 101, -100, 233, -100, 234, -100, 235, -100, 232, -100,
                45, -74, 105, -37, 237, -37, 238, -37, 239, -37, 236, -37, 111, -100, 243, -100, 244, -100, 246, -100,
                242, -100, 248, -100, 245, -100, 46, -145, 59, -92, 117, -92, 250, -92, 251, -92, 252, -92, 249, -92),
            intArrayOf(87, 1000, 65, -120, 193, -120, 194, -120, 196, -120, 192, -120, 197, -120, 195, -120, 79, -10,
                211, -10, 212, -10, 214, -10, 210, -10, 216, -10, 213, -10, 97, -65, 225, -65, 226, -65, 228, -65, 224,
                -65, 229, -65, 227, -65, 58, -55, 44, -92, 101, -65, 233, -65, 234, -65, 235, -65, 232, -65, 45, -37,
                105, -18, 237, -18, 111, -75, 243, -75, 244, -75, 246, -75, 242, -75, 248, -75, 245, -75, 46, -92, 59,
                -55, 117, -50, 250, -50, 251, -50, 252, -50, 249, -50, 121, -60, 253, -60, 255, -60),
            intArrayOf(88, 722),
            intArrayOf(89, 722, 65, -110, 193, -110, 194, -110, 196, -110, 192, -110, 197, -110, 195, -110, 79, -35,
                211, -35, 212, -35, 214, -35, 210, -35, 216, -35, 213, -35, 97, -85, 225, -85, 226, -85, 228, -85, 224,
                -85, 229, -85, 227, -85, 58, -92, 44, -92, 101, -111, 233, -111, 234, -111, 235, -71, 232, -71, 45, -92,
                105, -37, 237, -37, 111, -111, 243, -111, 244, -111, 246, -111, 242, -111, 248, -111, 245, -111, 46,
                -92, 59, -92, 117, -92, 250, -92, 251, -92, 252, -92, 249, -92),
            intArrayOf(90, 667), intArrayOf(91, 333), intArrayOf(92, 278), intArrayOf(93, 333), intArrayOf(94, 581),
            intArrayOf(95, 500), intArrayOf(96, 333), intArrayOf(97, 500, 118, -25),
            intArrayOf(98, 556, 98, -10, 46, -40, 117, -20, 250, -20, 251, -20, 252, -20, 249, -20, 118, -15),
            intArrayOf(99, 444),
            intArrayOf(100, 556, 119, -15), intArrayOf(101, 444, 118, -15),
            intArrayOf(102, 333, 44, -15, 105, -25, 111, -25, 243, -25, 244, -25, 246, -25, 242, -25, 248, -25, 245,
                -25, 46, -15, 148, 50, 146, 55),
            intArrayOf(103, 500, 46, -15), intArrayOf(104, 556, 121, -15, 253, -15, 255, -15),
            intArrayOf(105, 278, 118, -10),
            intArrayOf(106, 333),
            intArrayOf(107, 556, 101, -10, 233, -10, 234, -10, 235, -10, 232, -10, 111, -15, 243, -15, 244, -15, 246,
                -15, 242, -15, 248, -15, 245, -15, 121, -15, 253, -15, 255, -15),
            intArrayOf(108, 278), intArrayOf(109, 833), intArrayOf(110, 556, 118, -40),
            intArrayOf(111, 500, 118, -10, 119, -10), intArrayOf(112, 556), intArrayOf(113, 556),
            intArrayOf(114, 444, 99, -18, 231, -18, 44, -92, 101, -18, 233, -18, 234, -18, 235, -18, 232, -18, 103, -10,
                45, -37, 110, -15, 241, -15, 111, -18, 243, -18, 244, -18, 246, -18, 242, -18, 248, -18, 245, -18, 112,
                -10, 46, -100, 113, -18, 118, -10),
            intArrayOf(115, 389), intArrayOf(116, 333), intArrayOf(117, 556),
            intArrayOf(118, 500, 97, -10, 225, -10, 226, -10, 228, -10, 224, -10, 229, -10, 227, -10, 44, -55, 101, -10,
                233, -10, 234, -10, 235, -10, 232, -10, 111, -10, 243, -10, 244, -10, 246, -10, 242, -10, 248, -10, 245,
                -10, 46, -70),
            intArrayOf(119, 722, 44, -55, 111, -10, 243, -10, 244, -10, 246, -10, 242, -10, 248, -10, 245, -10, 46,
                -70),
            intArrayOf(120, 500),
            intArrayOf(121, 500, 44, -55, 101, -10, 233, -10, 234, -10, 235, -10, 232, -10, 111, -25, 243, -25, 244,
                -25, 246, -25, 242, -25, 248, -25, 245, -25, 46, -70),
            intArrayOf(122, 444), intArrayOf(123, 394), intArrayOf(124, 220), intArrayOf(125, 394), intArrayOf(126, 520),
            intArrayOf(127, 250), intArrayOf(128, 500), intArrayOf(129, 250), intArrayOf(130, 333), intArrayOf(131, 500),
            intArrayOf(132, 500), intArrayOf(133, 1000), intArrayOf(134, 500), intArrayOf(135, 500),
            intArrayOf(136, 333), intArrayOf(137, 1000), intArrayOf(138, 556), intArrayOf(139, 333),
            intArrayOf(140, 1000), intArrayOf(141, 250), intArrayOf(142, 667), intArrayOf(143, 250),
            intArrayOf(144, 250),
            intArrayOf(145, 333, 65, -10, 193, -10, 194, -10, 196, -10, 192, -10, 197, -10, 195, -10, 145, -63),
            intArrayOf(146, 333, 100, -20, 146, -63, 114, -20, 115, -37, 154, -37, 32, -74, 118, -20),
            intArrayOf(147, 500, 65, -10, 193, -10, 194, -10, 196, -10, 192, -10, 197, -10, 195, -10),
            intArrayOf(148, 500), intArrayOf(149, 350), intArrayOf(150, 500), intArrayOf(151, 1000),
            intArrayOf(152, 333), intArrayOf(153, 1000), intArrayOf(154, 389), intArrayOf(155, 333),
            intArrayOf(156, 722), intArrayOf(157, 250), intArrayOf(158, 444),
            intArrayOf(159, 722, 65, -110, 193, -110, 194, -110, 196, -110, 192, -110, 197, -110, 195, -110, 79, -35,
                211, -35, 212, -35, 214, -35, 210, -35, 216, -35, 213, -35, 97, -85, 225, -85, 226, -85, 228, -85, 224,
                -85, 229, -85, 227, -85, 58, -92, 44, -92, 101, -111, 233, -111, 234, -111, 235, -71, 232, -71, 45, -92,
                105, -37, 237, -37, 111, -111, 243, -111, 244, -111, 246, -111, 242, -111, 248, -111, 245, -111, 46,
                -92, 59, -92, 117, -92, 250, -92, 251, -92, 252, -92, 249, -92),
            intArrayOf(160, 250), intArrayOf(161, 333), intArrayOf(162, 500), intArrayOf(163, 500), intArrayOf(164, 500),
            intArrayOf(165, 500), intArrayOf(166, 220), intArrayOf(167, 500), intArrayOf(168, 333), intArrayOf(169, 747),
            intArrayOf(170, 300), intArrayOf(171, 500), intArrayOf(172, 570), intArrayOf(173, 250), intArrayOf(174, 747),
            intArrayOf(175, 333), intArrayOf(176, 400), intArrayOf(177, 570), intArrayOf(178, 300), intArrayOf(179, 300),
            intArrayOf(180, 333), intArrayOf(181, 556), intArrayOf(182, 540), intArrayOf(183, 250), intArrayOf(184, 333),
            intArrayOf(185, 300), intArrayOf(186, 330), intArrayOf(187, 500), intArrayOf(188, 750), intArrayOf(189, 750),
            intArrayOf(190, 750), intArrayOf(191, 500),
            intArrayOf(192, 722, 67, -55, 199, -55, 71, -55, 79, -45, 211, -45, 212, -45, 214, -45, 210, -45, 216, -45,
                213, -45, 81, -45, 84, -95, 85, -50, 218, -50, 219, -50, 220, -50, 217, -50, 86, -145, 87, -130, 89,
                -100, 221, -100, 159, -100, 112, -25, 146, -74, 117, -50, 250, -50, 251, -50, 252, -50, 249, -50, 118,
                -100, 119, -90, 121, -74, 253, -74, 255, -74),
            intArrayOf(193, 722, 67, -55, 199, -55, 71, -55, 79, -45, 211, -45, 212, -45, 214, -45, 210, -45, 216, -45,
                213, -45, 81, -45, 84, -95, 85, -50, 218, -50, 219, -50, 220, -50, 217, -50, 86, -145, 87, -130, 89,
                -100, 221, -100, 159, -100, 112, -25, 146, -74, 117, -50, 250, -50, 251, -50, 252, -50, 249, -50, 118,
                -100, 119, -90, 121, -74, 253, -74, 255, -74),
            intArrayOf(194, 722, 67, -55, 199, -55, 71, -55, 79, -45, 211, -45, 212, -45, 214, -45, 210, -45, 216, -45,
                213, -45, 81, -45, 84, -95, 85, -50, 218, -50, 219, -50, 220, -50, 217, -50, 86, -145, 87, -130, 89,
                -100, 221, -100, 159, -100, 112, -25, 146, -74, 117, -50, 250, -50, 251, -50, 252, -50, 249, -50, 118,
                -100, 119, -90, 121, -74, 253, -74, 255, -74),
            intArrayOf(195, 722, 67, -55, 199, -55, 71, -55, 79, -45, 211, -45, 212, -45, 214, -45, 210, -45, 216, -45,
                213, -45, 81, -45, 84, -95, 85, -50, 218, -50, 219, -50, 220, -50, 217, -50, 86, -145, 87, -130, 89,
                -100, 221, -100, 159, -100, 112, -25, 146, -74, 117, -50, 250, -50, 251, -50, 252, -50, 249, -50, 118,
                -100, 119, -90, 121, -74, 253, -74, 255, -74),
            intArrayOf(196, 722, 67, -55, 199, -55, 71, -55, 79, -45, 211, -45, 212, -45, 214, -45, 210, -45, 216, -45,
                213, -45, 81, -45, 84, -95, 85, -50, 218, -50, 219, -50, 220, -50, 217, -50, 86, -145, 87, -130, 89,
                -100, 221, -100, 159, -100, 112, -25, 146, -74, 117, -50, 250, -50, 251, -50, 252, -50, 249, -50, 118,
                -100, 119, -90, 121, -74, 253, -74, 255, -74),
            intArrayOf(197, 722, 67, -55, 199, -55, 71, -55, 79, -45, 211, -45, 212, -45, 214, -45, 210, -45, 216, -45,
                213, -45, 81, -45, 84, -95, 85, -50, 218, -50, 219, -50, 220, -50, 217, -50, 86, -145, 87, -130, 89,
                -100, 221, -100, 159, -100, 112, -25, 146, -74, 117, -50, 250, -50, 251, -50, 252, -50, 249, -50, 118,
                -100, 119, -90, 121, -74, 253, -74, 255, -74),
            intArrayOf(198, 1000), intArrayOf(199, 722), intArrayOf(200, 667), intArrayOf(201, 667),
            intArrayOf(202, 667), intArrayOf(203, 667), intArrayOf(204, 389), intArrayOf(205, 389),
            intArrayOf(206, 389), intArrayOf(207, 389), intArrayOf(208, 722),
            intArrayOf(209, 722, 65, -20, 193, -20, 194, -20, 196, -20, 192, -20, 197, -20, 195, -20),
            intArrayOf(210, 778, 65, -40, 193, -40, 194, -40, 196, -40, 192, -40, 197, -40, 195, -40, 84, -40, 86, -50,
                87, -50, 88, -40, 89, -50, 221, -50, 159, -50),
            intArrayOf(211, 778, 65, -40, 193, -40, 194, -40, 196, -40, 192, -40, 197, -40, 195, -40, 84, -40, 86, -50,
                87, -50, 88, -40, 89, -50, 221, -50, 159, -50),
            intArrayOf(212, 778, 65, -40, 193, -40, 194, -40, 196, -40, 192, -40, 197, -40, 195, -40, 84, -40, 86, -50,
                87, -50, 88, -40, 89, -50, 221, -50, 159, -50),
            intArrayOf(213, 778, 65, -40, 193, -40, 194, -40, 196, -40, 192, -40, 197, -40, 195, -40, 84, -40, 86, -50,
                87, -50, 88, -40, 89, -50, 221, -50, 159, -50),
            intArrayOf(214, 778, 65, -40, 193, -40, 194, -40, 196, -40, 192, -40, 197, -40, 195, -40, 84, -40, 86, -50,
                87, -50, 88, -40, 89, -50, 221, -50, 159, -50),
            intArrayOf(215, 570),
            intArrayOf(216, 778, 65, -40, 193, -40, 194, -40, 196, -40, 192, -40, 197, -40, 195, -40, 84, -40, 86, -50,
                87, -50, 88, -40, 89, -50, 221, -50, 159, -50),
            intArrayOf(217, 722, 65, -60, 193, -60, 194, -60, 196, -60, 192, -60, 197, -60, 195, -60, 44, -50, 46, -50),
            intArrayOf(218, 722, 65, -60, 193, -60, 194, -60, 196, -60, 192, -60, 197, -60, 195, -60, 44, -50, 46, -50),
            intArrayOf(219, 722, 65, -60, 193, -60, 194, -60, 196, -60, 192, -60, 197, -60, 195, -60, 44, -50, 46, -50),
            intArrayOf(220, 722, 65, -60, 193, -60, 194, -60, 196, -60, 192, -60, 197, -60, 195, -60, 44, -50, 46, -50),
            intArrayOf(221, 722, 65, -110, 193, -110, 194, -110, 196, -110, 192, -110, 197, -110, 195, -110, 79, -35,
                211, -35, 212, -35, 214, -35, 210, -35, 216, -35, 213, -35, 97, -85, 225, -85, 226, -85, 228, -85, 224,
                -85, 229, -85, 227, -85, 58, -92, 44, -92, 101, -111, 233, -111, 234, -111, 235, -71, 232, -71, 45, -92,
                105, -37, 237, -37, 111, -111, 243, -111, 244, -111, 246, -111, 242, -111, 248, -111, 245, -111, 46,
                -92, 59, -92, 117, -92, 250, -92, 251, -92, 252, -92, 249, -92),
            intArrayOf(222, 611), intArrayOf(223, 556), intArrayOf(224, 500, 118, -25),
            intArrayOf(225, 500, 118, -25), intArrayOf(226, 500, 118, -25), intArrayOf(227, 500, 118, -25),
            intArrayOf(228, 500, 118, -25), intArrayOf(229, 500, 118, -25), intArrayOf(230, 722), intArrayOf(231, 444),
            intArrayOf(232, 444, 118, -15), intArrayOf(233, 444, 118, -15), intArrayOf(234, 444, 118, -15),
            intArrayOf(235, 444, 118, -15), intArrayOf(236, 278, 118, -10), intArrayOf(237, 278, 118, -10),
            intArrayOf(238, 278, 118, -10), intArrayOf(239, 278, 118, -10), intArrayOf(240, 500),
            intArrayOf(241, 556, 118, -40),
            intArrayOf(242, 500, 118, -10, 119, -10), intArrayOf(243, 500, 118, -10, 119, -10),
            intArrayOf(244, 500, 118, -10, 119, -10), intArrayOf(245, 500, 118, -10, 119, -10),
            intArrayOf(246, 500, 118, -10, 119, -10), intArrayOf(247, 570), intArrayOf(248, 500, 118, -10, 119, -10),
            intArrayOf(249, 556), intArrayOf(250, 556), intArrayOf(251, 556), intArrayOf(252, 556),
            intArrayOf(253, 500, 44, -55, 101, -10, 233, -10, 234, -10, 235, -10, 232, -10, 111, -25, 243, -25, 244,
                -25, 246, -25, 242, -25, 248, -25, 245, -25, 46, -70),
            intArrayOf(254, 556),
            intArrayOf(255, 500, 44, -55, 101, -10, 233, -10, 234, -10, 235, -10, 232, -10, 111, -25, 243, -25, 244,
                -25, 246, -25, 242, -25, 248, -25, 245, -25, 46, -70)
        )
    }
}

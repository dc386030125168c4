/*
 * Groups unrelated static helpers in a companion object, with a few abstract members left for
 * subclasses. One group converts checklist task stats into an entity by flattening two per-stage
 * count maps into "key=value" text, which parseIntMap reads back. Another builds Snowplow events
 * for the calendar tool: the track methods gather a user context and calendar contexts from
 * createCalendarEvent, createCalendarParams and defaultCalendarInfo, then hand them to
 * SnowplowManager. The rest covers overflow-checked long arithmetic, MediaStore copies, view
 * tweaks, byte-level decoding and stream helpers. The int tables are fixed at load;
 * getMp3FrameLength reads three of them.
 */
package unnamed

import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.RemoteException
import android.os.StrictMode
import android.provider.MediaStore
import android.text.InputFilter
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.BitSet
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import kotlin.jvm.functions.Function0
import kotlin.math.abs
import kotlin.math.floor
import org.joda.time.DateTimeFieldType
import org.joda.time.IllegalFieldValueException

/**
 * Holds no instance state of its own; the abstract members are left for subclasses, and everything
 * else is reached statically through the companion.
 */
abstract class AppHelpers3 {

    /**
     * JvmStatic and JvmField let Java callers use these members as plain statics on AppHelpers3.
     */
    companion object {
        @JvmField
        val mpegLayerIds = intArrayOf(1, 2, 3, 6)
        @JvmField
        val mpeg1SampleRates = intArrayOf(48000, 44100, 32000)
        @JvmField
        val mpeg2SampleRates = intArrayOf(24000, 22050, 16000)
        @JvmField
        val channelCounts = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)
        @JvmField
        val bitrateTable = intArrayOf(
            32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224,
            256, 320, 384, 448, 512, 576, 640
        )
        @JvmField
        val frameSizeTable = intArrayOf(
            69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417,
            487, 557, 696, 835, 975, 1114, 1253, 1393
        )

        @JvmStatic
        fun toProfileEntry(lo: ChecklistTaskStats): ChecklistTaskStatsEntity {
            val id = lo.id
            val userId = lo.userId
            val childId = lo.childId
            val taskUuid = lo.taskUuid
            val shownText = serializeIntMap(lo.timesShownPerStage)
            val completedText = serializeIntMap(lo.timesCompletedPerStage)
            return ChecklistTaskStatsEntity(id, userId, childId, taskUuid, lo.timesIgnored, shownText, completedText)
        }

        @JvmStatic
        fun serializeIntMap(map: Map<String, Any>): String {
            val sb = StringBuilder()
            for ((k, v) in map) {
                sb.append("$k=${(v as Number).toInt()},")
            }
            // Drops the trailing comma from the last entry; the length check stops an empty map
            // from setting a length of -1.
            if (sb.isNotEmpty()) sb.setLength(sb.length - 1)
            return sb.toString()
        }

        @JvmStatic
        fun parseIntMap(s: String): Map<String, Int> {
            if (s.isEmpty()) return emptyMap()
            val m = mutableMapOf<String, Int>()
            for (pair in s.split(",")) {
                val kv = pair.trim().split("=")
                if (kv.size != 2) continue
                val k = kv[0]
                if (k.isEmpty()) continue
                val v = kv[1].toIntOrNull() ?: continue
                m[k] = v
            }
            return m
        }

        @JvmStatic
        fun mapFileToBuffer(context: Context, fileUri: Uri): MappedByteBuffer? {
            return try {
                val pfd = context.contentResolver.openFileDescriptor(fileUri, "r", null)
                    ?: return null
                pfd.use { ppfd ->
                    java.io.FileInputStream(ppfd.fileDescriptor).use { inputStream ->
                        val fileChannel = inputStream.channel
                        val bufferSize = fileChannel.size()
                        fileChannel.map(
                            java.nio.channels.FileChannel.MapMode.READ_ONLY,
                            0L,
                            bufferSize
                        )
                    }
                }
            } catch (e: IOException) {
                null
            }
        }

        @JvmStatic
        fun addExact(l1: Long, l2: Long): Long {
            val result = l1 + l2
            if ((l1 xor result) < 0 && (l1 xor l2) >= 0) {
                throw ArithmeticException("The calculation caused an overflow: $l1 + $l2")
            }
            return result
        }

        @JvmStatic
        fun subtractExact(l1: Long, l2: Long): Long {
            val result = l1 - l2
            if ((l1 xor result) < 0 && (l1 xor l2) < 0) {
                throw ArithmeticException("The calculation caused an overflow: $l1 - $l2")
            }
            return result
        }

        @JvmStatic
        fun toIntExact(l: Long): Int {
            if (l < Int.MIN_VALUE || l > Int.MAX_VALUE) {
                Errors.illegalArgument(StringUtils.prefixed(l, "Value cannot fit in an int: "))
                return 0
            }
            return l.toInt()
        }

        @JvmStatic
        fun insertImageToMediaStore(context: Context, first: String, filePath: String) {
            val file = File(filePath)
            try {
                // The Q branch needs a parent folder name, so directories and paths without a
                // parent return before anything is inserted.
                if (file.isDirectory || file.parentFile == null) return
                val contentValues = ContentValues()
                contentValues.put("_display_name", file.name)
                contentValues.put("mime_type", "image/jpeg")
                val resolver = context.contentResolver
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val relativePath = Environment.DIRECTORY_PICTURES + File.separator +
                        file.parentFile?.name
                    contentValues.put("relative_path", relativePath)
                } else {
                    // Below Q, an entry is only inserted when this call itself creates the file at
                    // filePath; an existing file or a failed create returns early.
                    if (file.exists() || !file.createNewFile()) return
                    contentValues.put("_data", filePath)
                }
                val insertUri = resolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
                ) ?: return
                val outputStream = resolver.openOutputStream(insertUri) ?: return
                // Wraps in an 8 KB buffer unless the resolver already returned a buffered stream.
                val bufferedOutput = if (outputStream is java.io.BufferedOutputStream) outputStream
                    else java.io.BufferedOutputStream(outputStream, 8192)
                // The nested use blocks close both streams even when the copy throws; the
                // exception then reaches the catch below.
                bufferedOutput.use { out ->
                    java.io.FileInputStream(first).use { input ->
                        input.copyTo(out)
                    }
                }
            } catch (e: Throwable) {
                // Catching Throwable also logs security and state errors from the resolver, so
                // callers never see a failure.
                Logger2.error("MediaStoreUtils", e, IndexedValueSupplier(7))
            }
        }

        @JvmStatic
        fun insertVideoToMediaStore(context: Context, first: String, filePath: String) {
            val file = File(filePath)
            try {
                val contentValues = ContentValues()
                contentValues.put("title", file.name)
                contentValues.put("_display_name", file.name)
                contentValues.put("mime_type", "video/mp4")
                val resolver = context.contentResolver
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val relativePath = file.parentFile?.let { parent ->
                        Environment.DIRECTORY_MOVIES + File.separator + parent.name
                    }
                    relativePath?.let { contentValues.put("relative_path", it) }
                } else {
                    contentValues.put("_data", filePath)
                }
                val insertUri = resolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues
                ) ?: return
                val outputStream = resolver.openOutputStream(insertUri) ?: return
                // Unbuffered here; use closes the resolver stream whether or not the copy
                // succeeds.
                outputStream.use { out ->
                    java.io.FileInputStream(first).use { input ->
                        input.copyTo(out)
                    }
                }
            } catch (e: Throwable) {
                Logger2.error("MediaStoreUtils", e, IndexedValueSupplier(6))
            }
        }

        @JvmStatic
        fun defaultCalendarInfo(): ScreenEntity {
            return ScreenEntity(
                "d06ae02002a84964951c59a1e126a829",
                "calendar", "tool", "", "", "", ""
            )
        }

        @JvmStatic
        fun bindClearIconAction(layout: TextInputLayout, onClear: Function0<*>) {
            // The end icon and a click on the text field itself both run onClear.
            layout.setEndIconOnClickListener { onClear.invoke() }
            layout.editText?.apply {
                // Touches are consumed so the field never opens the keyboard; a finished tap
                // reaches the click listener below, as the date fields of the forms handle it.
                setOnTouchListener { v, event ->
                    if (event.action == android.view.MotionEvent.ACTION_UP) v.performClick()
                    true
                }
                setOnClickListener { onClear.invoke() }
            }
        }

        @JvmStatic
        fun setDeleteMenuItemColor(item: MenuItem, activity: BaseActivity) {
            val spannable = SpannableString(item.title)
            val color = ResourceColors.getColor(activity, R.color.bumpieMenuItemActionDeleteColor)
            spannable.setSpan(
                ForegroundColorSpan(color),
                0,
                spannable.length,
                0
            )
            item.title = spannable

            val drawable = item.icon
            if (drawable != null) {
                val iconColor = ResourceColors.getColor(activity, R.color.bumpieMenuItemActionDeleteColor)
                drawable.colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
            }
        }

        @JvmStatic
        fun loadButtonIcon(button: MaterialButton) {
            val appContext = button.context.applicationContext
            val spec = CircularProgressIndicatorSpec(button.context, null)
            val drawable = IndeterminateDrawable.createCircularDrawable(appContext, spec)
            drawable.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            button.icon = drawable
        }

        @JvmStatic
        fun createCalendarEvent(
            context: Context,
            event: String,
            eventDate: String
        ): SnowplowContext {
            return SnowplowHelper.buildSnowplowContext(
                context, "calendar", "", eventDate,
                event, "", "", ""
            )
        }

        @JvmStatic
        fun createCalendarParams(
            context: Context,
            params: String,
            source: String?
        ): SnowplowContext {
            return SnowplowHelper.buildSnowplowContext(
                context, "calendar", "", "create",
                params, "", "", source ?: ""
            )
        }

        @JvmStatic
        fun readIntBigEndian24(pos: Int, data: ByteArray): Int {
            val first = (data[pos].toLong() and 0xffL) shl 8
            val firstTwo = first or (data[pos + 1].toLong() and 0xffL)
            val firstTwoShifted = firstTwo shl 8
            val firstThree = firstTwoShifted or (data[pos + 2].toLong() and 0xffL)
            val firstThreeShifted = firstThree shl 8
            return (firstThreeShifted or (data[pos + 3].toLong() and 0xffL)).toInt()
        }

        @JvmStatic
        fun genderToString(kl: Gender2): String? {
            return when (kl) {
                Gender2.Girl -> "girl"
                Gender2.Boy -> "boy"
                Gender2.Both -> "both"
                else -> {
                    // Any other value is a when branch that no gender matched, which throws.
                    throw NoWhenBranchMatchedException()
                    null
                }
            }
        }

        @JvmStatic
        fun setButtonIconVisible(button: MaterialButton, visible: Boolean) {
            if (visible) loadButtonIcon(button) else button.icon = null
        }

        @JvmStatic
        fun trackCalendarEntry(context: Context, re: EventPayload, content: String?) {
            val date = re.targetDateUtc
            // A formatting failure is logged and the event still goes out, with an empty date.
            val dateStr = try {
                SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("GTM")
                }.format(Date(date))
            } catch (e: Throwable) {
                Logger2.error("Snowplow", e) { "Unable to format date $date" }
                ""
            }

            val isNote = re is Note
            val hasNotes: Boolean
            // Only Note, Symptom and Appointment are tracked. Any other type is a when branch that
            // nothing matched, which throws before anything is sent.
            if (isNote) {
                hasNotes = true
            } else if (re is Symptom || re is Appointment) {
                hasNotes = false
            } else {
                throw NoWhenBranchMatchedException()
                return
            }

            // Together with hasNotes this gives Note as (true, false), Symptom as (false, true)
            // and Appointment as (false, false).
            val hasSymptoms: Boolean
            if (isNote) {
                hasSymptoms = false
            } else if (re is Symptom) {
                hasSymptoms = true
            } else if (re is Appointment) {
                hasSymptoms = false
            } else {
                throw NoWhenBranchMatchedException()
                return
            }

            // The field names are listed in the same order as the values given to
            // CalendarEntryData on the next line.
            val fields = listOf("calendar_entry_date", "has_notes", "has_symptoms")
            val entryData = CalendarEntryData(dateStr, hasNotes, hasSymptoms)
            val entity = PlatformContext(
                "iglu:com.ehg-pp/calendar_entry/jsonschema/1-0-0",
                fields, entryData, 2
            )
            val userContext = ParamFactory.buildUserContext(UserSession.current())
            // Picks the action name sent through createCalendarParams; the same three types are
            // checked in the same order as above.
            val action = if (isNote) {
                "add_note"
            } else if (re is Symptom) {
                "add_symptom"
            } else if (re is Appointment) {
                "add_appointment"
            } else {
                throw NoWhenBranchMatchedException()
                return
            }

            SnowplowManager.send(context, entity, listOf(userContext, createCalendarParams(context, action, null)))

            // null and "" both skip this second event; the Snowplow event above is sent either
            // way.
            if (!content.isNullOrEmpty()) {
                EventAnalytics.logEvent("calendar_event_logged", AttributeBuilder(content, 16))
            }
        }

        @JvmStatic
        fun trackEntryView(
            context: Context,
            user: User2?,
            entry: Identifiable2,
            mode: CalendarMode,
            eventId: String,
            view: String
        ) {
            val entryType = when (entry) {
                is EditorialContent -> "milestone"
                is Note -> "note"
                is Symptom -> "symptom"
                is Appointment -> "appointment"
                else -> { throw NoWhenBranchMatchedException(); return }
            }
            // Spaces become underscores before lowercasing with the root locale, so "Morning
            // Sickness" becomes "morning_sickness" on any device language.
            val label = eventId.replace(" ", "_").lowercase(Locale.ROOT)
            val userContext = ParamFactory.buildUserContext(UserSession.current())
            val tab = when (mode) {
                CalendarMode.Calendar -> "calendar"
                CalendarMode.Timeline -> "timeline"
                CalendarMode.LookAhead -> "look_ahead"
            }
            val detail = user?.getMetadata()
            val description = detail?.description
            val event = createCalendarEvent(context, tab, description ?: "")

            SnowplowManager.trackEvent(
                context, "d06ae02002a84964951c59a1e126a829",
                entryType, view, label,
                listOf("textbox"),
                listOf(userContext, event, defaultCalendarInfo())
            )
        }

        @JvmStatic
        fun trackAddNote(context: Context, source: String?) {
            com.fenvetix.analytics.Analytics.trackEvent("Add note", "", "Calendar Tool")
            val userContext = ParamFactory.buildUserContext(UserSession.current())
            SnowplowManager.trackScreenView(
                context, "calendar_entry", "tool", null,
                listOf(userContext, createCalendarParams(context, "add_note", source))
            )
        }

        @JvmStatic
        fun addInputFilter(text: EditText, filter: InputFilter) {
            val filters = text.filters
            text.filters = (filters ?: arrayOf()) + filter
        }

        @JvmStatic
        fun trackTabView(
            context: Context,
            previousPageId: String?,
            rt1: CalendarMode,
            hea1: User2?
        ) {
            when (rt1) {
                CalendarMode.Calendar -> {
                    com.fenvetix.analytics.Analytics.trackEvent("Calendar tab", "", "Calendar Tool")
                    val userContext = ParamFactory.buildUserContext(UserSession.current())
                    val detail = hea1?.getMetadata()
                    SnowplowManager.trackScreenView(
                        context, "calendar", "tool", previousPageId,
                        listOf(userContext, createCalendarEvent(context, "calendar", detail?.description ?: ""))
                    )
                }
                CalendarMode.Timeline -> {
                    val userContext = ParamFactory.buildUserContext(UserSession.current())
                    val detail = hea1?.getMetadata()
                    SnowplowManager.trackScreenView(
                        context, "calendar_timeline", "tool", previousPageId,
                        listOf(userContext, createCalendarEvent(context, "timeline", detail?.description ?: ""))
                    )
                }
                CalendarMode.LookAhead -> {
                    val userContext = ParamFactory.buildUserContext(UserSession.current())
                    val detail = hea1?.getMetadata()
                    SnowplowManager.trackScreenView(
                        context, "calendar_look_ahead", "tool", previousPageId,
                        listOf(userContext, createCalendarEvent(context, "look_ahead", detail?.description ?: ""))
                    )
                }
            }
        }

        @JvmStatic
        fun trackTabSelect(context: Context, hea1: User2?, rt1: CalendarMode) {
            val tab = when (rt1) {
                CalendarMode.Calendar -> "calendar"
                CalendarMode.Timeline -> "timeline"
                CalendarMode.LookAhead -> "look_ahead"
            }
            val elements = listOf("calendar_tabs")
            val userContext = ParamFactory.buildUserContext(UserSession.current())
            val detail = hea1?.getMetadata()
            SnowplowManager.trackEvent(
                context, "d06ae02002a84964951c59a1e126a829",
                "native", "n/a", tab, elements,
                listOf(userContext, createCalendarEvent(context, "calendar", detail?.description ?: ""))
            )
        }

        @JvmStatic
        fun setViewMargins(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            sides: Int
        ) {
            // A set bit in sides keeps the view's current margin on that side
            var newLeft = left
            var newTop = top
            var newRight = right
            var newBottom = bottom
            // Bit 1 is the start side, 2 top, 4 the end side and 8 bottom. With sides = 5, the
            // view keeps its current start and end margins while top and bottom take the given
            // values. A flagged side whose params lack margins falls back to 0.
            if ((sides and 1) != 0) {
                val lp = view.layoutParams
                newLeft = if (lp is ViewGroup.MarginLayoutParams) lp.marginStart else 0
            }
            if ((sides and 2) != 0) {
                val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
                newTop = lp?.topMargin ?: 0
            }
            if ((sides and 4) != 0) {
                val lp = view.layoutParams
                newRight = if (lp is ViewGroup.MarginLayoutParams) lp.marginEnd else 0
            }
            if ((sides and 8) != 0) {
                val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
                newBottom = lp?.bottomMargin ?: 0
            }
            // Params without margins are left alone, so the call then does nothing. Reassigning
            // layoutParams makes the view request a new layout with the changed margins.
            val lp = view.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.marginStart = newLeft
                lp.topMargin = newTop
                lp.marginEnd = newRight
                lp.bottomMargin = newBottom
                view.layoutParams = lp
            }
        }

        @JvmStatic
        fun applyPngFilter(
            filter: Byte,
            row: ByteArray,
            rowIndex: Int,
            left: Int,
            up: Int,
            upLeft: Int
        ) {
            when (filter.toInt()) {
                0 -> { }
                1 -> row[rowIndex] = (row[rowIndex] + left.toByte()).toByte()
                2 -> row[rowIndex] = (row[rowIndex] + up.toByte()).toByte()
                3 -> row[rowIndex] = (row[rowIndex] + floor((left + up) / 2.0).toInt().toByte()).toByte()
                4 -> {
                    // Paeth predictor, where ties go to left, then up. With left 10, up 20 and
                    // upLeft 15, the estimate is 15, the distances are 5, 5 and 0, and upLeft is
                    // chosen.
                    val paeth = left + up - upLeft
                    val pa = abs(paeth - left)
                    val pb = abs(paeth - up)
                    val pc = abs(paeth - upLeft)
                    val predictor = if (pa <= pb && pa <= pc) left
                        else if (pb <= pc) up
                        else upLeft
                    row[rowIndex] = (row[rowIndex] + (predictor and 0xff).toByte()).toByte()
                }
            }
        }

        @JvmStatic
        fun checkFieldRange(ys: JodaDateTimeField, field: Int, min: Int, max: Int) {
            if (field < min || field > max) {
                throw IllegalFieldValueException(ys.type, field, min, max)
            }
        }

        @JvmStatic
        fun checkFieldRangeTyped(type: DateTimeFieldType, field: Int, min: Int, max: Int) {
            if (field < min || field > max) {
                throw IllegalFieldValueException(type, field, min, max)
            }
        }

        @JvmStatic
        fun copyStreamToFile(file: File, input: InputStream): Boolean {
            val oldPolicy = StrictMode.allowThreadDiskWrites()
            var out: FileOutputStream? = null
            try {
                out = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                var read: Int
                while (true) {
                    read = input.read(buffer)
                    if (read == -1) break
                    out.write(buffer, 0, read)
                }
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                try {
                    out?.close()
                } catch (_: IOException) {
                    // ignore
                }
                StrictMode.setThreadPolicy(oldPolicy)
            }
            return true
        }

        @JvmStatic
        fun removeFromParent(view: View) {
            val group = view.parent as? ViewGroup
            group?.removeView(view)
        }

        @JvmStatic
        fun equalsNullSafe(o: Any?, o1: Any?): Boolean {
            if (o === o1) return true
            if (o == null || o1 == null) return false
            return o == o1
        }

        @JvmStatic
        fun getMp3FrameLength(layerIdx: Int, bitrateIdx: Int): Int {
            val bitrateGroup = bitrateIdx / 2
            if (layerIdx < 0 || layerIdx >= 3 || bitrateIdx < 0 || bitrateGroup >= 19) return -1
            val sampleRate = mpeg1SampleRates[layerIdx]
            if (sampleRate == 44100) {
                val baseSize = frameSizeTable[bitrateGroup] + bitrateIdx % 2
                return baseSize * 2
            }
            val rate = bitrateTable[bitrateGroup]
            if (sampleRate == 32000) return rate * 6
            return rate * 4
        }

        @JvmStatic
        fun readFully(stream: InputStream, fileSize: Long): ByteArray {
            val size = fileSize.toInt()
            val result = ByteArray(size)
            var offset = 0
            while (offset < size) {
                val n = stream.read(result, offset, size - offset)
                if (n == -1) {
                    if (offset == 0) throw Exception("Error reading input stream!")
                    break
                }
                offset += n
            }
            return result
        }

        @JvmStatic
        fun getTextOrNull(layout: TextInputLayout): String? {
            return layout.editText?.text?.toString()
        }

        @JvmStatic
        fun getCallerMethodInfo(): String {
            val stackTrace = Throwable().stackTrace
            val caller = stackTrace[1]
            return ".(" + caller.fileName + ":" + caller.lineNumber + ") " +
                caller.methodName + "()"
        }

        @JvmStatic
        fun getCallerLocationInfo(): String {
            val stackTrace = Throwable().stackTrace
            val caller = stackTrace[1]
            return ".(" + caller.fileName + ":" + caller.lineNumber + ")"
        }

        @JvmStatic
        fun getViewIdName(view: View): String {
            return try {
                view.context.resources.getResourceEntryName(view.id)
            } catch (_: Exception) {
                "UNKNOWN"
            }
        }

        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            val prefix = ".font${Process.myPid()}-${Process.myTid()}-"
            for (i in 0 until 100) {
                val file = File(cacheDir, "$prefix$i")
                try {
                    if (file.createNewFile()) return file
                } catch (_: IOException) {
                    // try the next name
                }
            }
            return null
        }

        @JvmStatic
        fun toSymptomEntity(af: CalendarEventWithAdditionalData): Symptom? {
            val symptom = af.symptomEntity
            if (symptom == null) {
                Logger3.error("Inconsistent state: entity without a symptom")
                return null
            }
            val items = af.symptomItems
            if (items == null) {
                Logger3.error("Inconsistent state: entity without symptom items")
                return null
            }
            val entity = af.entity
            val symptomItems = items.map { fm ->
                val severity = Severity.entries.firstOrNull {
                    // The stored key is the severity's name; its case is not relied on.
                    it.name.equals(fm.severity, ignoreCase = true)
                } ?: Severity.Present
                SymptomItem2(
                    fm.localId, fm.name, fm.order, fm.icon, emptyList(),
                    fm.note, -1, severity, fm.url
                )
            }.sortedWith(SortComparator(13))
            return Symptom(
                entity.userId, entity.childId, entity.id, entity.eventId,
                entity.targetDate, entity.dateCreated, entity.dateModified, entity.syncStatus,
                symptom.text, symptomItems
            )
        }
    }

    /**
     * The three append methods are typed to return AppHelpers3 so calls can be chained.
     */
    abstract fun appendChar(c: Char): AppHelpers3

    abstract fun appendString(s: String): AppHelpers3

    abstract fun appendChars(chars: CharArray, length: Int): AppHelpers3

    abstract fun getSize(view: View, params: ViewGroup.MarginLayoutParams): Int

    abstract fun getEdge(): Int

    abstract fun getAnimator(view: View, translation: Int): ViewPropertyAnimator
}

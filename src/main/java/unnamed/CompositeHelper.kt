/*
 * Implements many unrelated callback interfaces with fixed behaviour, plus static helpers for text
 * editing, zoom, web views, converters and storage files. The constructor's kind is read in just
 * two places: type gives ByteBuffer for 12 and InputStream otherwise, and copyFrom uses
 * copyOfRange for 13 and System.arraycopy otherwise. Every other override ignores kind and returns
 * a constant, throws IllegalStateException, does nothing or builds a new object. callOmidBridge
 * builds a guarded JavaScript call and hands it to evaluateJs on the web view's own thread.
 */
package unnamed

import com.otaliastudios.zoom.ZoomEngine
import androidx.core.view.WindowInsetsCompat

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.WebView
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddSymptomsActivity
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddAppointmentActivity
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddNoteActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

/**
 * The library glue that R8 had merged into the name ComplianceHelper (adapters, byte copiers, a
 * SQLite helper factory, insets padding, tracker firing, the zoom/webview/span helpers): one
 * class per interface kind, selected by [kind]. The app's compliance copy and its add-event
 * intents stay ComplianceHelper.
 */
class CompositeHelper(val kind: Int): BitmapSink, Processor2, Provider3, FloatRange, PaddingInsetsListener, TimeRangeChecker, ByteArrayCopier, ByteCopier, IdentifiedCollection, SuccessContinuation<Void, Boolean>, ItemFactory, FileCodec, SupportSQLiteOpenHelper.Factory {

	/**
	 * The marker is not read; this only yields kind 8, which type and copyFrom treat like any kind
	 * other than 12 and 13.
	 */
	constructor(marker: VariantMarker?) : this(8)

	/**
	 * An unknown package name makes getPackageInfo throw NameNotFoundException.
	 */
	@Throws(PackageManager.NameNotFoundException::class)
	fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature?> {
		val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
		return packageInfo.signatures
	}

	/**
	 * The finished task's result is ignored; the chain continues with a task already completed
	 * with true.
	 */
	override fun then(result: Void?): Task<Boolean> {
		return Tasks.forResult(true)
	}

	override fun construct(): Any {
		return ArrayList<Any>()
	}

	override fun isEmpty(): Boolean {
		return true
	}

	override fun getId(): Int {
		return 1
	}

	override fun get(): Any {
		return WeekRangeResolver()
	}

	override val type: Class<*>
		get() = when (kind) {
			12 -> ByteBuffer::class.java
			else -> InputStream::class.java
		}

	/**
	 * As a float range this reports maximum 1 and step 0, never calls a value below it, and throws
	 * from containsValue and getDefaultValue.
	 */
	override fun isBelowValue(value: Float): Boolean {
		return false
	}

	override fun containsValue(value: Float): Boolean {
		throw IllegalStateException("not implemented")
	}

	override fun getMaxValue(): Float {
		return 1f
	}

	override fun getStep(): Float {
		return 0f
	}

	override fun getDefaultValue(): RangeValue {
		throw IllegalStateException("not implemented")
	}

	/**
	 * True at the first non-null group whose matches accepts the time; null entries are skipped
	 * and an empty list gives false.
	 */
	override fun containsTime(list: ArrayList<*>, time: Long): Boolean {
		for (group in list as ArrayList<Group3?>) {
			if (group != null && group.matches(time)) {
				return true
			}
		}
		return false
	}

	/**
	 * Both routes return a new array of length bytes from offset; a 10-byte src with offset 2 and
	 * length 3 gives bytes 2, 3 and 4.
	 */
	override fun copyFrom(src: ByteArray, offset: Int, length: Int): ByteArray {
		when (kind) {
			13 -> {
				return src.copyOfRange(offset, offset + length)
			}
			else -> {
				val dest = ByteArray(length)
				System.arraycopy(src, offset, dest, 0, length)
				return dest
			}
		}
	}

	/**
	 * ByteBuffer.wrap does not copy: the buffer is backed by byteArray, so writes through either
	 * are seen by the other.
	 */
	override fun wrapBytes(byteArray: ByteArray): Any {
		return ByteBuffer.wrap(byteArray)
	}

	@Throws(FileNotFoundException::class)
	override fun readFile(file: File): Any {
		return FileInputStream(file)
	}

	/**
	 * Only closes the stream, such as one that readFile opened; data must be an InputStream.
	 */
	@Throws(IOException::class)
	override fun writeFile(data: Any?) {
		(data as InputStream).close()
	}

	/**
	 * Any Number is written truncated by toInt, so 3.7 is written as 3; reading takes nextInt.
	 */
	override fun dispatch(writer: JsonWriter2, customScalarAdapters: ScalarAdapters, value: Any?) {
		writer.writeInt((value as Number).toInt())
	}

	override fun process(reader: JsonReader2, customScalarAdapters: ScalarAdapters): Any {
		return reader.nextInt()
	}

	override fun clear() {

	}

	/**
	 * Example: LTR, system bars left 0, right 48, bottom 24, padding 16 on each side gives start
	 * 16, end 64, bottom 40; under RTL start becomes 64 and end 16, and setPaddingRelative puts
	 * the start on the right edge, so the 48 still lands on the right. Since padding is added to
	 * in place, a second call with the same Insets2 adds the insets again.
	 */
	override fun applyPaddingInsets(
		view: View,
		originalState: InsetsSnapshot,
		padding: Insets2
	): InsetsSnapshot {
		val systemBars = originalState.getInsets(WindowInsetsCompat.Type.systemBars())
		padding.bottom += systemBars.bottom
		val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
		val paddingRight = systemBars.right
		val paddingLeft = systemBars.left
		// System left/right insets map to start/end by layout direction (left holds the start, right
		// the end). Padding is mutated in
		// place, and the snapshot is returned unchanged.
		padding.left += if (isRtl) paddingRight else paddingLeft
		padding.right += if (isRtl) paddingLeft else paddingRight
		view.setPaddingRelative(
			padding.left,
			padding.top,
			padding.right,
			padding.bottom
		)
		return originalState
	}

	override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
		return FrameworkSQLiteOpenHelperFactory().create(configuration)
	}

	// Fires a tracker request; any non-2xx result or failure is reported to onFailure.
	suspend fun fireTracker(
		url: String,
		headers: Map<String, String>,
		send: suspend (TrackerUrl, Map<String, String>) -> Any?,
		transform: ((TrackerUrl) -> TrackerUrl)?,
		onFailure: ((TrackerUrl) -> Unit)?
	): Int {
		// A 204 is logged and returned; a 404 calls onFailure and returns 404; a thrown exception,
		// including a send result that is not a Number, calls onFailure and returns -1011.
		// transform changes only the URL that is sent, while logs and onFailure get the original
		// url.
		return try {
			val target = if (transform != null) transform(TrackerUrl(url)).url else url
			val code = (send(TrackerUrl(target), headers) as Number).toInt()
			if (code in 200..299) {
				TrackerLog.debug("Successfully fired [$url]")
				return code
			}
			onFailure?.invoke(TrackerUrl(url))
			code
		} catch (e: Throwable) {
			onFailure?.invoke(TrackerUrl(url))
			TrackerLog.debug("Error firing tracker [$url] - $e")
			-1011
		}
	}

	companion object {
		/**
		 * Kinds 0 and 3 are neither 12 nor 13, so both instances report InputStream and copy with
		 * System.arraycopy.
		 */
		val DEFAULT_INSTANCE = CompositeHelper(0)
		val FLOAT_INSTANCE = CompositeHelper(3)

		/**
		 * Renames the database, then its WAL file, then its shared-memory file, each only if the
		 * rename before it succeeded; if no WAL file exists its rename fails and the shared-memory
		 * file keeps its old name.
		 */
		fun renameDatabaseFiles(context: Context, newFileName: String) {
			val oldFile = context.getDatabasePath("snowplowEvents.sqlite")
			val oldWalFile = context.getDatabasePath("snowplowEvents.sqlite-wal")
			val oldShmFile = context.getDatabasePath("snowplowEvents.sqlite-shm")

			val directory = oldFile.parentFile

			val newFile = File(directory, newFileName)
			val newWalFile = File(directory, "${newFileName}-wal")
			val newShmFile = File(directory, "${newFileName}-shm")

			if (oldFile.renameTo(newFile))
				if (oldWalFile.renameTo(newWalFile))
					oldShmFile.renameTo(newShmFile)
		}

		/**
		 * Deletes emoji replacement spans near a collapsed cursor. Char mode example: cursor at 5,
		 * beforeLength 2, afterLength 0 give range 3 to 5; a span covering 2 to 6 widens it to 2
		 * to 6, and those four chars go in one batch edit. False means nothing was deleted.
		 */
		fun deleteSpansAroundCursor(
			connection: BatchEditConnection,
			editable: Editable?,
			beforeLength: Int,
			afterLength: Int,
			deletionModeCodePoint: Boolean
		): Boolean {
			if (editable == null || beforeLength < 0 || afterLength < 0) {
				return false
			}

			var start = Selection.getSelectionStart(editable)
			var end = Selection.getSelectionEnd(editable)

			// hasSelection is true only when both ends are set and equal, so a ranged selection
			// returns false here.
			if (!hasSelection(start, end)) {
				return false
			}

			// Code-point mode counts a surrogate pair as one unit and gives up on a broken pair;
			// char mode clamps to the text.
			if (deletionModeCodePoint) {
				start = getLeftEdge(start, beforeLength, editable)
				end = getRightEdge(end, afterLength, editable)
				if (start == -1 || end == -1) {
					return false
				}
			} else {
				start = max(start - beforeLength, 0)
				end = min(end + afterLength, editable.length)
			}

			val spans = editable.getSpans(start, end, EmojiReplacementSpan::class.java)
			if (spans.isNullOrEmpty()) {
				return false
			}

			for (span in spans) {
				val spanStart = editable.getSpanStart(span)
				val spanEnd = editable.getSpanEnd(span)
				start = min(spanStart, start)
				end = max(spanEnd, end)
			}
			start = max(start, 0)
			end = min(end, editable.length)

			connection.beginBatchEdit()
			editable.delete(start, end)
			connection.endBatchEdit()

			return true
		}

		// Walks back over the given number of code points; -1 on a broken surrogate pair.
		private fun getLeftEdge(start: Int, beforeLength: Int, editable: Editable): Int {
			// Example: text of one char then one surrogate pair (length 3), start 3, beforeLength
			// 1: index 2 is a low surrogate, so the walk waits; index 1 is its high surrogate, so
			// one code point is counted and 1 is returned.
			var remaining = max(beforeLength, 0)
			val length = editable.length
			if (start < 0 || length < start || remaining < 0) {
				return -1
			}

			var leftIndex = start
			var waitingHighSurrogate = false

			while (true) {
				if (remaining == 0) {
					return leftIndex
				}
				leftIndex--
				if (leftIndex < 0) {
					return if (waitingHighSurrogate) -1 else 0
				}

				val c: Char = editable[leftIndex]
				if (waitingHighSurrogate) {
					if (!Character.isHighSurrogate(c)) {
						return -1
					}
					waitingHighSurrogate = false
					remaining--
				} else if (!Character.isSurrogate(c)) {
					remaining--
				} else if (Character.isHighSurrogate(c)) {
					return -1
				} else {
					waitingHighSurrogate = true
				}
			}
		}

		// Walks forward over the given number of code points; -1 on a broken surrogate pair.
		private fun getRightEdge(end: Int, afterLength: Int, editable: Editable): Int {
			// Example: the same text, end 1, afterLength 1: index 1 is a high surrogate and index
			// 2 its low surrogate, so one code point is counted and 3 is returned; reaching the
			// end gives length unless a pair is left open.
			var remaining = max(afterLength, 0)
			val length = editable.length
			if (end < 0 || length < end || remaining < 0) {
				return -1
			}

			var rightIndex = end
			var waitingLowSurrogate = false

			while (true) {
				if (remaining == 0) {
					return rightIndex
				}
				if (rightIndex >= length) {
					return if (waitingLowSurrogate) -1 else length
				}

				val c: Char = editable[rightIndex]
				if (waitingLowSurrogate) {
					if (!Character.isLowSurrogate(c)) {
						return -1
					}
					waitingLowSurrogate = false
					remaining--
					rightIndex++
				} else if (!Character.isSurrogate(c)) {
					remaining--
					rightIndex++
				} else if (Character.isLowSurrogate(c)) {
					return -1
				} else {
					rightIndex++
					waitingLowSurrogate = true
				}
			}
		}

		fun hasSelection(start: Int, end: Int): Boolean {
			return start != -1 && end != -1 && start == end
		}

		/**
		 * Example: container width 1000, content width 2000, scale factor 2: half the visible
		 * width is 250 content units, so x is -(1000 - 250) = -750, which puts the content's
		 * centre in the middle of the view.
		 */
		fun centerAndScale(yabInstance: ZoomEngine) {
			// Target zoom is clamped to the engine's min/max zoom; the real scale is the base scale
			// (realZoom / zoom) times that zoom.
			val scale = yabInstance.zoom.coerceIn(
				yabInstance.getMinZoom(),
				yabInstance.getMaxZoom()
			)
			// A zoom of 0 would divide by zero, so the base scale then falls back to 1.
			val baseScale = if (yabInstance.zoom != 0f) yabInstance.realZoom / yabInstance.zoom else 1f
			val scaleFactor = baseScale * scale

			val scaledWidth = yabInstance.containerWidth / scaleFactor / 2
			val scaledHeight = yabInstance.containerHeight / scaleFactor / 2

			val xOffset = -(yabInstance.contentWidth / 2 - scaledWidth)
			val yOffset = -(yabInstance.contentHeight / 2 - scaledHeight)

			yabInstance.moveTo(scale, xOffset, yOffset, false)
		}

		/**
		 * Does nothing for a null view or a null or empty script; if evaluateJavascript throws
		 * IllegalStateException, the script runs through a javascript: URL instead.
		 */
		fun evaluateJs(webView: WebView?, js: String?) {
			if (webView == null || TextUtils.isEmpty(js)) return
			try {
				@Suppress("NewApi")
				webView.evaluateJavascript(js, null)
			} catch (e: IllegalStateException) {
				webView.loadUrl("javascript: $js")
			}
		}

		/**
		 * Sizes of 0 or less fall back to 1080 by 1920. Example: zoom 1, container 1080 by 1920,
		 * content 2160 by 1920 give a factor of min(0.5, 1) = 0.5, so offsetX is -(defaultX -
		 * 1080). A NaN or zero factor returns (0, 0).
		 */
		fun computeCenterOffset(state: ZoomEngine, defaultX: Float, defaultY: Float): Pair<Float, Float> {
			val screenWidth = state.containerWidth.takeIf { it > 0 } ?: 1080f
			val screenHeight = state.containerHeight.takeIf { it > 0 } ?: 1920f

			val contentWidth = getContentWidth(state)
			val contentHeight = getContentHeight(state)

			val scaleFactor = state.zoom * min(screenWidth / contentWidth, screenHeight / contentHeight)

			if (scaleFactor.isNaN() || scaleFactor == 0f) {
				return 0f to 0f
			}

			val offsetX = -(defaultX - screenWidth / scaleFactor / 2)
			val offsetY = -(defaultY - screenHeight / scaleFactor / 2)

			return offsetX to offsetY
		}

		fun getContentWidth(state: ZoomEngine): Float {
			return state.contentWidth.takeIf { it > 0 } ?: 1080f
		}

		fun getContentHeight(state: ZoomEngine): Float {
			return state.contentHeight.takeIf { it > 0 } ?: 1920f
		}

		/**
		 * Primitive and boxed forms of Int, Long, Boolean and Double share one adapter each. Any
		 * other class gets the String adapter wrapped with options; without options it goes to
		 * TypeErrors.throwIllegalState, and null comes back if that call returns.
		 */
		fun createConverter(clazz: Class<*>, options: StringMapper?): ValueAdapter? {
			if (clazz == String::class.java) {
				return MultiTypeAdapter3.ADAPTER_11
			}
			if (clazz == Int::class.javaPrimitiveType || clazz == Int::class.javaObjectType) {
				return MultiTypeAdapter2.TYPE_ELEVEN
			}
			if (clazz == Long::class.javaPrimitiveType || clazz == Long::class.javaObjectType) {
				return HomeScreenIntents.LONG_ADAPTER
			}
			if (clazz == Boolean::class.javaPrimitiveType || clazz == Boolean::class.javaObjectType) {
				return AdapterHub.TYPE_9
			}
			if (clazz == Double::class.javaPrimitiveType || clazz == Double::class.javaObjectType) {
				return MultiTypeAdapter3.ADAPTER_10
			}
			val stringAdapter = createConverter(String::class.java, null)
			if (options != null) {
				return MultiTypeHolder(stringAdapter, options)
			}
			TypeErrors.throwIllegalState(clazz, "Missing converter for ")
			return null
		}

		/**
		 * The URL must start with data:image and its part before the first comma must end with
		 * ;base64, as in data:image/png;base64. The rest is decoded with Base64.DEFAULT, which
		 * throws IllegalArgumentException on bad input. Failed checks go to
		 * Errors.illegalArgument, and null comes back if that call returns.
		 */
		fun decodeImageDataUrl(dataUrl: String): ByteArrayInputStream? {
			if (!dataUrl.startsWith("data:image")) {
				Errors.illegalArgument("Not a valid image data URL.")
				return null
			}

			val commaIndex = dataUrl.indexOf(',')
			if (commaIndex == -1) {
				Errors.illegalArgument("Missing comma in data URL.")
				return null
			}

			val header = dataUrl.substring(0, commaIndex)
			if (!header.endsWith(";base64")) {
				Errors.illegalArgument("Not a base64 image data URL.")
				return null
			}

			val base64Data = dataUrl.substring(commaIndex + 1)
			val imageBytes = Base64.decode(base64Data, Base64.DEFAULT)
			return ByteArrayInputStream(imageBytes)
		}
	}

	override fun store(cacheKey: BitmapStore, bitmap: Bitmap) {
	}

	/**
	 * Example: methodName setState with args on, 3 and null builds
	 * if(window.omidBridge!==undefined){omidBridge.setState("on",3,null)}. A string starting with
	 * { goes in raw as an object literal; other strings are quoted, with backslashes and quotes
	 * escaped. The guard means nothing runs on a page without omidBridge.
	 */
	fun callOmidBridge(webView: WebView?, methodName: String?, vararg args: Any?) {
		if (webView == null) return
		val js = buildString(128) {
			append("if(window.omidBridge!==undefined){")
			append("omidBridge.")
			append(methodName)
			append("(")
			if (args.isNotEmpty()) {
				args.forEach { arg ->
					when (arg) {
						null -> append("null")
						is String -> {
							if (arg.toString().startsWith("{"))
								append(arg)
							else
								append('"').append(arg.replace("\\", "\\\\").replace("\"", "\\\"")).append('"')
						}
						else -> append(arg)
					}
					append(",")
				}
				// Drops the comma after the last argument.
				setLength(length - 1)
			}
			append(")}")
		}

		// Called off the view's looper, the script is posted to that looper; with no handler, or
		// already on that looper, it runs at once.
		webView.handler?.apply {
			if (Looper.myLooper() != looper) {
				post { evaluateJs(webView, js) }
				return
			}
		}
		evaluateJs(webView, js)
	}

}

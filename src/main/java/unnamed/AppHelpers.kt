/*
 * Gathers stateless helpers used across the app: Java reflection type utilities, EGL and GL ES
 * setup with error checks, contraction timing and duration formatting, pregnancy-week keys, and
 * builders for tracking URLs and bundles. Each GL helper calls checkGlError after every GL call,
 * so a pending error is raised as GlException at the step that caused it. Contraction lists go
 * through filterRecentContractions or the averaging helpers, and the averages are formatted by
 * formatDuration. The only shared state is the mutable `enabled` flag and two arrays.
 */
package unnamed

import kotlin.time.toDuration
import android.content.Context
import com.fenvetix.pregnancytracker.R
import android.net.Uri
import android.opengl.EGL14
import android.opengl.GLES20
import android.opengl.GLU
import android.os.Bundle
import androidx.cardview.widget.CardView
import androidx.media3.common.util.GlUtil.GlException
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity
import java.io.InputStream
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.Arrays
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import kotlin.Pair
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import java.lang.reflect.Array as ReflectArray

internal object AppHelpers {

    /**
     * Both ends go through DateFormatter.formatTime, so the two halves always share one format.
     */
    fun describeInterval(contraction: Contraction): String {
        return DateFormatter.formatTime(contraction.startTime) + " - " + DateFormatter.formatTime(contraction.endTime)
    }

    /**
     * Walks from cls toward target and returns target in the generic form written in a declaration
     * on that path. For example, cls ArrayList with target List gives List<E>. Type variables are
     * not substituted. Interfaces are searched only when target is an interface, and the search
     * recurses into the first direct interface that extends target. Otherwise superclasses are
     * climbed. If nothing matches, the raw target class is returned.
     */
    fun resolveSupertype(type: Type, cls: Class<*>, target: Class<*>): Type {
        if (target == cls) {
            return type
        }
        if (target.isInterface) {
            val ifaces = cls.interfaces
            for (i in ifaces.indices) {
                val iface = ifaces[i]
                if (iface == target) {
                    return cls.genericInterfaces[i]
                }
                if (target.isAssignableFrom(iface)) {
                    return AppHelpers.resolveSupertype(cls.genericInterfaces[i], ifaces[i], target)
                }
            }
        }
        if (!cls.isInterface) {
            var current: Class<*>? = cls
            // The climb stops at Object, so if cls is Object the loop never runs and target is
            // returned.
            while (current != Any::class.java) {
                val superclass = current!!.superclass
                if (superclass == target) {
                    return current.genericSuperclass
                }
                if (target.isAssignableFrom(superclass)) {
                    return AppHelpers.resolveSupertype(current.genericSuperclass, superclass, target)
                }
                current = superclass
            }
        }
        return target
    }

    /**
     * A wildcard argument is replaced by its first upper bound, so index 0 of List<? extends
     * Number> gives Number and List<?> gives Object. An out-of-range index throws with the
     * half-open valid range in the message.
     */
    fun getTypeArgument(i: Int, type: ParameterizedType): Type {
        val args = type.actualTypeArguments
        if (i < 0 || i >= args.size) {
            throw IllegalArgumentException("Index " + i + " not in range [0," + args.size + ") for " + type)
        }
        val arg = args[i]
        if (arg is WildcardType) {
            return arg.upperBounds[0]
        }
        return arg
    }

    /**
     * Erases any reflective Type to a Class. A parameterized type gives its raw type, a type
     * variable gives Object and a wildcard gives its first upper bound. A null type throws
     * NullPointerException. Unrecognised Type kinds are reported through ErrorLogger and give
     * null.
     */
    fun getRawClass(type: Type?): Class<*>? {
        if (type == null) {
            throw NullPointerException("type == null")
        }
        if (type is Class<*>) {
            return type
        }
        if (type is ParameterizedType) {
            val rawType = type.rawType
            if (rawType is Class<*>) {
                return rawType
            }
            FallbackCloser.fail()
            return null
        }
        if (type is GenericArrayType) {
            val componentClass = AppHelpers.getRawClass(type.genericComponentType)
            // A zero-length array is built only to read its runtime class, so List<String>[]
            // becomes the List[] class and T[] becomes Object[].
            return ReflectArray.newInstance(componentClass, 0).javaClass
        }
        if (type is TypeVariable<*>) {
            return Any::class.java
        }
        if (type is WildcardType) {
            return AppHelpers.getRawClass(type.upperBounds[0])
        }
        val sb = StringBuilder()
        sb.append("Expected a Class, ParameterizedType, or GenericArrayType, but <")
        sb.append(type)
        ErrorLogger.reportWithBuilder("> is of type ", type.javaClass.name, sb)
        return null
    }

    /**
     * A missing key, or a value that is not a Bundle, is reported with the key in the message and
     * yields null rather than throwing here.
     */
    fun getRequiredBundle(bundle: Bundle, key: String): Bundle? {
        val value = bundle.getBundle(key)
        if (value != null) {
            return value
        }
        val sb = StringFormatter.concat("No valid saved state was found for the key '", key, "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.")
        Logger4.report(sb)
        return null
    }

    /**
     * Returns true if a type variable or wildcard appears anywhere in the type arguments or array
     * components. For example, Map<String, List<T>> gives true and Map<String, Integer> gives
     * false. Owner types and wildcard bounds are not searched. Null or unknown types are reported
     * and give false.
     */
    fun containsTypeVariable(type: Type?): Boolean {
        if (type is Class<*>) {
            return false
        }
        if (type is ParameterizedType) {
            for (arg in type.actualTypeArguments) {
                if (AppHelpers.containsTypeVariable(arg)) {
                    return true
                }
            }
            return false
        }
        if (type is GenericArrayType) {
            return AppHelpers.containsTypeVariable(type.genericComponentType)
        }
        if (type is TypeVariable<*>) {
            return true
        }
        if (type is WildcardType) {
            return true
        }
        ErrorLogger.reportParts("Expected a Class, ParameterizedType, or GenericArrayType, but <", type, "> is of type ", if (type == null) "null" else type.javaClass.name)
        return false
    }


    fun hasAnnotation(annotations: Array<Annotation>, annotationClass: Class<*>): Boolean {
        for (annotation in annotations) {
            // isInstance also matches annotations whose type implements annotationClass, and the
            // scan stops at the first match.
            if (annotationClass.isInstance(annotation)) {
                return true
            }
        }
        return false
    }

    /**
     * Initializes the default EGL display and looks for the name in the extension string. A
     * missing display or a failed initialize throws GlException instead of returning false. The
     * lookup is a plain substring test over the whole extension list.
     */
    @Throws(GlException::class)
    fun hasEglExtension(extension: String): Boolean {
        val eglGetDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        AppHelpers.requireCondition("No EGL display.", eglGetDisplay != EGL14.EGL_NO_DISPLAY)
        // Receives the major version. The minor version goes to a throwaway array.
        val versionBuffer = IntArray(1)
        val initializeSuccess = EGL14.eglInitialize(eglGetDisplay, versionBuffer, 0, IntArray(1), 0)
        AppHelpers.requireCondition("Error in eglInitialize.", initializeSuccess)
        AppHelpers.checkGlError()
        val extensions = EGL14.eglQueryString(eglGetDisplay, EGL14.EGL_EXTENSIONS)
        return extensions != null && extensions.contains(extension)
    }

    /**
     * A fraction of 0 gives start and 1 gives end. For example, start 10, end 20 and fraction 0.25
     * give 12.5. Fractions outside [0,1] extrapolate.
     */
    fun lerp(start: Float, end: Float, fraction: Float): Float {
        return start * (1.0f - fraction) + end * fraction
    }

    /**
     * The message is formatted with args and then followed by the declaring class's simple name
     * and the method name. For example, "Bad %s" with "x" on Api.get gives "Bad x\n    for method
     * Api.get". The cause is kept.
     */
    fun newMethodException(method: Method, cause: Exception?, message: String, vararg args: Any?): IllegalArgumentException {
        val formattedMessage = String.format(message, *args)
        val methodSignature = StringFormatter.newBuilder(formattedMessage, "\n    for method ")
                .append(method.declaringClass.simpleName)
                .append(".")
                .append(method.name)
                .toString()
        return IllegalArgumentException(methodSignature, cause)
    }

    /**
     * Text under 200 characters is returned unchanged. With an index, about 30 characters on each
     * side are kept, and "....." marks each cut end. For example, i=100 in a 300-character text
     * gives "....." plus characters 70 to 129 plus ".....". With -1, only "....." and the last 60
     * characters are kept.
     */
    fun abbreviateForError(i: Int, charSequence: CharSequence): CharSequence {
        if (charSequence.length >= 200) {
            val TRAIL = "....."
            if (i != -1) {
                val margin = 30
                val start = i - margin
                val end = i + margin
                // A window that starts exactly at index 0 gets no leading marker, because nothing
                // before it was cut.
                val prefix = if (start <= 0) "" else "....."
                val suffix = if (end >= charSequence.length) "" else TRAIL
                var builder = StringBuilder()
                builder.append(prefix)
                val beginIndex = if (start >= 0) start else 0
                builder.append(charSequence.subSequence(beginIndex, if (end <= charSequence.length) end else charSequence.length).toString())
                builder.append(suffix)
                return builder.toString()
            } else {
                val start = charSequence.length - 60
                if (start > 0) {
                    val builder = StringBuilder()
                    builder.append(TRAIL)
                    return builder.append(charSequence.subSequence(start, charSequence.length).toString()).toString()
                }
            }
        }
        return charSequence
    }

    /**
     * Adds a map entry only when the uri lacks that key or has an empty value for it, so existing
     * values win. Null values are dropped, and entries are appended in the map's iteration order.
     * Keys must be Strings or the cast throws. If nothing is added, the same Uri instance is
     * returned.
     */
    fun withQueryParameters(uri: Uri, map: Map<*, *>): Uri {
        val newParams = LinkedHashMap<Any?, Any?>()
        for (entry in map.entries) {
            val existing = uri.getQueryParameter(entry.key as String)
            if (existing == null || existing.isEmpty()) {
                newParams[entry.key] = entry.value
            }
        }
        val nonNullParams = LinkedHashMap<Any?, Any?>()
        for (entry in newParams.entries) {
            val value = entry.value
            if (value != null) {
                nonNullParams[entry.key] = value
            }
        }
        if (nonNullParams.isEmpty()) {
            return uri
        }
        val builder = uri.buildUpon()
        for (entry in nonNullParams.entries) {
            builder.appendQueryParameter(entry.key as String, entry.value.toString())
        }
        val newUri = builder.build()
        return newUri
    }



    /**
     * Only weeks 2 through 41 produce a key, combining "preg" with the two-digit week (5 gives
     * suffix "05"). Every other week gives null.
     */
    fun pregnancyWeekKey(week: Int): String? {
        if (2 <= week && week < 42) {
            val suffix = week.toString().padStart(2, '0')
            return StringFormatter.combine("preg", suffix)
        }
        return null
    }


    val configAttributes = intArrayOf(13, 15, 14)
    /**
     * Can be reused wherever an empty Type array is needed, instead of allocating a new one each
     * time.
     */
    val EMPTY_TYPES: Array<Type> = arrayOf()
    var enabled = true


    /**
     * Lets catch-all handlers swallow ordinary failures while VM errors, ThreadDeath and
     * LinkageError still propagate. Any other throwable returns normally.
     */
    fun rethrowIfFatal(e: Throwable) {
        if (e is VirtualMachineError) {
            throw e
        }
        if (e is ThreadDeath) {
            throw e
        }
        if (e is LinkageError) {
            throw e
        }
    }


    /**
     * Uses the default time zone. If Calendar fields 11 and 12 are both zero, the time is treated
     * as absent and an empty string is returned.
     */
    fun formatOptionalTime(timeMillis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMillis)
        if (calendar[11] != 0 || calendar[12] != 0) {
            return DateFormatter.formatTime(calendar.timeInMillis)
        }
        return ""
    }


    /**
     * A Class gives its binary name, such as "[I" for int[]. Other Type kinds give their toString.
     */
    fun typeName(type: Type): String {
        if (type is Class<*>) {
            return type.name
        }
        return type.toString()
    }


    /**
     * The output is passed with index -1, so output of 200 characters or more shrinks to its last
     * 60 characters.
     */
    fun nonFiniteKeyException(number: Number, key: String, output: String): String {
        return "Unexpected special floating-point value $number with key $key. By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: ${AppHelpers.abbreviateForError(-1, output)}"
    }



    /**
     * Returns null for a null or empty url. Tracking parameters are added only when the host is
     * exactly "links.example" and userId is non-empty; any other url comes back unchanged. A parse
     * failure is logged and treated as a non-matching host. A failure while adding parameters
     * returns the original url. Because withQueryParameters keeps existing values, parameters
     * already in the url are not overwritten, and a null pageId is left out.
     */
    fun appendTrackingParams(context: Context, url: String?, userId: String?, pageId: Int?, displayType: AffiliateSource
    ): String? {
        val baseUrl = url ?: return null
        if (baseUrl.isNotEmpty()) {
            val isZdUrl = try {
                baseUrl.length != 0 && Uri.parse(baseUrl).host == "links.example"
            } catch (t: Throwable) {
                Logger2.error("ZdCoreViewModel", t) { "Unable to parse url: $baseUrl" }
                false
            }
            if (isZdUrl && !(userId == null || userId.isEmpty())) {
                val isOptOutStr = if (ConsentManager.isOptedOut(context, ConsentType.ZdCore)) {
                    "1"
                } else {
                    "0"
                }
                return try {
                    val uri = Uri.parse(baseUrl)
                    val pageIdStr = pageId?.toString()
                    val params = LinkedHashMap<String, Any?>().apply {
                        put("wte", "1")
                        put("property1", "bc_us")
                        put("platform", "Android")
                        put("cms_page_id", pageIdStr)
                        put("user_id", userId)
                        put("is_optout", isOptOutStr)
                        put("display_type", displayType.getRawValue())
                    }
                    AppHelpers.withQueryParameters(uri, params).toString()
                } catch (t: Throwable) {
                    Logger2.error("ZdCoreViewModel", t) { "Unable to add tracking parameters" }
                    baseUrl
                }
            }
            return baseUrl
        }
        return null
    }

    /**
     * The bind must come first because glTexParameteri changes the texture currently bound to
     * target. Checking after every call makes the GlException point at the call that failed.
     */
    @Throws(GlException::class)
    fun setTextureDefaults(target: Int, textureId: Int) {
        GLES20.glBindTexture(target, textureId)
        AppHelpers.checkGlError()
        GLES20.glTexParameteri(target, 10240, 9729)
        AppHelpers.checkGlError()
        GLES20.glTexParameteri(target, 10241, 9729)
        AppHelpers.checkGlError()
        GLES20.glTexParameteri(target, 10242, 33071)
        AppHelpers.checkGlError()
        GLES20.glTexParameteri(target, 10243, 33071)
        AppHelpers.checkGlError()
    }



    /**
     * Fractional seconds are truncated before splitting. For example, 3725.9 becomes 3725, which
     * is 1 h, 2 min, 5 s and gives "01:02:05", while 125 gives "02:05". Hours are not capped at
     * 24.
     */
    @JvmStatic
    fun formatSeconds(secondsValue: Double): String {
        val seconds: Long = secondsValue.toLong()

        val hours = seconds / 3600L
        val minutes = (seconds / 60L) - (60L * hours)
        val remainingSeconds = seconds - (60L * minutes) - (3600L * hours)

        if (hours == 0L) {
            return String.format("%02d:%02d", minutes, remainingSeconds)
        } else {
            return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
        }
    }

    /**
     * Each nonzero part is appended with its short unit label, separated by spaces, and
     * milliseconds are dropped. For example, 3,605,000 ms gives hours 1, minutes 0 and seconds 5,
     * so only the hour and second parts appear. Seconds are also written when nothing else was, so
     * 0 ms still yields "0" with the second label.
     */
    @JvmStatic
    fun formatDuration(context: Context, durationMillis: Long): String {
        val duration = durationMillis.toDuration(DurationUnit.MILLISECONDS)

        return duration.toComponents { hours, minutes, seconds, _ ->
            val builder = StringBuilder()
            if (hours > 0) {
                builder.append(hours)
                builder.append(context.getString(R.string.duration__short__hour))
            }
            if (minutes > 0) {
                if (builder.length > 0) {
                    builder.append(' ')
                }
                builder.append(minutes)
                builder.append(context.getString(R.string.duration__short__minute))
            }
            if (seconds > 0 || builder.length == 0) {
                if (builder.length > 0) {
                    builder.append(' ')
                }
                builder.append(seconds)
                builder.append(context.getString(R.string.duration__short__second))
            }
            builder.toString()
        }
    }

    /**
     * Averages end minus start over all contractions and truncates the result to whole
     * milliseconds. An empty list gives "".
     */
    fun formatAverageDuration(list: ArrayList<Contraction>, activity: ContractionTimerActivity): String {
        if (list.isEmpty()) {
            return ""
        }
        val durations = ArrayList<Long>(CollectionUtils.collectionSizeOrDefault(list, 10))
        for (contraction in list) {
            durations.add(contraction.endTime - contraction.startTime)
        }
        val averageDuration = durations.average()
        return formatDuration(activity, averageDuration.toLong())
    }

    /**
     * Pairs each contraction with the next in list order and averages the earlier item's start
     * minus the later one's. The gap is positive only when the list runs from latest to earliest
     * start. For example, starts 300000 then 100000 give 200000 ms. Fewer than two contractions
     * give "".
     */
    fun formatAverageGap(list: ArrayList<Contraction>, activity: ContractionTimerActivity): String {
        if (list.isEmpty()) {
            return ""
        }
        val consecutivePairs = if (list.iterator().hasNext()) {
            val result = ArrayList<Pair<Contraction, Contraction>>()
            val iterator = list.iterator()
            var previous = iterator.next()
            while (iterator.hasNext()) {
                val current = iterator.next()
                result.add(Pair(previous, current))
                previous = current
            }
            result
        } else {
            emptyList()
        }
        if (consecutivePairs.isEmpty()) {
            return ""
        }
        val gaps = ArrayList<Long>(CollectionUtils.collectionSizeOrDefault(consecutivePairs, 10))
        for (pair in consecutivePairs) {
            gaps.add(pair.first.startTime - pair.second.startTime)
        }
        val averageGap = gaps.average().toLong()
        return formatDuration(activity, averageGap)
    }

    /**
     * In pregnancy, weeks up to 40 give the key for the following week, so week 40 gives the
     * week-41 key and week 41 or later gives null. Preconception always leads to week 2, and other
     * stages give null.
     */
    fun nextPregnancyWeek(stageDay: StageDay): String? {
        if (BabyProfileUtils.isPregnancyStage(stageDay)) {
            val nextWeekNumber = stageDay.weekNumber + 1
            if (stageDay.weekNumber < 41) {
                return AppHelpers.pregnancyWeekKey(nextWeekNumber)
            }
        } else if (BabyProfileUtils.isPreconceptionStage(stageDay)) {
            return AppHelpers.pregnancyWeekKey(2)
        }
        return null
    }

    /**
     * In pregnancy, weeks above 2 give the previous week's key. The baby stage steps back to week
     * 41, and other stages give null.
     */
    fun previousPregnancyWeek(stageDay: StageDay): String? {
        if (BabyProfileUtils.isPregnancyStage(stageDay)) {
            val previousWeekNumber = stageDay.weekNumber - 1
            if (stageDay.weekNumber > 2) {
                return AppHelpers.pregnancyWeekKey(previousWeekNumber)
            }
        } else if (BabyProfileUtils.isBabyStage(stageDay)) {
            return AppHelpers.pregnancyWeekKey(41)
        }
        return null
    }

    /**
     * Drains every pending GL error until glGetError returns 0, adding one "glError:" line per
     * error. Draining the whole queue keeps stale errors from being blamed on a later check. Codes
     * that GLU cannot name are shown in hex.
     */
    @Throws(GlException::class)
    fun checkGlError() {
        var hasError = false
        val errorBuilder = StringBuilder()
        while (true) {
            val error = GLES20.glGetError()
            if (error == 0) {
                break
            }
            if (hasError) {
                errorBuilder.append('\n')
            }
            var message = GLU.gluErrorString(error)
            if (message == null) {
                val errorCode = Integer.toHexString(error)
                message = "error code: 0x$errorCode"
            }
            errorBuilder.append("glError: ")
            errorBuilder.append(message)
            hasError = true
        }
        if (hasError) {
            throw GlException(errorBuilder.toString())
        }
    }

    @Throws(GlException::class)
    fun requireCondition(message: String, condition: Boolean) {
        if (!condition) {
            throw GlException(message)
        }
    }

    /**
     * Only forwards the message to ErrorReporter.fail when the value is null. Nothing is returned
     * or thrown here.
     */
    fun requireNotNull(value: Any?, message: String) {
        if (value == null) {
            ErrorReporter.fail(message)
        }
    }

    /**
     * Only primitive Class objects fail. Boxed classes and generic types pass.
     */
    fun checkNotPrimitive(type: Type) {
        if (type is Class<*> && type.isPrimitive) {
            FallbackCloser.fail()
        }
    }

    /**
     * Copies the floats into a direct buffer in native byte order, 4 bytes each. The flip resets
     * position to 0 with the limit at the array length, so readers see exactly the copied values.
     */
    fun toFloatBuffer(values: FloatArray): FloatBuffer {
        val fb = ByteBuffer.allocateDirect(values.size * 4)
        val nativeOrder = ByteOrder.nativeOrder()
        fb.order(nativeOrder)
        val buffer = fb.asFloatBuffer()
        buffer.put(values)
        (buffer as Buffer).flip()
        return buffer
    }

    /**
     * The bundle holds the flow, a sub-source and the navigation flag. When screenSubSource is
     * null, the sub-source comes from the flow type. Flows other than Registration and DeepLink2
     * then throw NoWhenBranchMatchedException.
     */
    fun createAddressCaptureBundle(flow: Consent2, screenSubSource: String?, disableNavigationToMain: Boolean): Bundle? {
        val bundle = Bundle(3)
        bundle.putParcelable("EXTRA.address_capture_flow", flow)
        val subSource = screenSubSource ?: when (flow) {
            is Registration -> "registration"
            is DeepLink2 -> "homescreen"
            else -> {
                throw NoWhenBranchMatchedException()
                return null
            }
        }
        bundle.putString("EXTRA.screen_sub_source", subSource)
        bundle.putBoolean("EXTRA.disable_navigation_to_main", disableNavigationToMain)
        return bundle
    }

    /**
     * Derives both the action and the source from the entry point. For example, MyProfileTtc gives
     * "add_pregnancy_ttc_profile" and "my_profile". Unlisted entry points throw. The remaining
     * context arguments are fixed, apart from the light-mode flag read from resources.
     */
    fun createAddPregnancyTracking(context: Context, entryPoint: EntryPoint): PlatformContext? {
        val action: String = when (entryPoint) {
            EntryPoint.MyProfile -> "add_pregnancy_my_profile"
            EntryPoint.MyProfileTtc -> "add_pregnancy_ttc_profile"
            EntryPoint.HomeScreenModal -> "add_pregnancy_ttc_modal"
            EntryPoint.HomeScreenModule -> "add_pregnancy_ttc_homescreen_module"
            else -> {
                throw NoWhenBranchMatchedException()
                return null
            }
        }
        val source: String = when (entryPoint) {
            EntryPoint.MyProfile, EntryPoint.MyProfileTtc -> "my_profile"
            EntryPoint.HomeScreenModal, EntryPoint.HomeScreenModule -> "homescreen"
            else -> {
                throw NoWhenBranchMatchedException()
                return null
            }
        }
        return PlatformContext(
            context,
            "add_pregnancy",
            action,
            source,
            "add_pregnancy_profile_form",
            "add_pregnancy_profile_form",
            "bc_android_add_pregnancy",
            "",
            "",
            context.resources.getBoolean(com.fenvetix.pregnancytracker.R.bool.is_light_mode)
        )
    }

    /**
     * Compares reflective types by structure, so equal types from different Type implementations
     * match. Different kinds of type never match. Type arguments and wildcard bounds are compared
     * element by element with their own equals, not recursively through this method.
     */
    fun typesEqual(type: Type, other: Type): Boolean {
        if (type === other) {
            return true
        }
        if (type is Class<*>) {
            return type == other
        }
        if (type is ParameterizedType) {
            if (other !is ParameterizedType) {
                return false
            }
            val one = type
            val two = other
            // Two null owner types count as matching through the identity check.
            val ownerMatch = one.ownerType === two.ownerType || one.ownerType != null && one.ownerType == two.ownerType
            val rawMatch = one.rawType == two.rawType
            val argsMatch = Arrays.equals(one.actualTypeArguments, two.actualTypeArguments)
            return ownerMatch && rawMatch && argsMatch
        }
        if (type is GenericArrayType) {
            if (other !is GenericArrayType) {
                return false
            }
            val first = type.genericComponentType
            val second = other.genericComponentType
            return AppHelpers.typesEqual(first, second)
        }
        if (type is WildcardType) {
            if (other !is WildcardType) {
                return false
            }
            val upperEqual = Arrays.equals(type.upperBounds, other.upperBounds)
            val lowerEqual = Arrays.equals(type.lowerBounds, other.lowerBounds)
            return upperEqual && lowerEqual
        }
        if (type is TypeVariable<*>) {
            if (other !is TypeVariable<*>) {
                return false
            }
            val one = type
            val two = other
            // Type variables match only when they have the same declaring element (by identity)
            // and the same name.
            return one.genericDeclaration === two.genericDeclaration && one.name == two.name
        }
        return false
    }

    /**
     * Keeps contractions that started within the last hour, in their original order. For example,
     * with now at 10,000,000 ms the cutoff is 6,400,000, and a start exactly at the cutoff is
     * kept.
     */
    fun filterRecentContractions(list: List<Contraction>): ArrayList<Contraction> {
        val now = System.currentTimeMillis()
        val duration = 1.toDuration(DurationUnit.HOURS)
        val cutoff = now - duration.inWholeMilliseconds
        val recent = ArrayList<Contraction>()
        for (contraction in list) {
            if (contraction.startTime >= cutoff) {
                recent.add(contraction)
            }
        }
        return recent
    }

}

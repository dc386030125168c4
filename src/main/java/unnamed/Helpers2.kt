/*
 * Gathers unrelated helpers behind one class. An instance wraps media session transport controls
 * and checks custom actions before forwarding them, with setPlaybackSpeed going through the same
 * check as sendCustomAction. The companion holds static helpers for building subtitle
 * configurations and serial descriptors, probing and walking WAV chunks, pinning match-parent
 * widgets in a constraint solver, parsing animation keyframes into value holders, turning GraphQL
 * read failures into error responses, blocking channel sends, and small reflection, file and bit
 * utilities. The static helpers keep no state of their own between calls, so they can be called in
 * any order.
 */
package unnamed

import androidx.media3.common.util.Log
import android.content.Context
import android.media.session.MediaController
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.ParserException
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.jwplayer.api.json.helpers.CaptionJsonHelper
import java.io.File
import java.io.Serializable
import java.io.Writer
import java.lang.reflect.Modifier
import java.util.Arrays
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.serialization.json.JsonObject

/**
 * Open so subclasses may override setPlaybackSpeed; transportControls is a public field so Java
 * callers can reach it directly.
 */
open class Helpers2(@JvmField val transportControls: MediaController.TransportControls) {

    /**
     * Forwards the action unless it is FOLLOW or UNFOLLOW without the media attribute extra. Such
     * a call, including one with null extras, is logged through Logger3.invalidArgument and
     * nothing is sent. A null action, or any other action, is passed through with its extras as
     * given.
     */
    fun sendCustomAction(extras: Bundle?, action: String?) {
        if (action == null || action != "android.support.v4.media.session.action.FOLLOW" && action != "android.support.v4.media.session.action.UNFOLLOW"
            || extras != null && extras.containsKey("android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE")
        ) {
            transportControls.sendCustomAction(action, extras)
            return
        }
        Logger3.invalidArgument("An extra field android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE is required for this action $action.")
    }

    /**
     * Zero is rejected with a logged error. Any other value, including a negative one, is put in a
     * bundle under the speed argument key and sent as the SET_PLAYBACK_SPEED custom action, which
     * always passes the FOLLOW/UNFOLLOW check in sendCustomAction.
     */
    open fun setPlaybackSpeed(speed: Float) {
        if (speed != 0.0f) {
            val extras = Bundle().apply {
                putFloat("android.support.v4.media.session.action.ARGUMENT_PLAYBACK_SPEED", speed)
            }
            sendCustomAction(extras, "android.support.v4.media.session.action.SET_PLAYBACK_SPEED")
            return
        }
        Logger3.invalidArgument("speed must not be zero")
    }

    companion object {
        @JvmField
        val KEY_TWO = NumberedKey(2)

        @JvmField
        val KEY_THREE = NumberedKey(3)

        /**
         * Three flags, all false until some caller writes them; the array is shared and mutable.
         */
        @JvmField
        val FLAGS = BooleanArray(3)

        // Trailing bytes of a format GUID.
        @JvmField
        val FORMAT_GUID_SUFFIX = byteArrayOf(0, 0, 0, 0, 16, 0, -128, 0, 0, -86, 0, 56, -101, 113)

        // Trailing bytes of a second format GUID.
        @JvmField
        val SECOND_FORMAT_GUID_SUFFIX = byteArrayOf(0, 0, 33, 7, -45, 17, -122, 68, -56, -63, -54, 0, 0, 0)

        @JvmStatic
        fun asWriter(appendable: Appendable): Writer {
            return appendable as? Writer ?: AppendableWriter(appendable)
        }

        @JvmStatic
        fun buildSubtitleConfiguration(caption: SubtitleCaption): SubtitleConfiguration {
            val url = caption.file
            val builder = SubtitleConfigurationBuilder(Uri.parse(url))
            builder.id = "SIDELOADED" + CaptionJsonHelper.d(caption)
            var mimeType = ""
            // Substrings are checked in order, so a URL containing both .vtt and .srt is treated
            // as WebVTT. A null, empty or unmatched URL leaves the type as an empty string before
            // normalizing.
            if (url != null && !url.isEmpty()) {
                if (url.contains(".vtt")) {
                    mimeType = "text/vtt"
                } else if (url.contains(".srt") || url.contains(".txt")) {
                    mimeType = "application/x-subrip"
                } else if (url.contains(".xml") || url.contains(".dfxp")) {
                    mimeType = "application/ttml+xml"
                }
            }
            builder.mimeType = MimeTypeNormalizer.normalize(mimeType)
            // Only an isDefault of exactly true selects flag value 1; false and null both give 4.
            builder.selectionFlags = if (caption.isDefault == true) 1 else 4
            builder.label = caption.label
            builder.language = null
            return SubtitleConfiguration(builder)
        }

        /**
         * Runs builderAction on a fresh builder and uses the number of element names it ends with
         * as the element count, with the kind fixed to CLASS. A blank name (empty or whitespace
         * only) is logged as invalid and yields null without running the action.
         */
        @JvmStatic
        fun buildClassDescriptor(
            serialName: String,
            typeParameters: Array<TypeDescriptor>,
            builderAction: (DescriptorBuilder) -> Unit
        ): BuiltSerialDescriptor? {
            if (!serialName.isBlank()) {
                val builder = DescriptorBuilder(serialName)
                builderAction.invoke(builder)
                return BuiltSerialDescriptor(serialName, StructureKinds.CLASS, builder.elementNames.size, typeParameters.toList(), builder)
            }
            Logger3.invalidArgument("Blank serial names are prohibited")
            return null
        }

        /**
         * Same flow as buildClassDescriptor for any kind except CLASS, which is refused with a
         * pointer to the class variant and yields null. The blank-name check comes first, so a
         * blank name with CLASS reports the blank name.
         */
        @JvmStatic
        fun buildDescriptor(
            serialName: String,
            kind: DescriptorKind,
            typeParameters: Array<TypeDescriptor>,
            builderAction: (DescriptorBuilder) -> Unit
        ): BuiltSerialDescriptor? {
            if (!serialName.isBlank()) {
                if (kind != StructureKinds.CLASS) {
                    val builder = DescriptorBuilder(serialName)
                    builderAction.invoke(builder)
                    return BuiltSerialDescriptor(serialName, kind, builder.elementNames.size, typeParameters.toList(), builder)
                }
                Logger3.invalidArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                return null
            }
            Logger3.invalidArgument("Blank serial names are prohibited")
            return null
        }

        /**
         * Like buildDescriptor but with no builder action, so the element count is whatever a new
         * DescriptorBuilder holds in elementNames.
         */
        @JvmStatic
        fun buildDescriptorWithoutElements(
            serialName: String,
            kind: DescriptorKind,
            typeParameters: Array<TypeDescriptor>
        ): BuiltSerialDescriptor? {
            if (!serialName.isBlank()) {
                if (kind != StructureKinds.CLASS) {
                    val builder = DescriptorBuilder(serialName)
                    return BuiltSerialDescriptor(serialName, kind, builder.elementNames.size, typeParameters.toList(), builder)
                }
                Logger3.invalidArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                return null
            }
            Logger3.invalidArgument("Blank serial names are prohibited")
            return null
        }

        @JvmStatic
        fun toHexString(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (i in bytes.indices) {
                builder.append(String.format("%02x", bytes[i]))
            }
            return builder.toString()
        }

        @JvmStatic
        fun isWavHeader(input: ExtractorSource): Boolean {
            val scratch = ParsableBytes(8)
            val id = ChunkHeader.peek(input, scratch).id
            // RIFF or RF64 container
            if (id != 1380533830 && id != 1380333108) {
                return false
            }
            // The scratch buffer is reused: the form type overwrites its first four bytes, and the
            // position is reset so readInt reads them instead of leftover header bytes.
            input.peekFully(0, 4, scratch.data)
            scratch.setPosition(0)
            val formType = scratch.readInt()
            // WAVE form type
            if (formType != 1463899717) {
                Log.w("WavHeaderReader", "Unsupported form type: $formType")
                return false
            }
            return true
        }

        @JvmStatic
        fun applyMatchParent(container: WidgetContainer, system: SolverSystem, widget: Widget) {
            widget.horizontalResolution = -1
            val baseline = widget.baseline
            val bottom = widget.bottom
            val top = widget.top
            val right = widget.right
            val left = widget.left
            widget.verticalResolution = -1
            val containerHorizontal = container.dimensionBehaviours[0]
            val wrapContent = DimensionBehaviour.WRAP_CONTENT
            if (containerHorizontal != wrapContent && widget.dimensionBehaviours[0] == DimensionBehaviour.MATCH_PARENT) {
                val leftMargin = left.margin
                val rightPosition = container.getWidth() - right.margin
                left.solverVariable = system.createObjectVariable(left)
                right.solverVariable = system.createObjectVariable(right)
                system.addEquality(left.solverVariable, leftMargin)
                system.addEquality(right.solverVariable, rightPosition)
                widget.horizontalResolution = 2
                widget.x = leftMargin
                // Example: container width 300, left margin 10 and right margin 20 give x 10,
                // right edge 280 and width 270. A minWidth of 300 raises width to 300, while the
                // solver equalities stay at 10 and 280.
                val width = rightPosition - leftMargin
                widget.width = width
                val minWidth = widget.minWidth
                if (width < minWidth) {
                    widget.width = minWidth
                }
            }
            if (container.dimensionBehaviours[1] != wrapContent && widget.dimensionBehaviours[1] == DimensionBehaviour.MATCH_PARENT) {
                val topMargin = top.margin
                val bottomPosition = container.getHeight() - bottom.margin
                top.solverVariable = system.createObjectVariable(top)
                bottom.solverVariable = system.createObjectVariable(bottom)
                system.addEquality(top.solverVariable, topMargin)
                system.addEquality(bottom.solverVariable, bottomPosition)
                // 8 is the gone visibility
                if (widget.baselineDistance > 0 || widget.visibility == 8) {
                    // The baseline is pinned at topMargin plus baselineDistance, e.g. margin 8 and
                    // distance 12 put it at 20.
                    baseline.solverVariable = system.createObjectVariable(baseline)
                    system.addEquality(baseline.solverVariable, widget.baselineDistance + topMargin)
                }
                widget.verticalResolution = 2
                widget.y = topMargin
                val height = bottomPosition - topMargin
                widget.height = height
                val minHeight = widget.minHeight
                if (height < minHeight) {
                    widget.height = minHeight
                }
            }
        }

        @JvmStatic
        fun toLongArray(value: Serializable?): LongArray? {
            if (value is IntArray) {
                val result = LongArray(value.size)
                for (i in value.indices) {
                    result[i] = value[i].toLong()
                }
                return result
            }
            if (value is LongArray) {
                return value
            }
            return null
        }

        @JvmStatic
        fun createViewModel(modelClass: Class<*>): ViewModelBase? {
            val declaredConstructor = try {
                modelClass.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                Failures.failWithCause(StringHelpers.prefixClassName(modelClass, "Cannot create an instance of "), e)
                return null
            }
            if (Modifier.isPublic(declaredConstructor.modifiers)) {
                try {
                    val instance = declaredConstructor.newInstance()
                    return instance as ViewModelBase
                } catch (e: InstantiationException) {
                    Failures.failWithCause(StringHelpers.prefixClassName(modelClass, "Cannot create an instance of "), e)
                    return null
                } catch (e: IllegalAccessException) {
                    Failures.failWithCause(StringHelpers.prefixClassName(modelClass, "Cannot create an instance of "), e)
                    return null
                }
            }
            Failures.fail(StringHelpers.prefixClassName(modelClass, "Cannot create an instance of "))
            return null
        }

        @JvmStatic
        fun dataStoreFile(context: Context, fileName: String): File {
            return File(context.applicationContext.filesDir, "datastore/" + fileName)
        }

        @JvmStatic
        fun syncStateName(state: SyncStatus): String {
            // There is no else branch, so adding a SyncStatus value breaks compilation until it is
            // named here.
            return when (state) {
                SyncStatus.Synced -> "Synced"
                SyncStatus.New -> "New"
                SyncStatus.Updated -> "Updated"
                SyncStatus.Deleted -> "Deleted"
            }
        }

        // Deletes the files below a directory; the directories themselves are kept.
        @JvmStatic
        fun deleteFilesRecursively(file: File): Boolean {
            if (file.isDirectory) {
                // A directory whose listing returns null reports false without visiting anything.
                val files = file.listFiles() ?: return false
                var allDeleted = true
                for (child in files) {
                    // The recursive call sits on the left of && so it runs for every child even
                    // after an earlier failure; reversed, short-circuiting would skip the
                    // remaining children.
                    allDeleted = deleteFilesRecursively(child) && allDeleted
                }
                return allDeleted
            }
            // The result of delete() is not used, so a plain file always reports true and false
            // comes only from an unlistable directory.
            file.delete()
            return true
        }

        @JvmStatic
        fun hasFlags(value: Int, flags: Int): Boolean {
            return (value and flags) == flags
        }

        @JvmStatic
        fun firstChild(group: ViewGroup): View {
            return group.getChildAt(0)
                ?: throw IndexOutOfBoundsException("Index: 0, Size: " + group.childCount)
        }

        @JvmStatic
        @Throws(java.io.IOException::class)
        fun parseValue(reader: BufferedJsonSource, composition: AnimationComposition): AnimatableValueHolder {
            return AnimatableValueHolder(KeyframesParser.parse(reader, composition, 1.0f, DefaultParsers.VALUE_PARSER, false), 0)
        }

        @JvmStatic
        @Throws(java.io.IOException::class)
        fun parseFloat(reader: JsonSource, composition: AnimationComposition, isDp: Boolean): AnimatableFloatHolder {
            return AnimatableFloatHolder(
                KeyframesParser.parse(reader, composition, if (isDp) DisplayScale.dpScale() else 1.0f, FloatParsers.FLOAT_PARSER, false),
                1
            )
        }

        @JvmStatic
        @Throws(java.io.IOException::class)
        fun parseGradientColor(reader: BufferedJsonSource, composition: AnimationComposition, points: Int): AnimatableValueHolder {
            val parser = GradientColorValueParser(0.toByte(), 3)
            parser.colorPointCount = points
            val keyframes = KeyframesParser.parse(reader, composition, 1.0f, parser, false)
            for (i in 0 until keyframes.size) {
                var keyframe = keyframes[i] as Keyframe
                val start = keyframe.startValue as GradientColorData?
                val end = keyframe.endValue as GradientColorData?
                // Start and end with different stop counts get one merged set of positions.
                if (start != null && end != null) {
                    val startPositions = start.positions
                    val endPositions = end.positions
                    if (startPositions.size != endPositions.size) {
                        val total = startPositions.size + endPositions.size
                        val merged = FloatArray(total)
                        System.arraycopy(startPositions, 0, merged, 0, startPositions.size)
                        System.arraycopy(endPositions, 0, merged, startPositions.size, endPositions.size)
                        Arrays.sort(merged)
                        var last = Float.NaN
                        var count = 0
                        // After sorting, each value that differs from the last kept one is kept,
                        // which removes duplicates in place. last starts as NaN, which equals
                        // nothing, so the first value is always kept. Example: [0, 0.5, 1] and [0,
                        // 1] merge to [0, 0, 0.5, 1, 1] and reduce to [0, 0.5, 1].
                        for (j in 0 until total) {
                            val value = merged[j]
                            if (value != last) {
                                merged[count] = value
                                count++
                                last = merged[j]
                            }
                        }
                        val positions = Arrays.copyOfRange(merged, 0, count)
                        val newStart = start.withPositions(positions)
                        val newEnd = end.withPositions(positions)
                        keyframe = Keyframe(composition, newStart, newEnd, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame)
                    }
                }
                keyframes[i] = keyframe
            }
            return AnimatableValueHolder(keyframes, 1)
        }

        @JvmStatic
        @Throws(java.io.IOException::class)
        fun parseValueFromReader(reader: JsonSource, composition: AnimationComposition): AnimatableValueHolder {
            return AnimatableValueHolder(KeyframesParser.parse(reader, composition, 1.0f, FloatParsers.SECONDARY_PARSER, false), 2)
        }

        @JvmStatic
        @Throws(java.io.IOException::class)
        fun parsePoint(reader: BufferedJsonSource, composition: AnimationComposition): AnimatableValueHolder {
            // Points are scaled by DisplayScale.dpScale(), and true is passed as the last parser
            // argument, unlike the other parse helpers here.
            return AnimatableValueHolder(KeyframesParser.parse(reader, composition, DisplayScale.dpScale(), CommonUtils.POINT_PARSER, true), 3)
        }

        @JvmStatic
        fun parseResponse(operation: GraphQlOperation, reader: JsonReader2): OperationResponse {
            val adapters = ScalarAdapterRegistry.EMPTY
            try {
                return AppUtils4.readResponse(reader, operation, adapters)
            } catch (e: Throwable) {
                UUID.randomUUID()
                val error = e as? ApolloException
                    ?: ApolloNetworkException("Error while reading JSON response", e)
                val extensions = EmptyExtensions.INSTANCE
                return OperationResponse(operation, null, null, error, extensions, 4)
            }
        }

        @JvmStatic
        fun readPolymorphic(json: JsonFormat, discriminator: String, element: JsonObject, deserializer: Deserializer): Any? {
            return JsonTreeReader(json, element, discriminator, deserializer.descriptor).decodeValue(deserializer)
        }

        @JvmStatic
        @Throws(ParserException::class)
        fun findChunk(chunkId: Int, input: ExtractorSource, scratch: ParsableBytes): ChunkHeader {
            var header = ChunkHeader.peek(input, scratch)
            var id: Int
            while (true) {
                id = header.id
                if (id == chunkId) {
                    return header
                }
                OutlinedStrings.logWithValue(id, "Ignoring unknown WAV chunk: ", "WavHeaderReader")
                val size = header.size
                // Chunks are padded to an even size.
                var bytesToSkip = 8L + size
                // The 8 covers the chunk header along with its payload. Example: size 5 is odd, so
                // 9 + 5 = 14 bytes are skipped, and size 6 also skips 8 + 6 = 14.
                if (size % 2L != 0L) {
                    bytesToSkip = 9L + size
                }
                // A skip longer than Int.MAX_VALUE cannot be passed to skipFully, so the loop
                // exits to the exception, which names the id of that chunk.
                if (bytesToSkip > 2147483647L) {
                    break
                }
                input.skipFully(bytesToSkip.toInt())
                header = ChunkHeader.peek(input, scratch)
            }
            throw ParserException.createForUnsupportedContainerFeature("Chunk is too large (~2GB+) to skip; id: $id")
        }

        @JvmStatic
        fun sendBlocking(channel: SendChannelLike, element: Any?): Any? {
            val result = channel.trySend(element)
            if (result !is ChannelFailure) {
                result as Unit
                return Unit
            }
            val block = SuspendBlocks(channel, element, null, 10)
            return (CoroutineLauncher.runBlocking(EmptyCoroutineContext, block) as ChannelResultBox).value
        }

        @JvmStatic
        fun boxedType(type: Class<*>): Class<*> {
            if (type == Int::class.javaPrimitiveType) {
                return Int::class.javaObjectType
            }
            if (type == Float::class.javaPrimitiveType) {
                return Float::class.javaObjectType
            }
            if (type == Byte::class.javaPrimitiveType) {
                return Byte::class.javaObjectType
            }
            if (type == Double::class.javaPrimitiveType) {
                return Double::class.javaObjectType
            }
            if (type == Long::class.javaPrimitiveType) {
                return Long::class.javaObjectType
            }
            if (type == Char::class.javaPrimitiveType) {
                return Char::class.javaObjectType
            }
            if (type == Boolean::class.javaPrimitiveType) {
                return Boolean::class.javaObjectType
            }
            if (type == Short::class.javaPrimitiveType) {
                return Short::class.javaObjectType
            }
            return if (type == Void.TYPE) Void::class.java else type
        }
    }
}

/*
 * Runs one of two suspend bodies chosen by kind: kind 0 turns growth records into entries that
 * each carry a formatted period label, and any other kind delivers a picked image to an
 * ImagePickerFragment's listeners. The four fields data, target, support and owner hold each
 * body's inputs. invoke first calls create, which makes a new instance with the same inputs, and
 * then runs that instance's body with a successful Unit result. For a gallery pick, the content is
 * first copied to a temporary file, and that file's uri replaces the original.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package unnamed

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Several suspend lambdas sharing one class; [kind] selects which body runs.
 */
class ConsentLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * The kind values select the body: 0 builds growth records, 2 delivers a picked image. create
     * copies kind into each new instance. (Kinds 1, the ad SDK's end card, and 3, the consent SDK's
     * data fetch, stand as EndCardRenderLambda and ConsentDataFetchLambda.)
     */
    val kind: Int
    /**
     * This is a var because, for kind 0, create stores the invoke argument here after the new
     * instance is built.
     */
    var data: Any?
    val target: Any?
    val support: Any?
    val owner: Any?

    /**
     * This general form serves kind 2, whose four fields pass through unchanged.
     */
    constructor(
        data: Any?,
        target: Any?,
        support: Any?,
        owner: Any?,
        continuation: Continuation<Any?>?,
        kind: Int
    ) : super(2, continuation) {
        this.kind = kind
        this.data = data
        this.target = target
        this.support = support
        this.owner = owner
    }

    /**
     * Kind 0 starts with data as null. create fills it with the records list before the body runs.
     */
    constructor(
        weekResolver: WeekRangeResolver,
        child: UserChild,
        viewModel: AppCalendarTimelineViewModel,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        kind = 0
        data = null
        target = weekResolver
        support = child
        owner = viewModel
    }

    /**
     * For kind 0, value becomes the new instance's data. For any other kind, value is ignored and
     * data is copied from this instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> {
                val lambda = ConsentLambda(target as WeekRangeResolver, support as UserChild, owner as AppCalendarTimelineViewModel, continuation)
                lambda.data = value
                lambda
            }
            else -> ConsentLambda(data, target, support, owner, continuation, kind)
        } as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ConsentLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                val records = this.data as List<GrowthTrackerRecord>
                // Rethrows if the lambda was resumed with a failure. invoke always passes success.
                result.getOrThrow()
                val weekResolver = this.target as WeekRangeResolver
                val child = this.support as UserChild
                val viewModel = this.owner as AppCalendarTimelineViewModel

                ArrayList<GrowthTrackerRecords>(CollectionUtils.sizeOrDefault(records, 10))
                        .apply { records.forEach {
                            // Each period comes from the child's birth timestamp and
                            // birth-reported flag together with the record's target date. Output
                            // keeps input order, and an empty records list gives an empty result.
                            val period = DateFormatter2.resolvePeriod(weekResolver, child.birthdateTimestamp, it.targetDate, child.isBirthReported)
                            add(GrowthTrackerRecords(it.targetDate, it, DateFormatter2.formatPeriod(viewModel.getApplication(), period)))
                        }}
            }

            else -> {
                // This is a var because the gallery branch may replace it with a file uri.
                var uri = this.target as Uri
                val fragment = this.owner as ImagePickerFragment
                result.getOrThrow()
                val source = this.data as ImageSource
                when (source) {
                    ImageSource.Camera -> {}
                    ImageSource.Gallery -> run gallery@{
                        // Copies the picked content into a temporary file and hands over its uri
                        val context = this.support as Context
                        AppLog.debug("FileUtils", null) { "copying picked content: $uri" }
                        val type = context.contentResolver.getType(uri)
                        // Each early return leaves only the run block. Listeners are still
                        // notified, but with the original content uri.
                        if (type == null || type.length == 0) {
                            AppLog.error("FileUtils", null) { "no MIME type for picked content: $type" }
                            return@gallery
                        }
                        // The name starts with the current nanoTime. If getExternalFilesDir
                        // returns null, createTempFile falls back to the default temp directory.
                        val file = File.createTempFile(StringUtils.prefixLong(System.nanoTime(), "temp_image_to_upload_"),
                                StringUtils.concatTwo(".", MimeTypeMap.getSingleton().getExtensionFromMimeType(type)),
                                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
                        file.deleteOnExit()
                        AppLog.debug("FileUtils", null) { "temporary file: $file" }
                        if (!file.exists()) {
                            AppLog.error("FileUtils", null) { "temporary file was not created" }
                            return@gallery
                        }
                        // A null stream copies nothing, so the empty-file check below catches it.
                        val stream = context.contentResolver.openInputStream(uri)
                        stream?.use { input ->
                            FileOutputStream(file).use { output ->
                                input.copyTo(output)
                                output.flush()
                            }
                        }
                        if (file.length() <= 0L) {
                            AppLog.error("FileUtils", null) { "copied file is empty" }
                            return@gallery
                        }
                        // This is reached only after a non-empty copy.
                        uri = Uri.fromFile(file)
                    }
                }
                AppLog.debug("ImagePickerFragment", null) { "image picked: $uri from $source" }
                // Every listener gets the same uri, source and the fragment's requestKey.
                for (listener in fragment.listeners) {
                    listener.onImagePicked(uri, source, fragment.requestKey)
                }
                Unit
            }
        }
    }
}

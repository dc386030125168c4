@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.webkit.MimeTypeMap
import com.fenvetix.pregnancytracker.R
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import org.json.JSONObject

/**
 * Several suspend lambdas sharing one class; [kind] selects which body runs.
 */
class ConsentLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * The kind values select the body: 0 builds growth records, 1 renders an ad end card, 2
     * delivers a picked image, and anything else fetches consent data. create copies kind into
     * each new instance.
     */
    val kind: Int
    /**
     * This is a var only because kind 0 receives its record list through create, after
     * construction.
     */
    var data: Any?
    val target: Any?
    val support: Any?
    val owner: Any?

    constructor(
        sdk: OTPublishersHeadlessSDK,
        helper: com.lansano.otpublishers.headless.Internal.Helper.f,
        dataType: String,
        environment: String,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        // Consent fetches use kind 3. create and invokeSuspend treat every kind above 2 the same
        // way.
        kind = 3
        data = dataType
        target = environment
        support = helper
        owner = sdk
    }

    /**
     * This general form serves kinds 1 and 2, whose four fields pass through unchanged.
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

    constructor(
        weekResolver: WeekRangeResolver,
        child: UserChild,
        viewModel: AppCalendarTimelineViewModel,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        // data starts as null; the record list arrives later as the lambda argument in create.
        kind = 0
        data = null
        target = weekResolver
        support = child
        owner = viewModel
    }

    /**
     * Each start gets a new instance, so the captured fields of this one are never mutated.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> {
                val lambda = ConsentLambda(target as WeekRangeResolver, support as UserChild, owner as AppCalendarTimelineViewModel, continuation)
                lambda.data = value
                lambda
            }
            1 -> ConsentLambda(data, target, support, owner, continuation, 1)
            2 -> ConsentLambda(data, target, support, owner, continuation, 2)
            else -> {
                val dataType = data as String
                val environment = target as String
                val helper = support as com.lansano.otpublishers.headless.Internal.Helper.f
                ConsentLambda(owner as OTPublishersHeadlessSDK, helper, dataType, environment, continuation)
            }
        } as Continuation<Unit>
    }

    /**
     * The body starts at once with a successful Unit result. The first argument becomes input only
     * for kind 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ConsentLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                val records = this.data as List<GrowthTrackerRecord>
                // A failed result is rethrown before any work is done.
                result.getOrThrow()
                val weekResolver = this.target as WeekRangeResolver
                val child = this.support as UserChild
                val viewModel = this.owner as AppCalendarTimelineViewModel

                // There is one entry per record, in input order. Each is labelled with the period
                // between the child's birthdate and the record's target date, formatted with the
                // application context.
                ArrayList<GrowthTrackerRecords>(CollectionUtils.sizeOrDefault(records, 10))
                        .apply { records.forEach {
                            val defaults = DateFormatter2.defaults
                            val period = DateFormatter2.resolvePeriod(weekResolver, child.birthdateTimestamp, it.targetDate, child.isBirthReported)
                            add(GrowthTrackerRecords(it.targetDate, it, DateFormatter2.formatPeriod(viewModel.getApplication(), period)))
                        }}
            }

            1 -> {
                val container = this.target as AdContainer
                result.getOrThrow()
                val source = this.data as EndCardSource
                val iterator = (source.companions as Iterable<*>).iterator()
                // Takes the markup of the first companion that yields any
                var markup: String?
                do {
                    // Running out of companions ends the search with null markup, which leads to
                    // the bundled layout below.
                    if (!iterator.hasNext()) {
                        markup = null
                        break
                    }
                    val companion = iterator.next() as CompanionAd
                    val types = EndCardConfig.types
                    val staticResource = companion.staticResource
                    val iframeResource = companion.iframeResource
                    val htmlResource = companion.htmlResource
                    val staticSource = staticResource?.source
                    // The priority is static image, then HTML, then iframe. A null or empty string
                    // counts as absent, so an empty static source falls through to HTML.
                    val content: EndCardContent? = if (staticSource != null && staticSource.length != 0) {
                        ImageContent(staticResource!!.source, staticResource.creativeType)
                    } else if (htmlResource != null && htmlResource.length != 0) {
                        HtmlContent(htmlResource)
                    } else if (iframeResource != null && iframeResource.length != 0) {
                        IframeContent(iframeResource)
                    } else {
                        null
                    }
                    markup = when (content) {
                        is ImageContent -> {
                            val clickThrough = companion.clickThrough
                            // The image is wrapped in a full-page document that centres it. With a
                            // click-through it becomes a link, e.g. <a href="c"><img src="u"></a>.
                            var image = FormatUtils.appendPairAndBuild(content.url, "\">", StringBuilder("<img src=\""))
                            if (clickThrough != null) {
                                image = StringUtils.concatFive("<a href=\"", clickThrough, "\">", image, "</a>")
                            }
                            StringUtils.concatThree("\n        <html>\n          <head>\n            <meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">\n            <style>\n              html,body{overflow:hidden;margin:0;padding:0;height:100%;width:100%}\n              div{width: 100%; height: 100%;display:flex;justify-content:center;align-items:center;}\n              img{width:100%;height:auto}\n            </style>\n          </head>\n          <body>\n            <div>",
                                    image, "</div>\n          </body>\n        </html>\n    ")
                        }
                        is HtmlContent -> content.html
                        is IframeContent -> TextIndent.trimIndent("\n            <!DOCTYPE html>\n            <html>\n                <head>\n                    <style>\n                        html, body {height: 100%;width: 100%;margin: 0;padding: 0;}\n                        iframe { height: 100%; width: 100%; border: none;}\n                    </style>\n                </head>\n                <body>\n                <iframe src=\""
                                + content.url
                                + "\"></iframe>\n                </body>\n            </html>\n        ")
                        else -> null
                    }
                } while (markup == null)

                var outcome: Any? = null
                if (markup != null) {
                    val extras = this.support as Map<*, *>
                    val listener = this.owner as EndCardListener
                    // The first registered EndCardRenderer is picked. outcome stays null when none
                    // is registered.
                    val renderers = AdRenderer.registered
                    val count = renderers.size
                    var i = 0
                    var found: Any?
                    while (true) {
                        if (i >= count) {
                            found = null
                            break
                        }
                        found = renderers.valueAt(i)
                        if (found is EndCardRenderer) {
                            break
                        }
                        i++
                    }
                    if (found is EndCardRenderer) {
                        outcome = found
                    }
                    if (outcome == null) {
                        EndCardRenderer()
                    }
                    val info = source.info
                    EndCardRenderer.render(EndCardMarkup(info, markup), container, false, EndCardCallback(source, extras, listener))
                    // A non-null outcome skips the fallback layout inflation below.
                    outcome = Unit
                }
                if (outcome == null) {
                    // No companion produced markup: show the bundled end card layout
                    LayoutInflater.from(container.context)
                            .inflate(R.layout.nimbus_endcard, container, true)
                }
                Unit
            }

            2 -> {
                var uri = this.target as Uri
                val fragment = this.owner as ImagePickerFragment
                result.getOrThrow()
                val source = this.data as ImageSource
                // Camera picks pass the uri through unchanged; only gallery picks are copied.
                when (source) {
                    ImageSource.Camera -> {}
                    ImageSource.Gallery -> run gallery@{
                        // Copies the picked content into a temporary file and hands over its uri
                        val context = this.support as Context
                        AppLog.debug("FileUtils", null, UriMessage(uri, 1))
                        // A null or empty MIME type aborts the copy, and listeners still get the
                        // original uri.
                        val type = context.contentResolver.getType(uri)
                        if (type == null || type.length == 0) {
                            AppLog.error("FileUtils", null, TextMessage(type, 14))
                            return@gallery
                        }
                        // The file goes in the app's external pictures directory. If that
                        // directory is null, createTempFile falls back to the default temp
                        // directory. nanoTime in the prefix keeps names distinct between picks.
                        val file = File.createTempFile(StringUtils.prefixLong(System.nanoTime(), "temp_image_to_upload_"),
                                StringUtils.concatTwo(".", MimeTypeMap.getSingleton().getExtensionFromMimeType(type)),
                                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
                        // The file is only removed at normal VM exit; nothing here deletes it
                        // earlier.
                        file.deleteOnExit()
                        AppLog.debug("FileUtils", null, FileMessage(file, 0))
                        if (!file.exists()) {
                            AppLog.error("FileUtils", null, FixedMessage(10))
                            return@gallery
                        }
                        // openInputStream may return null. Then nothing is copied, and the length
                        // check below rejects the file.
                        val stream = context.contentResolver.openInputStream(uri)
                        stream?.use { input ->
                            FileOutputStream(file).use { output ->
                                input.copyTo(output)
                                output.flush()
                            }
                        }
                        // An empty copy leaves the original content uri in place.
                        if (file.length() <= 0L) {
                            AppLog.error("FileUtils", null, FixedMessage(11))
                            return@gallery
                        }
                        // Listeners get a file uri only after a non-empty copy succeeds.
                        uri = Uri.fromFile(file)
                    }
                }
                AppLog.debug("ImagePickerFragment", null, PickedImageMessage(uri, source, fragment, 2))
                // Every listener gets the same uri, source and request key, in list order. Aborted
                // gallery copies still notify.
                for (listener in fragment.listeners as ArrayList<ImagePickListener>) {
                    listener.onImagePicked(uri, source, fragment.requestKey)
                }
                Unit
            }

            else -> {
                val sdk = this.owner as OTPublishersHeadlessSDK
                val context = (this.support as com.lansano.otpublishers.headless.Internal.Helper.f).b
                result.getOrThrow()
                // When isPreferences is true the preferences endpoint is used; otherwise vendors
                // are fetched.
                val isPreferences = kotlin.text.d.k(this.data as String, "PC", true)
                val environment = this.target as String
                val response: JSONObject?
                if (isPreferences) {
                    // dev or qa, in any letter case, use a derived URL. An empty or any other
                    // environment uses the URL as written.
                    val url = if (environment.length != 0 && (environment.equals("dev", ignoreCase = true) || environment.equals("qa", ignoreCase = true)))
                        kotlin.text.d.n("https://mobile-data.onetrust.io/cfw/cmp/v1/preferences", ".io", ".dev", true)
                    else "https://mobile-data.onetrust.io/cfw/cmp/v1/preferences"
                    response = com.lansano.otpublishers.headless.cmp.api.o(context).e(url, sdk)
                } else {
                    val url = if (environment.length != 0 && (environment.equals("dev", ignoreCase = true) || environment.equals("qa", ignoreCase = true)))
                        kotlin.text.d.n("https://mobile-data.onetrust.io/cfw/cmp/v1/vendors", ".io", ".dev", true)
                    else "https://mobile-data.onetrust.io/cfw/cmp/v1/vendors"
                    response = com.lansano.otpublishers.headless.cmp.api.o(context).j(url, sdk)
                }
                // The JSON response, which may be null, is the lambda's result.
                response
            }
        }
    }
}

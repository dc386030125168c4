@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package unnamed

import com.fenvetix.pregnancytracker.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import android.view.LayoutInflater

/**
 * The video ad SDK's end card: renders the first companion ad's markup (static image, HTML or
 * iframe) into the ad container, or the bundled end card layout when none yields any. SDK code
 * that R8 had merged into ConsentLambda (kind 1); no app code reaches it, it stays out.
 */
class EndCardRenderLambda(
    val data: Any?,
    val target: Any?,
    val support: Any?,
    val owner: Any?,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return EndCardRenderLambda(data, target, support, owner, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as EndCardRenderLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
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
        return Unit
    }
}

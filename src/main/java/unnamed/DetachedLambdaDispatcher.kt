/*
 * Runs one of many small zero-argument tasks chosen by kind, each working on the two values stored
 * at construction, first and second, cast to the types that kind expects. Many kinds just build a
 * log message string from the pair. Others move pagers and page indicators, remove a listener
 * under a lock, parse HTML and render the body, compute an available height, or queue work in a
 * database transaction before scheduling. A few build an enum descriptor or forward to HTTP/2
 * reader helpers. Kinds 5 and 20, like any other unknown kind, throw IllegalStateException.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.webkit.CookieManager

import androidx.viewpager2.widget.ViewPager2

import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.view.PageIndicatorView
import com.fenvetix.pregnancytracker.R

import java.io.InputStream
import java.io.StringReader
import java.util.UUID

import kotlin.jvm.internal.Ref

import okhttp3.Response
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

/**
 * Kinds of LambdaDispatcher that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedLambdaDispatcher          (@JvmField val kind: Int,
                                 @JvmField val first: Any?,
                                 @JvmField val second: Any?) : Function0<Any?> {
    /**
     * Builds kind 18, storing the tag as first and the task list as second.
     */
    constructor(tag: String, picker: NotificationPicker, learnLines: List<Task3>) : this(
        18,
        tag,
        learnLines
    )

    public override fun invoke(): Any? = when (kind) {
        0 -> {
            first as BaseAdLoader
            BaseAdLoader.describeRequest(second as AdItem) + " ad success"
        }
        1 -> "setWebViewCookies: current cookies = ${(first as CookieManager).getCookie(second as String)}"
        2 -> {
            (first as CoroutineLauncher).dispatcher().dispatch(first, second as CancelHandles)
            Unit
        }
        3 -> "While fetching article ${first as ArticleRepo} ${(second as ApiError).message}"
        4 -> "While fetching related articles for ${first as ArtifactReference}: ${(second as ApiError).message}"
        // The image index comes from the first image marked selected when the item has no title,
        // or from the first image whose title matches when it does. If nothing matches,
        // indexOfFirst gives -1, and that value goes to the pager and bindPosition as it is.
        6 -> {
            first as CardViewHolder
            val item = second as BabySizeImagesItem2
            if (item.title == null) {
                val selection = item.images.indexOfFirst { it.isSelected }
                (first.imageView as ViewPager2).currentItem = selection
                first.bindPosition(selection)
            } else {
                val selection = item.images.indexOfFirst { it.title == item.title }
                (first.imageView as ViewPager2).currentItem = selection
                first.bindPosition(selection)
            }
            Unit
        }
        7 -> "Cannot process intent(${(first as Intent).action}) for ${second as ComponentName}"
        // The listener is removed inside the source's lock. onLastListenerRemoved runs only when
        // this removal took an entry out and left the set empty, so removing a listener that was
        // not there never triggers it.
        8 -> (first as AbstractFlowFilter<*>).source.let { f ->
            synchronized(f.lock) {
                if (
                    (f.listeners as LinkedHashSet<Any?>).remove(second as ScopeDispatcher) &&
                    (f.listeners as LinkedHashSet<Any?>).isEmpty()
                ) { f.onLastListenerRemoved() }
            }
            Unit
        }
        9 -> "showError[${(first as BaseFragment<*>).javaClass.simpleName}]: ${second as String}"
        // The stream is wrapped only if it is not already a WrappedInputStream. Detection receives
        // UTF-8 as the charset name plus the resources' base URI, and the detected input is parsed
        // before the body is rendered.
        10 -> (first as HtmlBodyParser).run {
            val inStream = second as InputStream
            val charsetName = Charsets.UTF_8.toString()
            val baseUri = resources.baseUri
            val input = if (inStream is WrappedInputStream) inStream else WrappedInputStream(BufferedInputSource(inStream))
            val markupParser = MarkupParser(MarkupTreeBuilder())
            val detected = HtmlStreams.detect(input, charsetName, baseUri, markupParser)
            // the detected input stream is closed whether parsing succeeds or fails
            val document = try {
                HtmlStreams.parse(detected, baseUri, markupParser)
            } catch (e: Throwable) {
                (detected.input as WrappedInputStream).close()
                throw e
            }
            (detected.input as WrappedInputStream).close()
            renderChildren(document.body(), null)
            Unit
        }
        // An html, head and body skeleton is built first, and the string is then parsed with the
        // body as context. The parsed nodes are appended to the body rather than replacing the
        // document, and the body is rendered.
        11 -> (first as HtmlBodyParser).run {
            val html = second as String
            val baseUri = resources.baseUri
            Checks.notNull(baseUri)
            val document = MarkupDocument(baseUri)
            val root = document.appendElement("html")
            root.appendElement("head")
            root.appendElement("body")
            val body = document.body()
            val builder = MarkupTreeBuilder()
            builder.start(StringReader(html), baseUri, MarkupParser(builder))
            builder.setContext(body)
            builder.runParser()
            body.appendChildren(builder.parsedNodes())
            renderChildren(document.body(), null)
            Unit
        }
        12 -> "applyUiState[${(first as UiStateHost).javaClass.simpleName}]: ${second as String}"
        13 -> {
            // Returns, as a Float, the screen height minus the drawable's bounds height and the
            // bottom navigation height, with a null drawable counting as 0. For example, a 2000 px
            // screen, a 600 px drawable and a 56 px dimension give 1344.0.
            val screenHeight = (first as Context).resources.displayMetrics.heightPixels
            val holder = second as DrawableHolder
            val drawableHeight = (holder.drawable.value as Drawable?).let {
                if (it == null) { 0 }
                else {
                    val bounds = it.bounds
                    if (bounds == null) { 0 } else { bounds.height() }
                }
            }
            screenHeight - drawableHeight - first.resources.getDimension(R.dimen.bottom_navigation_height)
        }
        14 -> "card without a URL: ${(first as Card).id}, ${second as String}"
        15 -> (first as AppContextRef).let {
            val tag = second as String
            val workDatabase = it.workDatabase
            // The named task runs through workDatabase.runInTransaction, and
            // WorkScheduling.schedule is called only after that returns.
            val task = NamedWorkTask(workDatabase, tag, it, 1)
            workDatabase.runInTransaction(task)
            WorkScheduling.schedule(it.configuration, workDatabase, it.schedulers)
            Unit
        }
        16 -> (first as AppContextRef).let {
            val operationId = second as UUID
            val workDatabase = it.workDatabase
            // Scheduling always follows the hand-off to workDatabase.runInTransaction, as in kind 15.
            workDatabase.runInTransaction(DispatchRunnable(10, it, operationId))
            WorkScheduling.schedule(it.configuration, workDatabase, it.schedulers)
            Unit
        }
        17 -> "${first as String}* eligible: ${second as ChecklistTaskJson}"
        18 -> (first as String).let {
            val tasks = second as List<Task3>
            "\n                    $it- expected 3 tasks, got: ${tasks.size}\n                        ${tasks.map { task -> task.text }}\n                ".trimIndent()
        }
        19 -> (first as Checklist).let { checklist ->
            val label = second as String
            // Each task becomes one line formatted by DetachedActionRunner2 built with the label,
            // after a header line of the label followed by "- tasks:".
            checklist.tasks.joinToString(separator = "\n", prefix = label + "- tasks:\n", transform = DetachedActionRunner2(label, 7) as (Task3) -> CharSequence)
        }
        21 -> (first as DailyInsightsViewHolder).binding.let { binding ->
            binding.pager.setCurrentItem((second as DailyInsightsCard).insight.dailyInsights.lastIndex)
            val insightsLeft = (second as DailyInsightsCard).insight
            with(insightsLeft.dailyInsights.size) {
                binding.indicator.setPagesCount(
                    (if (insightsLeft.unlockNextDate != null) this + 1
                    else this)
                )
            }
        }
        22 -> (first as DailyReadsCarouselViewHolder).binding.let {
            (it.pager as ViewPager2).setCurrentItem(0)
            (it.indicator as PageIndicatorView).setPagesCount((second as DailyReadsCarouselItem).section.reads.size)
        }
        23 -> "trackDeeplink: ${first as String}, outputData: ${second as DeepLinkOutput}"
        24 -> "bindMethodBinding: cannot bind to a view, tag=${(first as View).tag}, method=${second as PeriodRecord}"
        25 -> (first as EnumValuesSerializer<*>).let {
            val serialName = second as String
            // The descriptor is sized to the number of enum values, and each value is added by its
            // name in the order of values, with false passed for each.
            EnumTypeDescriptor(serialName, it.values.size).apply {
                it.values.forEach { e -> addElement(e.name, false) }
            }
        }
        26 -> Http2Connection.ReaderRunnable.f(first as Http2Connection, second as Http2Stream)
        27 -> Http2Connection.ReaderRunnable.c(first as Http2Connection, second as Ref.ObjectRef<*>)
        28 -> "onUploaded: ${first as String}, config: ${(second as ImagePickerFragment).config}"
        else -> throw IllegalStateException("DetachedLambdaDispatcher: no kind " + kind)
    }
}

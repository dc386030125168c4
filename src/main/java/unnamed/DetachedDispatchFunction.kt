/*
 * Acts as a bound function reference whose one-argument invoke picks its behaviour by the kind
 * field, casting the receiver held by FunctionReferenceImpl to the type that kind expects and
 * casting p1 to its argument type. Kinds 2 and 27 turn an index into a value, kinds 16 to 20 drive
 * a NativeArticleFragment (loading by id, opening links, scrolling, opening slides, reloading),
 * and kind 21 handles ArticleFragment menu clicks. Any other kind throws IllegalStateException, so
 * the kind must match the receiver that was bound at construction.
 */
package unnamed

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.article.ArticleFragment
import com.fenvetix.pregbaby.ui.nav.tools.babynames.details.BabyNameDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity
import com.fenvetix.pregnancytracker.R
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Kinds of ReceiverDispatchFunction that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedDispatchFunction(
    arity: Int,
    receiver: kotlin.Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            2 -> run use@{
                val index = (p1 as Number).toInt()
                val p0 = receiver as AppCalendarAdapter
                val currentList = p0.currentList
                // getOrNull turns an out-of-range or negative index into null, so the result is ""
                // instead of an exception. For example, index 5 on a three-item list gives "". A
                // found item's title comes from its runtime class, not from its contents.
                val item = currentList.getOrNull(index)
                if (item != null) p0.getTabTitle(item.javaClass) else ""
            }

            16 -> run use@{
                val value = (p1 as Number).toLong()
                val p0 = receiver as NativeArticleFragment
                // Without a view model nothing is launched. The long value only reaches
                // ArticleViewModelTask, which runs in the view model's scope after invoke has
                // already returned.
                val viewModel = p0.viewModel ?: return@use Unit
                SharedExtensions.launch(
                    ViewModelScopes.get(viewModel), null, null,
                    ArticleViewModelTask(viewModel, value, null, 0), 3
                )
                Unit
            }

            17 -> run use@{
                p1 as String
                val p0 = receiver as NativeArticleFragment
                // A detached fragment, which has no context, drops the link silently. Otherwise
                // the link is logged first and then opened in a web view.
                val context = p0.context ?: return@use Unit
                Logger2.e("NativeArticle.Fragment", null, MessageLambda(p1, 10))
                p0.openWebView(context, p1)
                Unit
            }

            18 -> run use@{
                p1 as ArticleSection
                val p0 = receiver as NativeArticleFragment
                p0.scrollToItem(p1)
                Unit
            }

            19 -> run use@{
                p1 as ArticleSlide
                val p0 = receiver as NativeArticleFragment
                p0.openSlide(p1)
                Unit
            }

            20 -> run use@{
                p1 as Boolean
                val p0 = receiver as NativeArticleFragment
                val context = p0.context ?: return@use Unit
                // Only a true value does anything. The reload is launched only while the UI state
                // is ErrorWithCause, so becoming visible after a good load does not reload. The
                // renderer is built from the current context at launch time.
                if (p1) {
                    val viewModel = p0.viewModel?.takeIf { it.uiState().currentValue() is ErrorWithCause }
                        ?: return@use Unit
                    SharedExtensions.launch(
                        ViewModelScopes.get(viewModel), null, null,
                        ArticleReloadTask(viewModel, p0.createRenderer(context), true, null), 3
                    )
                }
            }

            21 -> run use@{
                p1 as MenuItem
                val p0 = receiver as ArticleFragment
                // Bookmark and share return true even when there is no article, so the click
                // counts as handled. Any other menu id returns false.
                when (p1.itemId) {
                    R.id.bookmark -> {
                        val article = p0.article
                        if (article != null) {
                            val viewModel = p0.viewModel
                            if (viewModel != null) {
                                SharedExtensions.launch(
                                    ViewModelScopes.get(viewModel), null, null,
                                    ViewModelTask(viewModel, article, null, 19), 3
                                )
                            }
                        }
                        true
                    }

                    R.id.share -> {
                        val article = p0.article
                        if (article != null) {
                            // A null title becomes "", which skips the title block and leaves the
                            // share subject empty. With title "Week 12" the text is the share
                            // body, a blank line, "Week 12", a blank line, then the URL and a
                            // newline.
                            val title = article.details().title ?: ""
                            val builder = StringBuilder()
                            builder.append(p0.getString(R.string.share__body))
                            builder.append("\n\n")
                            if (title.isNotEmpty()) {
                                builder.append(title)
                                builder.append("\n\n")
                            }
                            SharedExtensions.shareText(p0, title, builder.append(article.url).append('\n').toString())
                            // The analytics event is sent only when tracking is not disabled for
                            // the article. A null title is replaced by "No value set", and the id
                            // is sent as a string.
                            if (!article.details().tracking.disabled) {
                                AnalyticsTracker.trackEvent(
                                    "Native share", "Calendar detail",
                                    article.details().title ?: "No value set",
                                    article.id.toString()
                                )
                            }
                        }
                        true
                    }

                    else -> false
                }
            }

            27 -> run use@{
                val index = (p1 as Number).toInt()
                (receiver as ItemSource).itemAt(index)
            }

            else -> throw IllegalStateException("DetachedDispatchFunction: no kind " + kind)
        }
    }
}

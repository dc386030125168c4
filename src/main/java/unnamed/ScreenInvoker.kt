/*
 * A two-argument function reference that routes each call to one screen callback, chosen by kind,
 * on the bound receiver. invoke casts the receiver and both arguments to the types that branch
 * expects. Pairing a kind with the wrong receiver or argument types therefore throws
 * ClassCastException. Every branch returns Unit. Most branches just forward to a screen method.
 * The poll (1), quiz (2), timelapse (5) and article-list (10) branches do their work inline. Any
 * kind not matched by 0 to 20 falls into the last branch.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.article.Artifact
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.consent.hardstop.UserConsentHardStopActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsArticleFragment
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsLandingArticlesListActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsLandingArticlesTabActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseImagePickerActivity
import com.fenvetix.pregbaby.ui.nav.tools.splitter.ToolsSplitterActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// kind selects which member of the bound receiver is invoked
class ScreenInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            // The List cast is unchecked, so a list holding non-Story elements is not caught here.
            0 -> {
                (receiver as DiscoverTabFragment).trackStoryClick("", p1 as List<Story>, p2 as Story)
                Unit
            }
            // p1 is the poll, p2 the chosen answer, and the receiver a StoryPollFragment.
            1 -> {
                val poll = p1 as Poll
                val answer = p2 as Answer
                val fragment = receiver as StoryPollFragment
                val context = fragment.context
                // No vote is sent and nothing is tracked unless a context and a current story
                // exist; the vote goes out as the member the poll was loaded for.
                if (context != null) {
                    val story = fragment.readStory()
                    if (story != null) {
                        fragment.viewModel.vote(poll, answer)
                        // This when covers every StoriesSource and maps it to the screen name
                        // used for tracking.
                        val screen = when (story.placement) {
                            StoriesSource.HomeFeed -> "today_stories"
                            StoriesSource.Discover -> "discover_tab"
                        }
                        // The tracked event carries the answer text along with the story, its id
                        // and the screen name.
                        AppFirstUtils.trackNavigation(context, StoryAnalyticsEvent(story, story.id, screen), answer.text)
                        val binding = fragment.binding
                        if (binding != null) {
                            // After a vote, the pager jumps to page 1 without animation; this step
                            // is skipped when the binding is null.
                            binding.pager.setCurrentItem(1, false)
                        }
                    }
                }
                Unit
            }
            // Rebuilds the quiz page list from the current pages. The answered question's page is
            // replaced by one holding the chosen answer. That page is followed by an end-message
            // page, the next question's page, or nothing.
            2 -> {
                val question = p1 as Question
                val answer = p2 as Answer5
                val fragment = receiver as StoryQuizFragment
                val story = fragment.story
                if (story != null) {
                    val questions = story.questions
                    val context = fragment.context
                    if (context != null) {
                        val viewModel = fragment.quizViewModel
                        val savedState = viewModel.savedStateHandle
                        // pages must already hold a list here; a null value makes this cast throw.
                        val currentPages = viewModel.pages.value as List<*>
                        // Say pages are [Title2, Description, QuestionPage(q1, null),
                        // QuestionPage(q2, a)], and q1 is answered with an answer whose next is a
                        // QuizNextQuestionItem, with q2 after q1 in questions. The result is
                        // [Title2, Description, QuestionPage(q1, answer), QuestionPage(q2, null)].
                        val pages = buildList<QuizPage> {
                            for (page in currentPages) {
                                // This when has no else, so pages of any other type are left out
                                // of the rebuilt list.
                                when (page) {
                                    is Title2 -> add(page)
                                    is Description -> add(page)
                                    is Answer2 -> add(page)
                                    is QuestionPage -> {
                                        // Only pages before the answered question reach this
                                        // branch, and they are kept as they are.
                                        if (page.question != question) {
                                            add(page)
                                            continue
                                        }
                                        add(QuestionPage(question, answer))
                                        // An answer whose next is neither kind adds nothing after
                                        // the answered page.
                                        when (val action = answer.next) {
                                            is EndMessage -> add(Answer2(question, answer, action.message))
                                            is QuizNextQuestionItem -> {
                                                val index = questions.indexOf(question)
                                                // If the question is last in story.questions or
                                                // missing from it, the list ends on the answered
                                                // QuestionPage.
                                                if (index != -1) {
                                                    val next = questions.getOrNull(index + 1)
                                                    if (next != null) {
                                                        add(QuestionPage(next, null))
                                                    }
                                                }
                                            }
                                        }
                                        // pages after the answered question are dropped
                                        break
                                    }
                                }
                            }
                        }
                        // CompleteStory is sent only when the rebuilt list ends on an answer page (Answer2).
                        if (pages.lastOrNull() is Answer2) {
                            viewModel.emitEvent(CompleteStory)
                        }
                        // CompleteStory is emitted before the pages are saved, and tracking
                        // happens only after this write.
                        savedState["STATE.pages"] = pages
                        // Points at the last rebuilt page, or at -1 when the rebuilt list is
                        // empty.
                        savedState["STATE.pageIndex"] = pages.size - 1
                        val screen = when (story.placement) {
                            StoriesSource.HomeFeed -> "today_stories"
                            StoriesSource.Discover -> "discover_tab"
                        }
                        AppFirstUtils.trackNavigation(context, StoryAnalyticsEvent(story, story.id, screen), answer.text)
                    }
                }
                Unit
            }
            // Kinds 3, 7, 13, 14, 18 and 20 all pass a Context and a String to the receiver's
            // openWebView; only the receiver type differs.
            3 -> {
                (receiver as SummaryStageDetailsFragment).openWebView(p1 as Context, p2 as String)
                Unit
            }
            // Kinds 4 and 19, and the final else branch, pass an Intent and a list of View/String
            // pairs to startActivityWithSharedElements.
            4 -> {
                (receiver as SummaryStageDetailsFragment).startActivityWithSharedElements(p1 as Intent, p2 as List<Pair<View, String>>)
                Unit
            }
            // p1 is the picked Bumpie2 and p2 the add flag, given to the activity's view model.
            5 -> {
                val item = p1 as Bumpie2
                val add = p2 as Boolean
                val viewModel = (receiver as TimelapseImagePickerActivity).viewModel
                if (viewModel != null) {
                    // The work runs on the IO dispatcher inside viewModelScope, so it is cancelled
                    // when the view model is cleared.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.onImageSelected(item, add)
                    }
                }
                Unit
            }
            // Kinds 6, 8 and 9 go straight to ToolsArticleFragment click handlers; only kind 6
            // accepts a null second argument.
            6 -> {
                (receiver as ToolsArticleFragment).onClickLogSymptom(p1 as SymptomItem2, p2 as String?)
                Unit
            }
            7 -> {
                (receiver as ToolsArticleFragment).openWebView(p1 as Context, p2 as String)
                Unit
            }
            8 -> {
                (receiver as ToolsArticleFragment).onClickProductBuy(p1 as Artifact.SlideShow.Slide, p2 as Retailer2)
                Unit
            }
            9 -> {
                (receiver as ToolsArticleFragment).onClickProductAddToRegistry(p1 as Artifact.SlideShow.Slide, p2 as Retailer2)
                Unit
            }
            // Opens the tabbed article screen at the tapped article's position in
            // content.articles.
            10 -> {
                val article = p1 as ToolsArticle
                val content = p2 as Content2
                val activity = receiver as ToolsLandingArticlesListActivity
                val index = content.articles.indexOf(article)
                // indexOf gives -1 for an article that is not in the list, so it falls back to
                // page 0. For example, tapping c in [a, b, c] starts at page 2.
                val startPage = if (index < 0) 0 else index
                val intent = Intent(activity, ToolsLandingArticlesTabActivity::class.java)
                intent.putExtra("EXTRA.content", content)
                intent.putExtra("EXTRA.start_page", startPage)
                // The null options Bundle starts the activity without extra launch options.
                activity.startActivity(intent, null)
                Unit
            }
            11 -> {
                val params = p1 as ToolsSplitterType
                val item = p2 as CardItem
                val activity = receiver as ToolsSplitterActivity
                // The screen's featured-card handler logs the click, opens its link and reports it.
                activity.onClickFeaturedItem(params, item)
                Unit
            }
            12 -> {
                val params = p1 as ToolsSplitterType
                val item = p2 as ListItem3
                val activity = receiver as ToolsSplitterActivity
                // The screen's list-link handler logs the click, opens the link and reports it.
                activity.onClickListItem(params, item)
                Unit
            }
            13 -> {
                (receiver as AddressCaptureUsFragment).openWebView(p1 as Context, p2 as String)
                Unit
            }
            14 -> {
                (receiver as AddressCaptureUsFragment).openWebView(p1 as Context, p2 as String)
                Unit
            }
            // Kinds 15 and 16 run the same call with the same argument casts.
            15 -> {
                (receiver as UserConsentHardStopActivity).openUrl(p1 as Context, p2 as String)
                Unit
            }
            16 -> {
                (receiver as UserConsentHardStopActivity).openUrl(p1 as Context, p2 as String)
                Unit
            }
            17 -> {
                val card = p1 as Card
                // Any Number works here; toInt truncates a Long or a Double.
                val position = (p2 as Number).toInt()
                (receiver as RecommendedVideosViewHolder).onVideoClick(card, position)
                Unit
            }
            18 -> {
                (receiver as YourBabyStageDetailsFragment).openWebView(p1 as Context, p2 as String)
                Unit
            }
            19 -> {
                (receiver as YourBabyStageDetailsFragment).startActivityWithSharedElements(p1 as Intent, p2 as List<Pair<View, String>>)
                Unit
            }
            20 -> {
                (receiver as StageDetailsYourBodyFragment).openWebView(p1 as Context, p2 as String)
                Unit
            }
            else -> {
                (receiver as StageDetailsYourBodyFragment).startActivityWithSharedElements(p1 as Intent, p2 as List<Pair<View, String>>)
                Unit
            }
        }
}

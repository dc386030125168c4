/*
 * Dispatches on index inside a bound function reference: each case casts the receiver held by
 * FunctionReferenceImpl to the type it expects and casts the single argument the same way. The
 * cases cover inflating a quiz answer button, product carousel taps, registry builder menu
 * results, turning registry JSON into a summary, finding view holders, signup consent, reload and
 * analytics events for stage, story and tools screens, text colour, and timelapse playback. Cases
 * 6, 10 and 11 to 13 return a value (6 and 10 may return null). The other handled cases return
 * Unit. An index with no case throws IllegalStateException.
 */
package unnamed

import com.fenvetix.abtests.BcRemoteConfig

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.abtests.entity.AfcDiscoverTabUiType
import com.fenvetix.abtests.entity.toApiString
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide
import com.fenvetix.pregbaby.ui.nav.home.dailyreads.StageDailyReadsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsBaseFragment
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsArticleFragment
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.SleepGuideLandingActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePlayerActivity
import com.fenvetix.pregbaby.ui.profile.ProfileActivity
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity
import com.fenvetix.pregbaby.ui.story.StoriesActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Indices of ReceiverDispatchFunction2 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedDispatchFunction2(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val index: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(`object`: Any?): Any? {
        when (index) {
            6 -> {
                val parent = `object` as ViewGroup
                val handler = receiver as ConsentDialogHandler
                // Inflating with attachToRoot false applies the parent's layout params but does
                // not add the view, so the caller must attach it. The root is cast to
                // MaterialButton, and its binding is stored in the tag under R.id.view_tag_binding
                // so later lookups can get it from the view.
                val view6 = LayoutInflater.from(CoroutineLauncher.contextOf(handler)).inflate(R.layout.view_story_quiz_question_page_answer, parent, false)
                var result: Any? = null
                if (view6 != null) {
                    val button = view6 as MaterialButton
                    result = button
                    button.setTag(R.id.view_tag_binding, StoryQuizAnswerBinding(button))
                } else {
                    // A null inflation result is reported through throwNullPointer with the name
                    // "rootView" instead of being returned.
                    PlayerListenerAdapter.throwNullPointer("rootView")
                }
                return result
            }
            7 -> {
                val slide = `object` as Slide
                val viewHolder = receiver as ProductCarouselViewHolder
                // A holder with no bound RecommendedProductsItem, or with no products data,
                // ignores the tap completely. Nothing is tracked in that case, unlike case 8.
                val itemTyped = viewHolder.item as RecommendedProductsItem?
                if (itemTyped == null) {
                    return Unit
                }
                val productsData = itemTyped.productsData
                if (productsData == null) {
                    return Unit
                }
                viewHolder.trackTapInteraction("Slide or See now", slide)
                val cardId = slide.cardId
                // The URL sent with the event is the slide's cardId when it is present, otherwise
                // the products data URL.
                val url = cardId ?: productsData.getUrl()
                val trackEvent = viewHolder.trackEvent
                // The event name uses a 1-based position, so sortOrder 0 gives "tap_product_1".
                // Locale.US keeps the number in ASCII digits whatever the device locale is.
                trackEvent.invoke(String.format(Locale.US, "tap_product_%1\$s", slide.sortOrder + 1), productsData.getPayload(), url)
                // The tracked link is built from the slide's cardId, the user's global id, csw and
                // the Carousel source. If it or the browser intent is null, the method returns
                // without navigating, but the events above have already been sent.
                val trackedUrl = AppHelpers.appendTrackingParams(CoroutineLauncher.contextOf(viewHolder), slide.cardId, productsData.getUserGlobalId(), productsData.getCsw(), AffiliateSource.Carousel)
                if (trackedUrl == null) {
                    return Unit
                }
                val create = AppFirstUtils.createBrowserIntent(trackedUrl)
                if (create == null) {
                    return Unit
                }
                viewHolder.startIntent.invoke(create)
                return Unit
            }
            8 -> {
                val link = `object` as String
                val viewHolder = receiver as ProductCarouselViewHolder
                // Here the tap is tracked before the item checks, so "Shop all" is recorded even
                // when nothing opens.
                viewHolder.trackTapInteraction("Shop all", null)
                val itemTyped = viewHolder.item as RecommendedProductsItem?
                if (itemTyped == null) {
                    return Unit
                }
                val productsData = itemTyped.productsData
                if (productsData == null) {
                    return Unit
                }
                val url = productsData.getUrl()
                viewHolder.trackEvent.invoke("see_more", productsData.getPayload(), url)
                // The page opened is the link argument as an article intent. The products URL is
                // only used for the event.
                val articleIntent = ArticleIntents.createArticleIntent(CoroutineLauncher.contextOf(viewHolder), UriHelper.parse(link), null, null)
                viewHolder.startIntent.invoke(articleIntent)
                return Unit
            }
            9 -> {
                val menuResult = `object` as ResultCallback5
                val bottomSheet = receiver as RegistryBuilderModuleBottomSheet
                // The sheet is dismissed before the result is handled. Allowing state loss lets
                // the dismissal go ahead even after state has been saved. The result then goes to
                // the callback, if one is set, which both branches cast to HomeFeedFragment.
                bottomSheet.dismissAllowingStateLoss()
                val callback = bottomSheet.callback
                if (callback != null) {
                    when (menuResult) {
                        RemoveModuleResult -> {
                            val dn2 = callback as HomeFeedFragment
                            val activity2 = dn2.activity
                            val bottomNavigationActivity: BottomNavigationActivity? = activity2 as? MainTabActivity
                            // The snackbar path is taken only when the hosting activity is a
                            // MainTabActivity that reports Discover as enabled. Any other host
                            // gets the tooltip dialog path.
                            val discoverEnabled = if (bottomNavigationActivity != null) bottomNavigationActivity.isDiscoverEnabled() else false
                            // Removal is only tracked and stored when the tooltip could be shown
                            var tooltipShown = true
                            try {
                                if (discoverEnabled) {
                                    dn2.showSettingsSnackbar(R.string.registry_builder__tooltip__message_discover)
                                } else {
                                    val parentFragmentManager = dn2.parentFragmentManager
                                    // The dialog is shown only if the manager is not destroyed,
                                    // has not saved its state, and holds no dialog with this tag,
                                    // so repeated removals cannot stack dialogs. If these checks
                                    // fail, nothing is shown, yet tooltipShown stays true.
                                    if (!parentFragmentManager.isDestroyed && !parentFragmentManager.isStateSaved && parentFragmentManager.findFragmentByTag("RegistryBuilderModuleTooltipDialog") == null) {
                                        val registryBuilderModuleTooltipDialog = RegistryBuilderModuleTooltipDialog()
                                        val str11 = "RegistryBuilderModuleTooltipDialog"
                                        registryBuilderModuleTooltipDialog.show(parentFragmentManager, str11)
                                    }
                                }
                            } catch (th2: Throwable) {
                                // Any throwable from showing the snackbar or dialog is logged and
                                // clears tooltipShown. That skips both the tracking call and the
                                // preference write below.
                                Logger.logError("RegistryBuilderModule", th2, RegistryTooltipErrorMessage(24))
                                tooltipShown = false
                            }
                            if (tooltipShown) {
                                LocalyticsTracker.trackRegistryBuilderInteraction("CTA", "Remove", "", "Home Feed")
                                // Stores false in the homeFeedShowRegistryBuilderModule
                                // preference, only after the tooltip step did not throw.
                                StoredValue.updatePreference((dn2.getAppPreferences() as AppPreferences2).homeFeedShowRegistryBuilderModule, false, null, 6)
                            }
                            // This debug log runs whether or not the tooltip step succeeded.
                            Logger.logDebug("RegistryBuilderModuleMenuDialog", null, RegistryMenuLogMessage(18))
                        }
                        GoToRegistryResult -> {
                            val dn = callback as HomeFeedFragment
                            val dnContext = dn.context
                            if (dnContext != null) {
                                // The deep link comes from a string resource. Without a context
                                // nothing opens, but the debug log below still runs.
                                val string = dnContext.getString(R.string.registry_builder__goto_from_home_feed)
                                dn.openDeepLink(dnContext, string)
                            }
                            Logger.logDebug("RegistryBuilderModuleMenuDialog", null, RegistryMenuLogMessage(19))
                        }
                    }
                }
                return Unit
            }
            10 -> {
                val registryInfo = `object` as RegistryInfoSummaryJson
                // The receiver is cast only as a type check and is not used further.
                receiver as RegistryInfoRepository
                var result: Any? = null
                // The result is null when the registry, its vendors or the linked registries are
                // missing. Entries with a null id are dropped, so vendors with ids [a, null, b]
                // give RegistryId([a, b]). Empty lists give empty id lists.
                val registry = registryInfo.registry
                if (registry != null) {
                    val vendors = registry.vendors
                    if (vendors != null) {
                        val linkedRegistries = registryInfo.linkedRegistries
                        if (linkedRegistries != null) {
                            val arrayList2 = ArrayList<VendorId>()
                            for (vendor in vendors) {
                                val id = vendor.id
                                val vendorId = if (id != null) VendorId(id) else null
                                if (vendorId != null) {
                                    arrayList2.add(vendorId)
                                }
                            }
                            val registryId = RegistryId(arrayList2)
                            val arrayList = ArrayList<LinkedRegistryId>()
                            for (linkedRegistry in linkedRegistries) {
                                val id = linkedRegistry.id
                                val linkedRegistryId = if (id != null) LinkedRegistryId(id) else null
                                if (linkedRegistryId != null) {
                                    arrayList.add(linkedRegistryId)
                                }
                            }
                            result = RegistryInfoSummary(registryId, arrayList)
                        }
                    }
                }
                return result
            }
            11, 12, 13 -> {
                val view = `object` as View
                // Indices 11, 12 and 13 share this body. It returns the holder of a view inside
                // the bound RecyclerView, and RecyclerView throws IllegalArgumentException if the
                // view is not its direct child.
                val recyclerView = receiver as RecyclerView
                return recyclerView.getChildViewHolder(view)
            }
            // Kinds 14 and 15 are ShoppingChecklistDetailsFragment's onShopNowClicked and onArticleClicked.
            14 -> {
                (receiver as ShoppingChecklistDetailsFragment).onShopNowClicked(`object` as ChecklistItem)
                return Unit
            }
            15 -> {
                (receiver as ShoppingChecklistDetailsFragment).onArticleClicked(`object` as ChecklistItem)
                return Unit
            }
            16 -> {
                val consentAccepted = `object` as Boolean
                val signupActivity = receiver as SignupActivity
                Logger.logDebug("SignupScreen", null, SignupConsentLogMessage(consentAccepted, 16))
                // The consent flag is stored on the activity even when there is no view model. A
                // true value launches SignupViewModelAction with 2 and a false value launches it
                // with 1, both in the view model's scope.
                signupActivity.consentAccepted = consentAccepted
                val signupViewModel = signupActivity.viewModel
                if (consentAccepted) {
                    if (signupViewModel != null) {
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(signupViewModel), null, null, SignupViewModelAction(signupViewModel, null, 2), 3)
                    }
                } else if (signupViewModel != null) {
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(signupViewModel), null, null, SignupViewModelAction(signupViewModel, null, 1), 3)
                }
                return Unit
            }
            17 -> {
                val guideName = `object` as String
                val landingActivity = receiver as SleepGuideLandingActivity
                // The tracking event goes out, with the guide name turned into a tracking label,
                // before the lullaby screen is started.
                landingActivity.trackGuideEvent(StringUtils.toTrackingLabel(guideName))
                AppUtils2.startActivity(landingActivity, Intent(landingActivity, LullabyActivity::class.java), null)
                return Unit
            }
            18 -> {
                val visible = `object` as Boolean
                val dailyReadsActivity = receiver as StageDailyReadsActivity
                if (visible) {
                    val viewModel3 = dailyReadsActivity.viewModel3
                    // A reload happens only when the screen becomes visible while the reads state
                    // is ErrorWithCause. A visible screen that loaded normally is left alone.
                    if (viewModel3 != null && viewModel3.readsState().currentValue() is ErrorWithCause) {
                        dailyReadsActivity.loadReads(true)
                    }
                }
                return Unit
            }
            19 -> {
                val loggingEvent = `object` as LoggingEvent
                val stageDetailsBaseFragment = receiver as StageDetailsBaseFragment
                val host = stageDetailsBaseFragment.host
                // No event is sent when the fragment has no host or the activity has no stage day.
                // A missing tab falls back to Summary and a missing title falls back to "".
                if (host == null) {
                    return Unit
                }
                val stageDetailsActivity = host as StageDetailsActivity
                val stageDay = stageDetailsActivity.getStageDay()
                if (stageDay == null) {
                    return Unit
                }
                val currentTab = stageDetailsActivity.currentTab ?: StageDetailsActivity.StageTab.Summary
                val stageTitle = stageDetailsActivity.getStageTitle() ?: ""
                val eventName = loggingEvent.name
                val label = loggingEvent.label
                val itemId = loggingEvent.itemId
                // Each event carries two contexts: a user context built from app state and a page
                // context for the current tab, stage day and title.
                val contexts = listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), StageDetailsNavigator.buildPageContext(StageDetailsNavigator, stageDetailsActivity, currentTab,
                        stageDay, 0L, stageTitle, 8))
                AnalyticsTracker3.sendEvent(stageDetailsActivity, eventName, label, itemId, contexts)
                return Unit
            }
            20 -> {
                val loaded = `object` as Boolean
                val storiesActivity = receiver as StoriesActivity
                // The loaded flag is stored and then pushed to each listener according to its
                // type: type 0 sets touchPaused to the flag, type 1 sets the quiz's finished to
                // its negation, and any other type sends one of two player commands to a video
                // fragment.
                storiesActivity.storiesLoaded = loaded

                val iterator = storiesActivity.listeners.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next() as StoryPlayingListener
                    val type = next.type
                    val fragment = next.fragment
                    when (type) {
                        0 -> (fragment as StoryAdFragment).touchPaused = loaded
                        1 -> (fragment as StoryQuizFragment).quizViewModel.finished = !loaded
                        else -> {
                            val storyVideoFragment = fragment as StoryVideoFragment
                            if (!loaded) {
                                storyVideoFragment.runOnPlayer(StoryVideoPlayerCommand(storyVideoFragment, 2))
                            } else {
                                storyVideoFragment.runOnPlayer(StoryPlayerCommand(18))
                            }
                        }
                    }
                }
                return Unit
            }
            21 -> {
                val story = `object` as Story
                val productCarouselFragment = receiver as ProductCarouselFragment
                Logger.logDebug("StoriesDiscoverTabFragment", null, StoryImpressionLogMessage(story, 2))
                val context = productCarouselFragment.context ?: return Unit
                val user = productCarouselFragment.getUser() ?: return Unit
                // Each missing piece (context, user, stage key, analytics helper) ends the call
                // without an event.
                val stageKey = SectionAnalytics.findStageDay(user)?.stageKey ?: return Unit
                val analyticsHelper = productCarouselFragment.analyticsHelper ?: return Unit
                val tracker = analyticsHelper.tracker as BcRemoteConfig
                val trackedIds = analyticsHelper.trackedIds as LinkedHashSet<String?>
                // The helper's trackedIds set means each story id is sent at most once per helper.
                // The id is added before the event is sent.
                if (trackedIds.contains(story.getId())) {
                    return Unit
                }
                trackedIds.add(story.getId())
                // The event name ends with the UI type's API string. The label is "" for Grid, and
                // for Carousel it is the first item's label, or "" when there are no items.
                val eventName = "discover_tab_" + tracker.getUiType().toApiString()
                val label = when (tracker.getUiType()) {
                    AfcDiscoverTabUiType.Grid -> ""
                    AfcDiscoverTabUiType.Carousel -> story.getItems().firstOrNull()?.label ?: ""
                }
                val storyId = story.getId()
                AnalyticsTracker3.sendEvent(context, eventName, label, storyId,
                        listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), analyticsHelper.pageContext(context, stageKey)))
                return Unit
            }
            22 -> {
                val header = `object` as String
                val toolsStageFragment = receiver as ToolsStageFragment
                val fragmentManager3 = toolsStageFragment.childFragmentManager

                // The note dialog opens with form page "other" only if the child manager is not
                // destroyed, has not saved state and holds no such dialog. The interaction below
                // is still tracked when the dialog is skipped, as long as a context and current
                // item exist.
                if (!fragmentManager3.isDestroyed && !fragmentManager3.isStateSaved && fragmentManager3.findFragmentByTag("AddNoteDialogFragment") == null) {
                    val dialog = AddNoteDialogFragment()
                    val bundle2 = Bundle(1)
                    bundle2.putString("args.formPage", "other")
                    dialog.setArguments(bundle2)
                    dialog.show(fragmentManager3, "AddNoteDialogFragment")
                }

                val toolsStageFragmentContext = toolsStageFragment.context ?: return Unit
                val currentItem = toolsStageFragment.currentItem ?: return Unit
                val summary = StageDetailsActivity.StageTab.Summary
                val tabName = StageDetailsNavigator.tabName(summary)
                val label = StringUtils.toTrackingLabel(header)
                val sections = listOf("header")

                // Sent under the Summary tab name with "native", "n/a" and section "header", plus
                // user and page contexts for the current item.
                AnalyticsTracker3.sendInteraction(toolsStageFragmentContext, tabName, "native", "n/a", label, sections,
                        listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), StageDetailsNavigator.buildPageContext(StageDetailsNavigator, toolsStageFragmentContext, summary,
                                currentItem, 0L, null, 24)))
                return Unit
            }
            23 -> {
                val link = `object` as String
                val toolsStageFragment = receiver as ToolsStageFragment
                val context = toolsStageFragment.context
                if (context != null) {
                    // The deep link opens only while the fragment has a context, and is otherwise
                    // dropped.
                    toolsStageFragment.openDeepLink(context, link)
                }
                return Unit
            }
            24 -> {
                val intValue = (`object` as Number).toInt()
                val adapter = receiver as SelectionAdapter
                val colorController = adapter.colorController
                if (colorController != null) {
                    // The same int colour goes both to the colour controller and to the text
                    // input's text colour. Each step is skipped when its target is null.
                    colorController.setColor(intValue)
                }
                val binding = adapter.binding
                if (binding != null) {
                    (binding.textInput as EditText).setTextColor(intValue)
                }
                return Unit
            }
            25 -> {
                val timelapse = `object` as TimelapseItem
                val timelapseFragment = receiver as TimelapseFragment
                val fileName = timelapse.fileName
                // requireContext throws IllegalStateException if the fragment is detached. The
                // file URI and the formatted creation date travel as intent extras, so these keys
                // must match what the player activity reads.
                val fileUri = Uri.fromFile(TimelapseGenerator.getFile(timelapseFragment.requireContext(), fileName))
                val context = timelapseFragment.requireContext()
                val timelapseId = timelapse.id
                val userId = timelapse.userId
                val childId = timelapse.childId
                val dateCreated = UtDateFormatter.format(timelapse.dateCreated)
                val intent = Intent(context, TimelapsePlayerActivity::class.java)
                intent.putExtra("EXTRA.timelapse_id", timelapseId)
                intent.putExtra("EXTRA.user_id", userId)
                intent.putExtra("EXTRA.child_id", childId)
                intent.putExtra("EXTRA.date_created", dateCreated)
                intent.putExtra("EXTRAS.timelapse_uri", fileUri)
                timelapseFragment.startActivity(intent)
                return Unit
            }
            26 -> {
                val longVar = (`object` as Number).toLong()
                val toolsArticleFragment = receiver as ToolsArticleFragment
                val articleViewModel = toolsArticleFragment.viewModel
                if (articleViewModel != null) {
                    // Without a view model nothing is launched. Otherwise the long value goes to
                    // ArticleViewModelAction in the view model's scope.
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(articleViewModel), null, null, ArticleViewModelAction(articleViewModel, longVar, null, 0), 3)
                }
                return Unit
            }
            27 -> {
                val link = `object` as String
                val toolsArticleFragment = receiver as ToolsArticleFragment
                val nativeArticleFragmentContext = toolsArticleFragment.context
                // A detached fragment ignores the link. An attached one logs the link and then
                // opens it as a deep link.
                if (nativeArticleFragmentContext == null) {
                    return Unit
                }
                Logger.logDebug("NativeArticle.Fragment", null, ArticleLinkLogMessage(link, 10))
                toolsArticleFragment.openDeepLink(nativeArticleFragmentContext, link)
                return Unit
            }
            28 -> {
                val contentEvent = `object` as ArticleContentEvent
                (receiver as ToolsArticleFragment).handleContentEvent(contentEvent)
                return Unit
            }
            else -> throw IllegalStateException("DetachedDispatchFunction2: no kind " + index)
        }
    }
}

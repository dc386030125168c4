/*
 * Routes a one-argument callback to one of many UI actions, chosen by caseIndex. In each case, p1
 * is cast to the item type that case expects, and the receiver given at construction is cast to
 * the screen, dialog or view that owns the action. Click-style cases open activities with extras
 * or, while an action mode is active, hand the item to a view model through a coroutine. The
 * Boolean cases report whether they acted when no action mode was active. Other cases track
 * analytics, join or leave community groups, parse a JSON preference value, look up an item or
 * report an ad impression. Indexes 2 and 15, like any index with no branch, throw
 * IllegalArgumentException.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.article.ArticleActivity
import com.fenvetix.pregbaby.ui.contentcollection.landing.ContentCollectionLandingActivity
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.appcalendar.ui.CalendarView
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksActivity
import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity
import com.fenvetix.pregbaby.ui.nav.inbox.InboxActivity
import com.fenvetix.pregbaby.ui.nav.notification.NotificationActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.getstarted.GetStartedFragment
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.community.CommunityPromoActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import java.util.Calendar
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/**
 * Cases of IntentHandler that no file in the build builds (the bookmarks, bumpies, sort dialog, calendar
 * search and view, community more sheet and promo, content collection, contraction timer, locale override,
 * item provider, growth tracker and native ad impression references, with the two constructors that name
 * cases 14 and 19): kept here unchanged, out of the build, until a caller needs them.
 */
class DetachedIntentHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val caseIndex: Int
) : FeedActionHandler(arity, receiver, owner, name, signature, flags) {

    /**
     * Builds case 14, binding LocaleOverride.Companion as receiver and describing
     * LocaleOverrideKt.fromPreferenceValue, so invoke parses its String argument into a
     * LocaleOverride.
     */
    constructor() : this(
        1,
        LocaleOverride.Companion,
        LocaleOverrideKt::class.java,
        "fromPreferenceValue",
        "fromPreferenceValue(Lcom/fenvetix/preferences/model/LocaleOverride\$Companion;Ljava/lang/String;)Lcom/fenvetix/preferences/model/LocaleOverride;",
        1,
        14
    )

    /**
     * Builds case 19 around the given receiver, described as HomeFeedAdapter.onNativeAdImpression
     * taking an AdViewHolderItem; case 19 reads only its argument, not the receiver.
     */
    constructor(receiver: Any?) : this(
        1,
        receiver,
        HomeFeedAdapter::class.java,
        "onNativeAdImpression",
        "onNativeAdImpression(Lcom/fenvetix/pregbaby/util/adapter/ads/AdViewHolderItem;)V",
        0,
        19
    )

    /**
     * The argument and receiver are cast without checks in every branch, so passing the wrong type
     * for the chosen case raises ClassCastException rather than being ignored.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val bookmark = p1 as Bookmark
                val activity = this.receiver as BookmarksActivity
                // With no action mode, the tap opens the bookmark as an article. While an action
                // mode is active, the bookmark is instead passed to a SelectionUpdateLambda run in
                // the view model's scope.
                if (activity.actionMode == null) {
                    // The reference uses ArtifactType.Unknown, as the bookmark supplies only its
                    // artifact id and URL; ArticleActivity also receives an intent for
                    // BookmarksActivity as its parent.
                    val reference = ArtifactReference(bookmark.artifactId, bookmark.url, ArtifactType.Unknown)
                    val trackingMetadata = TrackingMetadata(null, null, null, null, null, 63)
                    val parentIntent = Intent(activity, BookmarksActivity::class.java)
                    val intent = Intent(activity, ArticleActivity::class.java)
                    intent.putExtra("EXTRA.artifactReference", reference)
                    intent.putExtra("EXTRA.trackingMetadata", trackingMetadata)
                    intent.putExtra("EXTRA.parentIntent", parentIntent)
                    activity.startActivity(intent)
                    // The "Bookmark opened" event is logged only on the opening path, after
                    // startActivity, never while selecting.
                    EventTracker.logEvent("Bookmark opened", "")
                } else {
                    val viewModel = activity.bookmarksViewModel
                    if (viewModel != null) {
                        viewModel.viewModelScope.launch { SelectionUpdateLambda(viewModel, bookmark, 2).run() }
                    }
                }
                Unit
            }
            1 -> {
                val bookmark = p1 as Bookmark
                val activity = this.receiver as BookmarksActivity
                // Case 1 returns true whenever no action mode is active, even if the view model is
                // null and nothing is launched; with an action mode already active it returns
                // false and does nothing.
                if (activity.actionMode == null) {
                    val viewModel = activity.bookmarksViewModel
                    if (viewModel != null) {
                        viewModel.viewModelScope.launch { SelectionUpdateLambda(viewModel, bookmark, 2).run() }
                    }
                    true
                } else {
                    false
                }
            }
            3 -> {
                val index = (p1 as Number).toInt()
                val dialog = this.receiver as SortDialog
                // The index is stored before the listener is notified; a null sortListener is
                // skipped, but the dialog still refreshes its selection and dismisses.
                dialog.selectedIndex = index
                dialog.sortListener?.onSortSelected(index)
                dialog.updateSelection()
                dialog.dismiss()
                Unit
            }
            4 -> {
                // The argument is converted with toInt, and the week is selected with
                // BumpiesFilter.All; nothing happens if the fragment has no bumpies activity.
                val week = (p1 as Number).toInt()
                (this.receiver as BumpiesFragment).bumpiesActivity?.selectWeek(week, BumpiesFilter.All)
                Unit
            }
            5 -> {
                val bumpie = p1 as Bumpie
                // The bumpies activity serves as the Context for the intent; when it is null the
                // bumpie is neither logged nor opened.
                val context: Context? = (this.receiver as BumpiesFragment).bumpiesActivity
                if (context != null) {
                    AppLogger.debug("Bumpies", null, BumpieLogMessage(1, bumpie))
                    val userId = bumpie.userId
                    val childId = bumpie.childId
                    val mediaFileId = bumpie.mediaFileId
                    val intent = Intent(context, BumpieDetailsActivity::class.java)
                    intent.putExtra("EXTRA.user_id", userId)
                    intent.putExtra("EXTRA.child_id", childId)
                    intent.putExtra("EXTRA.media_file_id", mediaFileId)
                    context.startActivity(intent)
                }
                Unit
            }
            6 -> {
                val article = p1 as Article
                val activity = this.receiver as CalendarSearchActivity
                // The article URL is opened through MediaNavigationHelper's web-view intent, with
                // "search" passed as one of its arguments.
                activity.startActivity(
                    MediaNavigationHelper.createWebViewIntent(WebViewActivity.Companion, activity, article.url, true, null, null, "search", null, 184)
                )
                Unit
            }
            7 -> {
                val calendar = p1 as Calendar
                val view = this.receiver as CalendarView
                // The date callback runs before tracking. The label then compares the start of the
                // selected day with CalendarUtils.today(): earlier gives past_date, later gives
                // future_date, and otherwise today.
                view.onDateSelected?.invoke(calendar)
                val today = CalendarUtils.today()
                val selectedDay = CalendarUtils.startOfDay(calendar.timeInMillis)
                val label = if (selectedDay.before(today)) "past_date"
                else if (selectedDay.after(today)) "future_date" else "today"
                val context = view.context
                val userContext = ParamFactory.buildUserContext(UserSession.currentUser())
                val pageContext = view.context
                // Three tracking contexts go with the event: the current user, a page context
                // built from the view's context, and the calendar screen context.
                val contexts = listOf(*arrayOf<TrackingContext>(userContext, CalendarView.createPageContext(pageContext), CalendarView.createScreenContext())
                )
                SnowplowManager.trackEvent(context, "d06ae02002a84964951c59a1e126a829", "native", "calendar_day", label,
                    listOf("button"), contexts)
                Unit
            }
            8 -> {
                val action = p1 as CommunityMoreAction
                val dialog = this.receiver as CommunityMoreSheet
                // The sheet is dismissed first, allowing state loss, so it closes even when no
                // listener is set and invoke returns early.
                dialog.dismissAllowingStateLoss()
                val listener = dialog.actionListener ?: return Unit
                // Every branch casts the listener to HomeFeedFragment, so a listener of any other
                // type throws ClassCastException.
                if (action == RemoveModule) {
                    val fragment = listener as HomeFeedFragment
                    val mainTab = fragment.activity as? MainTabActivity
                    // A fragment not hosted in MainTabActivity counts as having no community tab,
                    // which leads to the tooltip dialog instead of the message.
                    val hasCommunityTab = mainTab?.hasCommunityTab() ?: false
                    try {
                        if (hasCommunityTab) {
                            fragment.showMessage(R.string.community_module__tooltip__message_discover)
                        } else {
                            val fragmentManager = fragment.parentFragmentManager
                            // The tooltip is shown only while the fragment manager is not
                            // destroyed, has not saved state, and holds no fragment with that tag,
                            // so repeated removals do not stack duplicate dialogs.
                            if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved
                                && fragmentManager.findFragmentByTag("CommunityModuleTooltipDialog") == null
                            ) {
                                CommunityModuleTooltipDialog().show(fragmentManager, "CommunityModuleTooltipDialog")
                            }
                        }
                    } catch (e: Throwable) {
                        // If showing the message or dialog throws, the error is logged and invoke
                        // returns before tracking, tagging or changing the preference.
                        AppLogger.error("CommunityModule", e, ErrorMessageLambda(24))
                        return Unit
                    }
                    fragment.trackModuleClick("more_remove", "n/a")
                    fragment.tagModuleEvent("Remove module")
                    // Turning off homeFeedShowCommunityModule is the last step, after the click
                    // has been tracked and tagged.
                    StoredValue.updatePreference((fragment.getAppPreferences() as AppPreferences2).homeFeedShowCommunityModule, false, null, 6)
                } else if (action == Guidelines) {
                    val fragment = listener as HomeFeedFragment
                    val context = fragment.context
                    if (context != null) {
                        // The guidelines link is read twice, once for tracking and once to open;
                        // both reads use the same string resource.
                        val link = context.getString(R.string.community__link__guidelines)
                        fragment.trackModuleClick("more_guidelines", link)
                        val url = context.getString(R.string.community__link__guidelines)
                        fragment.openUrl(context, url)
                    }
                } else if (action is JoinGroupAction) {
                    val group = action.group
                    val fragment = listener as HomeFeedFragment
                    val url = group.url
                    val context = fragment.context
                    if (context != null) {
                        fragment.tagModuleEvent("Join group")
                        fragment.trackModuleClick("more_join", url)
                        fragment.openUrl(context, url)
                    }
                } else if (action is ReportGroupAction) {
                    val group = action.group
                    val fragment = listener as HomeFeedFragment
                    val url = group.url
                    val context = fragment.context
                    if (context != null) {
                        fragment.trackModuleClick("more_report", url)
                        val abuseLink = context.getString(R.string.community__link__abuse)
                        // The report URL takes the abuse link and adds type=group, the group id,
                        // and only the path of the group's URL, falling back to "/" when there is
                        // no path; a group URL with path /groups/42 adds url=/groups/42.
                        val builder = Uri.parse(abuseLink).buildUpon()
                            .appendQueryParameter("type", "group")
                            .appendQueryParameter("id", group.id.toString())
                        val path = Uri.parse(url).path
                        val reportUrl = builder.appendQueryParameter("url", path ?: "/").toString()
                        fragment.openUrl(context, reportUrl)
                    }
                } else {
                    // An action matching no branch is passed to
                    // ExceptionHelper.noWhenBranchMatched; if that call returns, invoke returns
                    // null rather than Unit.
                    ExceptionHelper.noWhenBranchMatched()
                    return null
                }
                Unit
            }
            9 -> {
                val group = p1 as FeaturedGroup
                val activity = this.receiver as CommunityPromoActivity
                val viewModel = activity.viewModelLazy.value as CommunityPromoViewModel
                val groupId = group.id
                // A join starts only when the group is neither joined nor already pending a join.
                // The join_ event is tracked on every tap, whether or not a join starts.
                if (!((viewModel.joinedGroups.state as MutableValue).value as Set<*>).contains(groupId)
                    && !(viewModel.pendingJoins.value as Set<*>).contains(groupId)
                ) {
                    CoroutineLauncher.launch(viewModel.viewModelScope, null, null, JoinGroupLambda(viewModel, groupId, group, null), 3)
                }
                val label = "join_" + StringUtils.sanitizeName(group.title)
                val components = listOf("featured_group")
                SnowplowManager.trackEvent(activity, "2a055b97ba144d458ce0ce76ac61d3a9", "native", "n/a", label, components,
                    listOf(*arrayOf<TrackingContext>(ParamFactory.buildUserContext(UserSession.currentUser()), activity.screenContext())))
                Unit
            }
            10 -> {
                val group = p1 as FeaturedGroup
                val activity = this.receiver as CommunityPromoActivity
                val viewModel = activity.viewModelLazy.value as CommunityPromoViewModel
                val groupId = group.id
                // A leave starts only for a joined group with no leave already pending. The leave_
                // event is tracked either way.
                if (((viewModel.joinedGroups.state as MutableValue).value as Set<*>).contains(groupId)
                    && !(viewModel.pendingLeaves.value as Set<*>).contains(groupId)
                ) {
                    CoroutineLauncher.launch(viewModel.viewModelScope, null, null, LeaveGroupLambda(viewModel, groupId, null), 3)
                }
                val label = "leave_" + StringUtils.sanitizeName(group.title)
                val components = listOf("featured_group")
                SnowplowManager.trackEvent(activity, "2a055b97ba144d458ce0ce76ac61d3a9", "native", "n/a", label, components,
                    listOf(*arrayOf<TrackingContext>(ParamFactory.buildUserContext(UserSession.currentUser()), activity.screenContext())))
                Unit
            }
            11 -> {
                val article = p1 as CollectionArticle
                val activity = this.receiver as ContentCollectionLandingActivity
                val collectionName = activity.collectionName
                // Tracking needs the collection name, but the article still opens when that name
                // is null.
                if (collectionName != null) {
                    val title = article.title
                    val screen = ScreenInfo("content_collection_article", "content_collection", collectionName, "")
                    val components = listOf("content_collection_landing")
                    SnowplowManager.trackEvent(activity, "7b4755d6819c494cbab9cd12bee00e52", "native", collectionName, title, components,
                        listOf(*arrayOf<TrackingContext>(ParamFactory.buildUserContext(UserSession.currentUser()), TrackingContextFactory.fromScreen(activity, screen))))
                }
                // ArtifactIntents.create may return null, in which case nothing opens.
                val intent = ArtifactIntents.create(activity, ArtifactReference(article.artifactId, article.artifactUrl, article.artifactType), null, null, article.trackingData)
                if (intent != null) {
                    activity.startActivity(intent)
                }
                Unit
            }
            12 -> {
                val contraction = p1 as Contraction
                val activity = this.receiver as ContractionTimerActivity
                // Case 12 acts only while an action mode is active and returns Unit. Case 13 acts
                // only when none is active and returns true even when the view model is null. Both
                // launch the same ReadSaveAction.
                if (activity.actionMode != null) {
                    val viewModel = activity.viewModel
                    if (viewModel != null) {
                        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ReadSaveAction(viewModel, contraction, null, 18), 3)
                    }
                }
                Unit
            }
            13 -> {
                val contraction = p1 as Contraction
                val activity = this.receiver as ContractionTimerActivity
                if (activity.actionMode == null) {
                    val viewModel = activity.viewModel
                    if (viewModel != null) {
                        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ReadSaveAction(viewModel, contraction, null, 18), 3)
                    }
                    true
                } else {
                    false
                }
            }
            14 -> {
                // Parses the string as JSON into a LocaleOverride with a new Gson instance; a
                // parse error is logged under JsonUtils and the case returns null instead of
                // throwing.
                val value = p1 as String
                val reader = StringReader(value)
                val type = object : TypeToken<LocaleOverride>() {}.type
                var result: Any? = null
                try {
                    result = Gson().fromJson<Any>(reader, type)
                } catch (e: Throwable) {
                    AppLogger.error("JsonUtils", e, JsonErrorMessage.parseError)
                }
                result as LocaleOverride?
            }
            16 -> {
                // The numeric argument goes through toInt, so a Long or Double index is narrowed
                // to Int before ItemProvider.getItem.
                val index = (p1 as Number).toInt()
                (this.receiver as ItemProvider).getItem(index)
            }
            17 -> {
                val item = p1 as GrowthTrackerRecord
                val fragment = this.receiver as GrowthTrackerFragment
                // With no action mode, the records dialog opens for the record's user and child.
                // While an action mode is active, the record goes to ItemDeleteAction in the view
                // model's scope.
                if (fragment.actionMode == null) {
                    val fragmentManager = fragment.childFragmentManager
                    MediaNavigationHelper.showGrowthTrackerRecordsDialog(fragmentManager, item.userId, item.childId, records = item)
                } else {
                    val viewModel = fragment.viewModel
                    if (viewModel != null) {
                        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ItemDeleteAction(item, viewModel, null, 5), 3)
                    }
                }
                Unit
            }
            18 -> {
                val item = p1 as GrowthTrackerRecord
                val fragment = this.receiver as GrowthTrackerFragment
                val viewModel = fragment.viewModel
                // Unlike cases 1 and 13, this returns false when the view model is null, so true
                // means an ItemDeleteAction was launched.
                if (viewModel == null || fragment.actionMode != null) {
                    false
                } else {
                    CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ItemDeleteAction(item, viewModel, null, 5), 3)
                    true
                }
            }
            19 -> {
                val item = p1 as AdViewHolderItem
                // Only the first ImpressionPixel among the item's extras is used. Null extras, no
                // pixel or an empty URL skip both the tracker call and the log.
                val impression = item.extras?.firstOrNull { it is ImpressionPixel } as? ImpressionPixel
                if (impression != null) {
                    val url = impression.url
                    if (url.isNotEmpty()) {
                        // The impression URL is sent together with the pixel's ad unit, line item
                        // and creative ids, and the log entry is written only after that call.
                        AdImpressionTracker.track(url, ImpressionCallback(impression.adUnitId, impression.lineItemId, impression.creativeId, 2))
                        AppLogger.info("BCAds", AdLogMessage(impression, 7))
                    }
                }
                Unit
            }
            else -> throw IllegalArgumentException("IntentHandler case $caseIndex")
        }
    }
}

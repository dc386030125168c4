/*
 * Case 0 turns child, feed and week-selection state into one home dashboard card; case 1 builds a
 * selection screen state; case 2 decides whether the loyalty module is shown; case 3 merges
 * header, page and refresh load states into a paged list state; every other index builds a
 * calendar view state. Each case casts its three arguments and the owner to fixed types, so the
 * caller must pass them in the order and of the types that case expects.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.StageShareModel
import android.app.Application
import android.net.Uri
import com.fenvetix.abtests.entity.LoyaltyPointsHomeModuleConfig
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregnancytracker.R
import java.util.ArrayList
import java.util.Calendar

/**
 * Combines the latest values of three flows into a screen state.
 * [caseIndex] selects which mapping runs; [owner] supplies the state that mapping reads.
 */
class StateMappingLambda(val owner: Any, val caseIndex: Int) : suspend (Any?, Any?, Any?) -> Any? {

    /**
     * A value of the wrong type for the chosen case fails its cast with a ClassCastException
     * instead of producing a state.
     */
    override suspend fun invoke(v1: Any?, v2: Any?, v3: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val childState = v1 as HomeChildState
                val feedState = v2 as CalendarFeedState
                val weekSelection = v3 as WeekSelection
                val viewModel = owner as HomeViewModel
                val childInfo = childState.childInfo
                // Null when there is no feed or the feed has no cards, which later rules out the
                // calendar card.
                val firstCard = feedState.feed?.cards()?.firstOrNull() as Card?

                var card: DashboardCard? = null
                val currentStage = childInfo.currentStage
                // While the child info is loading, the loading card wins over every stage-based
                // card.
                if (childInfo.isLoading) {
                    card = LoadingCard
                } else {
                    val isPregnancy = StageUtils.isPregnancyStage(currentStage)
                    val stageId = currentStage.id
                    if (isPregnancy) {
                        val app = viewModel.app as PregBabyApplication
                        val child = childInfo.child
                        val stageImage = childInfo.stageImage
                        val referenceStage = childInfo.referenceStage

                        val childName = child.name
                        val title = if (childName.isNullOrEmpty()) {
                            app.getString(R.string.stage_pages__dashboard__label__see_your_baby__generic)
                        } else {
                            app.getString(R.string.stage_pages__dashboard__label__see_your_baby__personalized, childName)
                        }

                        val referenceWeek = referenceStage.week
                        val currentWeek = currentStage.week
                        val isConfirmed = weekSelection.isConfirmed
                        val selectedWeek = weekSelection.week
                        // For example, with reference week 24: current week 20 gives true; current
                        // 24 with week 24 selected and confirmed gives true; current 25 gives
                        // false.
                        val weekReached =
                            currentWeek == referenceWeek && selectedWeek == referenceWeek && isConfirmed || currentWeek < referenceWeek
                        val imageEnabled = (viewModel.featureFlags as FeatureFlags).babyImageEnabled.value as Boolean
                        val showImage = weekReached && imageEnabled

                        var imageUrl = stageImage?.url
                        if (imageUrl != null) {
                            // The URL gets a width query parameter sized from 68 dp, so a URL of
                            // the form path?a=1 becomes path?a=1&width=N.
                            val width = CommonUtils2.dpToPx(68, app)
                            try {
                                imageUrl = Uri.parse(imageUrl).buildUpon()
                                    .appendQueryParameter("width", width.toString())
                                    .toString()
                            } catch (e: Throwable) {
                                // keep the URL without the width parameter
                            }
                        }

                        val caption = stageImage?.caption
                        val altText = stageImage?.altText
                        val shareEntry = if (!StageUtils.isPregnancyStage(currentStage)) {
                            null
                        } else {
                            StageShareModel.findByStage(app, stageId)
                        }
                        val shareUrl = shareEntry?.shareUrl

                        val label = StageLabels.labelFor(app, currentStage)
                        val progress = StageProgressUtils.progressBetween(currentStage, referenceStage)
                        val week = currentStage.week
                        // Clamped into 1..7, so 0 becomes 1 and 9 becomes 7.
                        val dayOfWeek = currentStage.dayOfWeek.coerceIn(1, 7)
                        // A negative offset such as -3 is shown as 3.
                        val dayOffset = Math.abs(currentStage.dayOffset)
                        val details = StageDetails(progress, week, dayOfWeek, dayOffset, label)
                        card = StageImageCard(showImage, imageUrl, altText, caption, title, shareUrl, details)
                    } else if ((StageUtils.isBabyStage(currentStage) || StageUtils.isToddlerStage(currentStage)) && firstCard != null) {
                        val stageMappingId = firstCard.stageMappingId
                        // A calendar card is built only when the first card has a non-empty
                        // mapping id and this check against the current stage id returns true;
                        // otherwise card stays null.
                        if (!stageMappingId.isNullOrEmpty() && kotlin.text.d.q(stageMappingId, stageId, false)) {
                            card = CalendarCard(firstCard)
                        }
                    }
                }

                // Card is null for stages that are not pregnancy, baby or toddler, or when no feed
                // card matched.
                DashboardCardState(card)
            }

            1 -> {
                val selectionData = v1 as SelectionData
                val selectedIds = v2 as Set<*>
                val currentQuery = v3 as String?

                // keep only the selected ids that still match an available option
                val knownSelection = selectedIds.filter { element ->
                    val id = element as String
                    selectionData.options.any { (it as SelectionOption).id == id }
                }

                // The set passed in is the filtered selection, while the count in the label and
                // the non-empty flag use every selected id, including ones no longer among the
                // options.
                val uiState = SelectionUiState(
                    selectionData.title,
                    selectionData.headerSection,
                    selectionData.bodySection,
                    selectionData.footerSection,
                    selectionData.options,
                    knownSelection.toSet(),
                    !selectedIds.isEmpty(),
                    UiUtils.getString(owner as SelectionViewModel, R.string.items_selected, selectedIds.size),
                    currentQuery
                )
                UiStateContent(uiState, true)
            }

            2 -> {
                val pair = v1 as Pair<*, *>
                val childState = v2 as HomeChildState
                val content = v3 as LoyaltyModuleContent?
                val loadState = pair.first as LoadState
                val isEnrolled = pair.second as Boolean
                val moduleOwner = owner as com.onetrust.otpublishers.headless.UI.TVUI.datautils.a
                val ownerFlag = moduleOwner.a_4

                // Outside pregnancy stages the module is hidden; enrolled users in pregnancy
                // always see it.
                val showModule = if (StageUtils.isPregnancyStage(childState.childInfo.currentStage)) {
                    if (!isEnrolled) {
                        val count = (UiUtils.currentValue((moduleOwner.c as LoyaltyStore).countState) as Number).toInt()
                        val config = (moduleOwner.d_3 as FeatureFlags).loyaltyPointsHomeModuleConfig.value as LoyaltyPointsHomeModuleConfig
                        // unenrolled users see the module until the count passes the configured limit (5 if none is set)
                        var limit = 5
                        val configuredLimit = config.unenrolled?.displayLimit
                        if (configuredLimit != null && configuredLimit > 0) {
                            limit = configuredLimit
                        }
                        // For example, with no configured limit or a limit of 0, a count of 5
                        // still shows the module and 6 hides it.
                        count <= limit
                    } else {
                        true
                    }
                } else {
                    false
                }

                LoyaltyModuleState(loadState, ownerFlag, isEnrolled, showModule, content)
            }

            3 -> {
                val headerState = v1 as LoadState?
                val pageStates = v2 as List<*>
                val refreshState = v3 as LoadState?
                val viewModel = owner as PagedListViewModel

                // Branch order matters: a loading refresh shows loading whatever the header state
                // is.
                when {
                    refreshState is LoadStateLoading -> UiStateLoading()
                    // An idle header with any non-null refresh state is still treated as loading;
                    // only a null refresh state gives the idle state.
                    headerState is LoadStateIdle -> if (refreshState != null) UiStateLoading() else IdleUiState()
                    headerState is LoadStateLoading -> UiStateLoading()
                    headerState is LoadStateError ->
                        ErrorStates.toUiState(headerState, viewModel.getApplication<Application>(), ErrorStateLambda(24))
                    headerState is LoadStateSuccess -> {
                        val header = headerState.data as HeaderData
                        val pageItems = ArrayList<Any>()
                        // Only pages in the success state contribute items; idle, loading and
                        // failed pages are skipped, and the remaining item lists keep page order
                        // before being flattened into one list.
                        for (page in pageStates) {
                            val successPage = page as? LoadStateSuccess
                            val items = (successPage?.data as PageData?)?.items
                            if (items != null) {
                                pageItems.add(items)
                            }
                        }
                        val allItems = CollectionUtils.flatten(pageItems)

                        // the state of the last loaded page decides the append state
                        val lastPage = pageStates.lastOrNull() as LoadState?
                        val appendState: PageLoadState = when (lastPage) {
                            // With no pages yet, or an idle last page, the list is not loading and
                            // not marked as ended.
                            null -> PageNotLoading(false)
                            is LoadStateIdle -> PageNotLoading(false)
                            is LoadStateLoading -> PageLoading
                            is LoadStateError -> PageError
                            is LoadStateSuccess -> PageNotLoading((lastPage.data as PageData).isLastPage)
                            else -> throw NoWhenBranchMatchedException()
                        }

                        // The append state comes only from the last page, so an earlier failed
                        // page does not show as an error here.
                        UiStateContent(PagedContent(header, allItems, appendState), true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                // Today's date is read again on each call, so each new combination of inputs gets
                // a fresh value.
                val calendarData = v1 as CalendarData
                val start = v2 as Calendar?
                val end = v3 as Calendar?
                val today = DateUtils.now()
                CalendarViewState(calendarData, today, start, end)
            }
        }
    }
}

/*
 * Maps values from an upstream flow into screen data and forwards them, with kind choosing one of
 * six behaviours and the meaning of context, state and data changing per kind. In most kinds
 * context is the downstream collector; in kind 2 it is the offer, and in kind 4 it is a
 * CoroutineContext. Kinds 0 and 3 fall back to earlier values when the view state is not content,
 * kind 2 only updates submission tracking and emits nothing, and the last branch also records the
 * user in StoryHistoryRepository.
 */
package unnamed

import com.fenvetix.abtests.entity.RegistryBuilderModule
import com.fenvetix.abtests.entity.RegistryBuilderModuleState
import com.fenvetix.pregnancytracker.R
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector whose mapping is selected by [kind]; the result is passed on to the
 * collector held in [context].
 */
class ContentFlowCollector(val context: Any?, val kind: Int, val state: Any?, val data: Any?) :
    FlowCollector<Any?> {

    /**
     * Builds kind 4, capturing the thread context elements of coroutineContext and wrapping
     * collector in a SuspendFn so that emissions are handed to runInContext.
     */
    constructor(collector: FlowCollector<Any?>, coroutineContext: CoroutineContext) : this(
        coroutineContext,
        4,
        threadContextElements(coroutineContext),
        SuspendFn(collector, null, 1)
    )

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Loading and in-progress states re-emit the ConsentEntry stored in the
                // ValueHolder, ApiError emits null, and only content builds a new entry.
                val viewState = (value as ViewState)
                val consent = when (viewState) {
                    is LoadingState -> (state as ValueHolder).value as ConsentEntry?
                    is InProgressState -> (state as ValueHolder).value as ConsentEntry?
                    is ContentState -> {
                        val notifhNestOff =
                            (viewState.data as Iterable<Any?>).e0((data as FeedMetadata).stageInfo.order)
                        // The expiry is one calendar day after CalendarUtils.today(), so a consent
                        // entry built from content lapses the next day.
                        val expirationDate = CalendarUtils.today().apply {
                            add(Calendar.DAY_OF_YEAR, 1)
                        }
                        ConsentEntry(notifhNestOff, expirationDate)
                    }
                    is ApiError -> null
                }
                ((context) as FlowCollector<ConsentEntry?>).emit(consent)
            }
            1 -> {
                // Here state holds the queried date range and data holds the WizardData used for
                // the placeholder check.
                val calendarData = (state) as DateRange
                val events = (value) as List<EventItem>
                // Events win whenever present; with no events, a range whose start equals its end
                // gets a single PlaceholderItem only in pregnancy from week 28, e.g. week 30 gives
                // one placeholder, while week 20 or any wider range gives an empty list.
                val items = when {
                    events.isNotEmpty() -> {
                        events.map { event ->
                            EventListItem(event)
                        }
                    }
                    calendarData.start.timeInMillis == calendarData.end.timeInMillis -> {
                        (data) as WizardData
                        if (data.stage.isPregnancy() && data.stage.week >= 28) listOf(PlaceholderItem)
                        else emptyList()
                    }
                    else -> emptyList()
                }

                ((context) as FlowCollector<List<Any>>).emit(items)
            }
            2 -> {
                (value as ViewState)
                // Here context is the offer being submitted, state holds the chosen answers per
                // question and data is the tracking holder; this branch reports through the holder
                // and never emits downstream.
                val offer = (context) as LeadGenOffer
                val selectedAnswers = (state) as LinkedHashMap<OfferInfo, List<String>>
                val holder = (data) as OffersTrackingHolder

                val viewStates = holder.submissions
                // LoadingState is ignored, so a submission is only recorded once the request is in
                // progress.
                when (value) {
                    is LoadingState -> {
                    }
                    is InProgressState -> {
                        holder.updateSubmission(
                            OfferSubmission(
                                offer,
                                selectedAnswers,
                                SubmissionStatus.InProgress
                            )
                        )
                    }
                    is ContentState -> {
                        // A false result counts as a failed submission, handled like an API error
                        // but without an error cause.
                        if (value.data as Boolean) {
                            holder.postEvent(
                                MessageEvent(
                                    holder.getString(R.string.leadgen_offers__message__submit)
                                )
                            )

                            var firstName: String? = null
                            var email: String? = null

                            // Answers with id -1 and -2 carry the first name and the e-mail
                            selectedAnswers
                                .entries
                                .forEach { entry ->
                                    when (entry.key.getId()) {
                                        -1L -> {
                                            // Only the first answer of each special question is
                                            // used; an empty answer list leaves the value null.
                                            val firstNameValue = entry.value.firstOrNull()
                                            firstName = firstNameValue?.toString()
                                        }
                                        -2L -> {
                                            val emailValue = entry.value.firstOrNull()
                                            email = emailValue?.toString()
                                        }
                                    }
                                }

                            // The profile update is posted when at least one of name or e-mail is
                            // non-empty, e.g. a set name with a missing e-mail still posts, with
                            // e-mail null.
                            if (!firstName.isNullOrEmpty() || !email.isNullOrEmpty()) {
                                holder.postEvent(ProfileUpdateEvent(firstName, email))
                            }

                            // The submission is marked Success only after the message and profile
                            // events have been posted.
                            holder.updateSubmission(
                                OfferSubmission(
                                    offer,
                                    selectedAnswers,
                                    SubmissionStatus.Success
                                )
                            )
                        } else {
                            holder.showError(
                                R.string.leadgen__error__submit,
                                null
                            )
                            // Drop the pending submission for this offer and these answers
                            viewStates.l(
                                (viewStates.value as Set<*>)
                                    .filterNot { item ->
                                        val submission = item as OfferSubmission
                                        submission.offer == offer &&
                                            submission.answers == selectedAnswers
                                    }
                                    .l0()
                            )
                        }
                    }
                    is ApiError -> {
                        // The ApiError passes its error into showError; the matching record is
                        // then removed, matching on both the offer and the exact answer map so
                        // other pending submissions stay.
                        holder.showError(
                            R.string.leadgen__error__submit,
                            value.error
                        )
                        // Drop the pending submission for this offer and these answers
                        viewStates.l(
                            (viewStates.value as Set<*>)
                                .filterNot { item ->
                                    val submission = item as OfferSubmission
                                    submission.offer == offer &&
                                        submission.answers == selectedAnswers
                                }
                                .l0()
                        )
                    }
                }
            }
            3 -> {
                // Here state is the store that caches the last registry card, and data is the
                // FeedMetadata used for targeting.
                val registryContentUseCase = (state) as DefaultSponsorshipRemoteStore

                // Non-content states re-emit the last cached registry card, which may be null if
                // none has been cached yet.
                val registry = when (val viewState = (value) as ViewState) {
                    is ApiError -> registryContentUseCase.lastRegistryData
                    is LoadingState -> registryContentUseCase.lastRegistryData
                    is InProgressState -> registryContentUseCase.lastRegistryData
                    is ContentState -> {
                        val metadata = (data) as FeedMetadata
                        val phase = viewState.data as QaBasedRegistryMetadata?

                        if (!metadata.hideRegistry && phase != null) {
                            // The item lists decide the experiment state set and tracking label:
                            // registryItems first, then registry.items, otherwise state1; the
                            // label ends up in both CTAs and in the result.
                            val (states, trackingValue) = when {
                                phase.registryItems.isNotEmpty() -> (registryContentUseCase.abTests.registryBuilderModule.value as RegistryBuilderModule)
                                    .getState3() to "state3"
                                phase.registry.items.isNotEmpty() -> (registryContentUseCase.abTests.registryBuilderModule.value as RegistryBuilderModule)
                                    .getState2() to "state2"
                                else -> (registryContentUseCase.abTests.registryBuilderModule.value as RegistryBuilderModule)
                                    .getState1() to "state1"
                            }

                            // Prefer a state targeted at the stage, then at the trimester, then an untargeted one
                            val state: RegistryBuilderModuleState? = if (!states.isNullOrEmpty()) {
                                // The first matching state of each pass wins, and a null or empty
                                // list skips all passes and yields null.
                                states.firstOrNull { state ->
                                    val targeting = state.getTargeting()
                                    // Missing targeting counts as no stages, so such a state can
                                    // only match in the last pass.
                                    val stages = targeting?.getStages() ?: emptyList()
                                    stages.contains(metadata.stageInfo.key)
                                } ?: states.firstOrNull { state ->
                                    val targeting = state.getTargeting()
                                    val trimesters = targeting?.getTrimesters() ?: emptyList()
                                    val stage = metadata.stage
                                    // The trimester stays -1 outside pregnancy and for weeks below
                                    // 2 or from 42 on; week 13 gives 1, week 20 gives 2 and week
                                    // 28 gives 3.
                                    var trimester = -1
                                    if (stage.isPregnancy()) {
                                        val week = stage.week
                                        if (week in 2 until 14) {
                                            trimester = 1
                                        } else if (week in 14 until 28) {
                                            trimester = 2
                                        } else if (week in 28 until 42) {
                                            trimester = 3
                                        }
                                    }
                                    trimesters.contains(trimester)
                                } ?: states.firstOrNull { state ->
                                    state.getTargeting() == null
                                }
                            } else {
                                null
                            }

                            // Description, header and a primary CTA with non-empty copy and link
                            // are all required; if any one is missing, the registry is null.
                            state?.getDescription()?.let { body ->
                                state?.getHeader()
                                    ?.let { headline ->
                                        state?.getPrimaryCta()?.let primary@{ primary ->
                                            val primaryCopy = primary.getCopy()
                                            val primaryLink = primary.getLink()

                                            if (!primaryCopy.isNullOrEmpty() && !primaryLink.isNullOrEmpty()) {

                                                val primaryTab = CallToAction(
                                                    primaryCopy,
                                                    primaryLink,
                                                    trackingValue
                                                )
                                                val secondaryTab =
                                                    state?.getSecondaryCta()?.let { secondary ->
                                                        val secondaryCopy = secondary.getCopy()
                                                        val secondaryLink = secondary.getLink()
                                                        if (secondaryCopy.isNullOrEmpty() || secondaryLink.isNullOrEmpty()) {
                                                            // A secondary CTA that exists but lacks copy or link
                                                            // returns null from the primary lambda, discarding
                                                            // the whole card rather than only the secondary
                                                            // button.
                                                            return@primary null
                                                        }
                                                        CallToAction(
                                                            secondaryCopy,
                                                            secondaryLink,
                                                            trackingValue
                                                        )
                                                    }

                                                val registryInfo = metadata.profile.id

                                                RegistryBuilderData(
                                                    registryInfo,
                                                    body,
                                                    headline,
                                                    primaryTab,
                                                    secondaryTab,
                                                    trackingValue
                                                )
                                            } else null
                                        }
                                    }
                            }
                        } else {
                            null
                        }
                    }
                }

                // Only non-null results are cached, so a null content result is emitted but leaves
                // the previous card in lastRegistryData for later loading or error states.
                if (registry != null) {
                    registryContentUseCase.lastRegistryData = registry
                }

                ((context) as FlowCollector<RegistryBuilderData?>).emit(registry)
            }
            // Emission is delegated to runInContext with the captured thread context elements and
            // the wrapped collector from the secondary constructor.
            4 -> {
                (context as CoroutineContext).runInContext(
                    value,
                    state,
                    data as SuspendFn
                )
            }
            else -> {
                // In any other kind, a non-null record is converted with UserMapper, stored in
                // StoryHistoryRepository alongside the record, and the converted user is emitted;
                // a null record emits null without touching the repository.
                val user = (value as UserRecord?)
                if (user != null) {
                    val profile = (state as UserMapper).toUser(user)
                    (data as StoryHistoryRepository).update(user, profile)
                    (context as FlowCollector<User?>).emit(
                        profile
                    )
                } else {
                    (context as FlowCollector<User?>).emit(
                        null
                    )
                }
            }
        }
    }

}

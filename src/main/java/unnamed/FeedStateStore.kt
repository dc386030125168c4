/*
 * Holds one of several state streams, chosen by the constructor called and recorded in [kind];
 * each constructor fills [input], [store] and [flow], and getState hands out that flow. What
 * [store] holds differs by kind: a MutableStateFlow, an event channel, an account store or a
 * loader. The public methods cast [input] or [store] to one fixed type. Each method therefore
 * works only on an instance whose constructor put that type there; on any other instance the cast
 * throws ClassCastException.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The state streams split out of HomeFeedStore (R8 merged them there) that no caller builds: the
 * article, search, date, account, prompt and config streams. (The home feed's stories state, 13,
 * and the we-believe statements, 14, are FeedSection's, which HomeViewModel2 builds.) Which sources feed it depends on the constructor used,
 * recorded in [kind].
 */
class FeedStateStore : StateProvider {
    val kind: Int
    var input: Any? = null
    val store: Any?
    val flow: DataStream

    // Stores a new random session id and publishes it.
    fun refreshSessionId() {
        // The new id replaces whatever the constructor put in input before it is published.
        input = UUID.randomUUID().toString()
        val session = this.store as MutableState
        var current: Any?
        do {
            val value = session.getValue()
            current = value
        } while (!session.compareAndSet(current, input as String))
    }

    // Emits the repo unless it was sent recently; force always emits.
    suspend fun isAllowed(repo: ArticleRepo, force: Boolean): Boolean {
        // A repo found in the replay cache is skipped only when force is false. With force true,
        // it is sent even if it was recently sent.
        val events = this.store as EventChannel
        // A repo already in the channel's replay cache returns false without emitting, unless
        // force is set.
        if (!force && events.replayCache.contains(repo)) {
            return false
        }
        events.emit(repo)
        return true
    }

    suspend fun updateDates() {
        // Expects the kind 6 layout: input is the current-date state and store is the start-of-day
        // state.
        val date = this.input as MutableState
        date.updateState(null, CalendarUtils.now())
        val day = this.store as MutableState
        // The clock is read separately for each state, so the day follows the date and changes
        // when midnight passes.
        day.updateState(null, CalendarUtils.startOfDay(CalendarUtils.now().timeInMillis))
    }

    suspend fun hasAllReady(): Boolean {
        // Takes the first value of the stream in store; anything but ContentState counts as not
        // ready.
        val result = Flow2Holder.first(store as StateStream)
        var allReady: Boolean
        if (result !is ContentState) {
            return false
        }
        val items = result.items as Iterable<*>
        // An empty collection counts as all ready.
        if (items is Collection<*> && items.isEmpty()) {
            allReady = true
        } else {
            val iterator = items.iterator()
            allReady = false
            // The loop ends with false at the first story that is not ready, and with true once
            // the iterator runs out; each item must be a Story or the cast throws.
            do {
                if (!iterator.hasNext()) {
                    allReady = true
                    break
                }
            } while ((iterator.next() as Story).isReady())
        }
        return allReady
    }

    constructor(function: Function1<Any?, Any?>?) {
        kind = 8
        // Kind 8: store starts at null, and the callback stream turns each stored value through
        // the function, which may itself be null.
        store = MutableStateFlow<Any?>(null)
        flow = CallbackStream(9, store, function)
    }

    constructor(client: DataClient) {
        kind = 9
        this.input = client
        // Kind 9: the state starts as LoadingState before any data arrives.
        this.store = MutableStateFlow(LoadingState())
        flow = StateView(this.store as MutableState, 9)
    }

    constructor(feedSource: FeedSource, source: DataStream) {
        kind = 1
        this.input = feedSource
        // Kind 1: store is a counter starting at 0L; combining it with the source means a bump
        // re-runs the step for the same source value.
        this.store = MutableStateFlow(0L)
        val step = FeedCombineStep(this, null, 0)
        val combined = Flow2Holder.combine2(source, this.store, step)
        val distinctFlow = Flow2Holder.distinct(DerivedStream(combined, 26))
        flow = DerivedStream(distinctFlow, 3)
    }

    constructor(client: DataClient, users: UserRepository) {
        kind = 3
        val trigger = StateDefaults.createEmpty()
        input = trigger
        // Kind 3: store starts at 10 and is paired with the user updates merged with the empty
        // trigger.
        this.store = MutableStateFlow(10)
        val combined = Flow2Holder.combine2(users.updates, trigger, MergeStep(client, null, 1))
        val step = PairStep(3, null, 0)
        flow = Flow2Holder.combine2(this.store, combined, step)
    }

    constructor(service: ArticleService, kind: Int) {
        // The kind is stored exactly as passed: 10 builds the selection stream; every other value
        // builds the channel-driven stream.
        this.kind = kind
        when (kind) {
            10 -> {
                this.input = service
                val selection = MutableStateFlow<Any?>(null)
                this.store = selection
                val latest = Flow2Holder.switchLatest(selection, LatestStep(null, this, 7))
                flow = WrappedStream(latest, 6)
            }
            else -> {
                this.input = service
                // The channel drops its oldest event when full instead of suspending the sender.
                val events = ChannelFactory.create(OverflowPolicy.DROP_OLDEST, 2)
                this.store = events
                val latest = Flow2Holder.switchLatest(events, ArticleStep(null, this, 1))
                flow = WrappedStream(latest, 0)
            }
        }
    }

    constructor(client: SearchClient?) {
        kind = 15
        this.input = client
        store = ChannelFactory.create(null, 6)
        val empty = MutableStateFlow(ResultState(SearchOutcome("", emptyList())))
        // With no client, the flow is a fixed result with an empty query and no items; the channel
        // in store is still created but nothing reads it.
        flow = if (client != null) Flow2Holder.switchLatest(store as DataStream, LatestStep(null, this, 16)) else empty
    }

    constructor(users: UserRepository) {
        kind = 6
        val date = MutableStateFlow(CalendarUtils.now())
        input = date
        // Kind 6: input holds the current date and store holds the start of that day; updateDates
        // refreshes both.
        this.store = MutableStateFlow(CalendarUtils.startOfDay(CalendarUtils.now().timeInMillis))
        val combined = Flow2Holder.combine3(users.updates, date, this.store as DataStream, CombineStep(this, null, 4))
        flow = AdaptedStream(combined, 1)
    }

    constructor(application: PregBabyApplication, accounts: AccountStore, config: AppConfig, source: DataStream) {
        kind = 2
        this.input = application
        this.store = accounts
        val preference = CoroutineUtils.observe((config as AppConfigImpl).accountPreference)
        // Kind 2: the combined source, account preference and switched stream are passed through
        // distinct, so repeated equal results are not emitted.
        val combined = Flow2Holder.distinct(
            Flow2Holder.combine3(
                Flow2Holder.switchLatest(source, ArticleStep(null, this, 7)),
                preference,
                source,
                MergeStep(this, null, 0),
            )
        )
        flow = DerivedStream(combined, 7)
    }

    constructor(
        application: PregBabyApplication,
        config: AppConfig,
        hints: HintManager,
        tips: TipStore,
        source: DataStream,
    ) {
        kind = 12
        this.input = application
        val preference = CoroutineUtils.observe((config as AppConfigImpl).promptPreference)
        this.store = MutableStateFlow<Any?>(null)
        val hintStep = HintStep(hints, this, null, 12)
        // Kind 12: store starts at null and is combined with the prompt preference through the
        // hint step, then with the source through the tip step.
        val combined = Flow2Holder.combine2(this.store, preference, hintStep)
        val tipStep = TipStep(tips, this, null)
        flow = Flow2Holder.combine2(source, combined, tipStep)
    }

    constructor(application: PregBabyApplication, client: DataClient, source: DataStream) {
        kind = 4
        this.input = client
        val appFlow = Flow2Holder.distinct(AppStream(1, source, application))
        // Kind 4: store is an empty state combined with the distinct application stream.
        this.store = StateDefaults.createEmpty()
        val combined = Flow2Holder.combine2(appFlow, this.store as DataStream, StoreStep(this, null))
        val latest = Flow2Holder.switchLatest(source, ArticleStep(null, this, 15))
        val step = ResultStep(this, null, 7)
        flow = Flow2Holder.combine2(combined, latest, step)
    }

    constructor(
        application: PregBabyApplication,
        loader: ContentLoader,
        config: AppConfig,
        first: DataStream,
        second: DataStream,
    ) {
        kind = 5
        this.input = application
        this.store = loader
        val configImpl = config as AppConfigImpl
        val primary = CoroutineUtils.observe(configImpl.primaryPreference)
        val secondary = CoroutineUtils.observe(configImpl.secondaryPreference)
        val pairFn = PairFn(3, null)
        val combined = Flow2Holder.combine3(
            first,
            second,
            Flow2Holder.combine2(primary, secondary, pairFn),
            CombineStep(this, null, 0),
        )
        val adapted = AdaptedStream(combined, 0)
        val equality = EqualityCheck(12) as (Any?, Any?) -> Boolean
        // Kind 5: repeated results are dropped using the equality check.
        flow = DedupStream(adapted, equality)
    }
    override fun getState(): DataStream {
        return flow
    }
}

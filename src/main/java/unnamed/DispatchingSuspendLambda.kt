/*
 * Suspend helpers that start background work and pass its outcome to a view model, screen model,
 * listener, cache or tracker. The view-model helpers branch on the result type: ContentState leads
 * to a success event, and ConnectivityState leads to an error path. ViewModelLoadLambda wraps its
 * repository update between isLoading emits of true and false. ItemDeleteAction and
 * loadConsentItems start all their async jobs before awaiting any, so those jobs run concurrently
 * in the given scope.
 */
package unnamed

import android.content.Context
import android.util.LruCache
import com.adsbynimbus.NimbusError
import com.fenvetix.pregnancytracker.R
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

suspend fun ViewModelLoadLambda(
    viewModel: ChildEditViewModel,
    child: BabyProfile,
    calendar: Calendar?,
    s: String?,
    gender: Gender2
) {
    val loading = viewModel.isLoading
    loading.emit(true)
    val repository = viewModel.childRepository
    // An unchanged date is sent as null
    val dateMillis: Long? = if (calendar != null && calendar.timeInMillis != child.dateMillis) calendar.timeInMillis else null
    val update = ChildUpdate(
        child, dateMillis, s?.trim(), gender
    )
    when (val result = repository.updateChild(update, false)) {
        is ConnectivityState -> {
            // An authorization failure only sends AuthorizationFailedEvent and shows no error
            // message.
            if (result.kind == ErrorKind.Authorization) {
                viewModel.sendEvent(AuthorizationFailedEvent)
            } else {
                viewModel.showError(R.string.my_profile__error__message__child_edit, result.details)
            }
        }
        is ContentState<*> -> {
            viewModel.sendEvent(ChildUpdatedEvent)
        }
    }
    loading.emit(false)
}

suspend fun ItemDeleteAction(iu: ScreenModel, s: String, scope: CoroutineScope) {
    val state = iu.state
    // Clears the state to ErrorEvent(null) before either request starts.
    state.value = ErrorEvent(null)
    val rewardRequest = scope.async(block = RewardLookupTask(24, iu, s, null))
    val accountRequest = scope.async(block = AccountLoadTask(iu, null, 1))
    // Awaits the reward first, but the account job is already running, so total wait is roughly
    // the slower of the two.
    val result = rewardRequest.await() as FeedState
    val account = accountRequest.await() as FirstAccount
    // The state takes the reward result whichever branch follows.
    state.value = result
    when (result) {
        is ContentState<*> -> {
            iu.sendEvent(DeeplinkRewardResolved(account, result.data as LoyaltyReward2))
        }
        is ConnectivityState -> {
            iu.showError(R.string.loyalty_program__rewards__error__deeplink_reward, result.details)
        }
    }
}

suspend fun sendNimbusRequest(
    listener: AdResponseListener,
    nimbus: com.adsbynimbus.b,
    context: Context,
    request: NimbusRequest
) {
    // Runs the load on Dispatchers.IO, and runCatching turns any thrown failure into a Result
    // instead of rethrowing it.
    val result = runCatching { withContext(Dispatchers.IO, AdLoadTask(request, nimbus, context, null)) }
    result.onSuccess { listener.onAdResponse(it) }
    result.exceptionOrNull()?.let {
        val errorListener = listener as AdListener
        // A failure that is not a NimbusError is wrapped as NETWORK_ERROR, with a fixed message
        // when the throwable has none.
        val error: NimbusError = it as? NimbusError
            ?: NimbusError(NimbusError.a.NETWORK_ERROR, it.message ?: "Error sending request to Nimbus", it)
        errorListener.onError(error)
    }
}

suspend fun loadDeeplinkReward(
    handler: StoriesDeeplinkHandler,
    s: String,
    value: String
) {
    val repository = handler.repository
    for (category in StoriesSource.entries) {
        // Clearing before storing means value replaces whatever each source category held under
        // key s.
        repository.clearSource(category, s)
        repository.storeSource(category, s, value)
    }
    // Issues one Deeplink load for s after every category has been rewritten.
    handler.loader.load(StoriesRequest(listOf(s), StoryFeedSource.Deeplink))
}

suspend fun fireTrackerRequest(
    s: String,
    map: Map<*, *>,
    transform: Function3<*, *, *, *>,
    first: Function1<*, *>,
    second: Function1<*, *>
): Any? {
    return CompositeHelper.DEFAULT_INSTANCE.fireTracker(s, map, transform, first, second)
}

suspend fun loadPlayerConfig(
    type: PlayerType,
    s: String,
    cache: PlayerConfigCache,
    cacheKey: String,
    target: PlayerHost
) {
    val config: PlayerConfig? = when (type) {
        PlayerType.Jw -> PlayerConfigClient(0, 14).fetch(s)
    }
    // A null config skips both the cache write and the Main-thread apply.
    if (config != null) {
        (cache.lruCache as LruCache<String, PlayerConfig>).put(cacheKey, config)
        withContext(Dispatchers.Main, PlayerConfigApplyTask(target, config, null, 9))
    }
}

suspend fun fireEventTracker(
    requestUrl: String,
    client: Function3<*, *, *, *>,
    trackingContext: TrackingContext,
    eventName: String,
    trackerUrl: String
) {
    val statusCode = TrackerClient.send(
        requestUrl,
        client,
        TrackingContextLambda(trackingContext, 8),
        TrackerLogLambda(3, eventName, trackerUrl)
    )
    // Any 2xx or 3xx status counts as success, e.g. 302 logs the message, while 404 logs nothing.
    if (200 <= statusCode && statusCode < 400) {
        AdLog.log("Successfully fired $eventName event tracker [$trackerUrl]")
    }
}

suspend fun loadConsentItems(
    scope: CoroutineScope,
    ids: List<String>,
    helper: com.onetrust.otpublishers.headless.Internal.Helper.f,
    s: String,
    sdk: OTPublishersHeadlessSDK
): List<Any?> {
    val arrayList = ArrayList<Deferred<Any?>>(ids.size)
    val iterator = ids.iterator()
    while (iterator.hasNext()) {
        arrayList.add(
            scope.async(
                block = NotificationUpdateCoroutine(
                    sdk, helper, iterator.next(), s, null
                )
            )
        )
    }
    // awaitAll returns the results in the same order as ids and throws if any job fails.
    return arrayList.awaitAll()
}

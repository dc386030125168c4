/*
 * Keeps one user's loyalty program state for the app and routes the program's server calls and
 * local reward events through it. Status loads go through loadLoyaltyInfo, which holds syncMutex,
 * caches the last successful UserInfo2 with its refresh time, and publishes the result to
 * syncResultFlow, syncingFlow and the notificationsIsLoyaltyVisible preference. Point awards are
 * first checked against a fresh status load, then written to the local reward event DAO, and then
 * a background sync is queued. The streak challenge manager calls back into
 * onAwardPointsStreakChallenge, and challenge changes are reported as a Localytics profile
 * attribute. Every public path that talks to the server first checks for the en-US locale.
 */
package unnamed

import com.apollographql.apollo3.api.Optional.Present
import com.fenvetix.pregbaby.PregBabyApplication
import com.localytics.androidx.Localytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.fenvetix.abtests.BcRemoteConfig

/**
 * tracker is used only to build the streak challenge manager.
 */
class LoyaltyProgramRepo(
    private val app: PregBabyApplication,
    private val userIdSource: ProfileRepository,
    val dataSource: LoyaltyRepository,
    private val loyaltyStore: DaoProvider,
    tracker: BcRemoteConfig,
    private val appSettings: AppPreferences2,
    featureFlags: AppFeatureFlags,
) {
    /**
     * The manager reads and writes challenge state through appSettings. Each time it invokes its
     * fetcher, a SessionStreak reward event goes through awardRewardPoints.
     */
    private val streakChallengeManager = LoyaltySessionStreakChallengeManager(
        dataSource = appSettings,
        appConfig = tracker,
        fetcher = ::onAwardPointsStreakChallenge,
    )

    /**
     * Starts as ConsentLoading and then holds the last ApiResult from loadLoyaltyInfo.
     * clearLoyaltyCache and the aborted loads in loadUserLoyaltyStatus set it back to
     * ConsentLoading.
     */
    val syncResultFlow = MutableStateFlow<ConsentFeedData?>(ConsentLoading())

    /** The loyalty info state the screens observe: the last sync result, read-only. */
    val state: kotlinx.coroutines.flow.StateFlow<ConsentFeedData?> get() = syncResultFlow

    /**
     * Mirrors isActive of the last status load; any failure or abort sets it to false.
     */
    val syncingFlow = MutableStateFlow(false)

    /**
     * Guards cachedResult and lastRefreshTime. A coroutine Mutex is not reentrant, so code holding
     * it must not call loadLoyaltyInfo or clearLoyaltyCache.
     */
    private val syncMutex = Mutex()
    private var cachedResult: ApiSuccess<UserInfo2>? = null
    private var lastRefreshTime: Long = 0L

    /**
     * Guards cachedSyncResult. Only a successful result is stored, and once it is stored,
     * fetchLoyaltyStatus returns it without a request.
     */
    private val fulfillmentMutex = Mutex()
    private var cachedSyncResult: ApiSuccess<List<LoyaltyRewardAction>>? = null

    /**
     * With no session user id this returns false and nothing is recorded. Otherwise it builds an
     * event with id 0, stamped now, and returns whether awardRewardPoints stored it.
     */
    private suspend fun onAwardPointsStreakChallenge(challenge: InProgress): Boolean {
        val userId = userIdSource.waitForSession()
        if (userId.isNullOrEmpty()) return false
        val event = LoyaltyRewardEvent(
            id = 0,
            userId = userId,
            type = ReadSource.SessionStreak,
            timestamp = System.currentTimeMillis(),
        )
        return awardRewardPoints(event)
    }

    /**
     * InProgress maps to "streak", Completed to "completed", and Disabled or Initial pass null as
     * the attribute value.
     */
    private fun reportChallengeParticipation(result: LoyaltyChallengeStreakModel) {
        val participation = when (result) {
            is InProgress -> "streak"
            is Completed -> "completed"
            is Disabled, is Initial -> null
        }
        Loon.d(tag = "LocalyticsManager") {
            "loyalty_challenge_participating: $participation"
        }
        Localytics.setProfileAttribute(
            "loyalty_challenge_participating",
            participation,
            Localytics.ProfileScope.ORGANIZATION
        )
    }

    /**
     * Returns true only after three gates pass in order: the locale is en-US, a fresh server
     * status says the user is active, and the local insert succeeds. Only then is a loyalty sync
     * queued for that user.
     */
    suspend fun awardRewardPoints(
        event: LoyaltyRewardEvent,
    ): Boolean {
        if (!DeviceHelpers.isEnUsLocale(app)) {
            Loon.d(tag = "LoyaltyProgram.Repo") { "Loyalty reward event ignored for non-en-US locale: ${event.type}" }
            return false
        }
        // useCache = false forces a LoyaltyStatusQuery. A failed load gives null, which is treated
        // the same as not eligible.
        val isEligible = isLoyaltyEligible(event.userId, useCache = false) ?: false
        if (!isEligible) {
            Loon.d(tag = "LoyaltyProgram.Repo") {
                "Loyalty reward event rejected because user is not eligible: ${event.type}"
            }
            return false
        }
        val inserted = loyaltyStore.loyaltyDatabase.rewardEventDao.insertEvent(
            LoyaltyRewardEntity(
                id = event.id,
                timestamp = event.timestamp,
                userId = event.userId,
                event = AppUtils4.getFeatureName(event.type),
            )
        )
        // A non-positive insert result counts as nothing stored, so no sync is queued for it.
        if (inserted <= 0) {
            return false
        }

        AppHelpers2.enqueueLoyaltySync(app, event.userId, "Loyalty reward sync: adding ${AppUtils4.getFeatureName(event.type)}")
        return true
    }

    /**
     * For a physical reward, the first name, last name, street, city, state code and zip must all
     * be non-empty. If one is missing, the method returns ApiSuccess wrapping
     * RewardError(MissingFulfillmentAddress) without calling the server, so callers must look
     * inside the success.
     */
    suspend fun requestRewardFulfillment(
        reward: LoyaltyReward2,
        firstName: String?,
        lastName: String?,
        address: FulfillmentAddress?,
    ): ApiResult<RewardClaimResult> {
        // Example: a Physical reward whose zipCode is "" returns the missing-address error. A
        // Digital reward sends Optional.Absent whatever address was passed.
        val fulfillmentAddress = when (reward.type) {
            DisplayMode2.Digital -> com.apollographql.apollo3.api.Optional.Absent
            DisplayMode2.Physical -> {
                val street = address?.streetAddress
                val city = address?.city
                val state = address?.stateCode
                val zip = address?.zipCode
                if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty() ||
                    street.isNullOrEmpty() || city.isNullOrEmpty() ||
                    state.isNullOrEmpty() || zip.isNullOrEmpty()
                ) {
                    return ApiSuccess(RewardError(reward, LoyaltyRewardError.MissingFulfillmentAddress))
                }
                Present(
                    ClaimRewardFulfillmentAddressInput(
                        firstName = firstName,
                        lastName = lastName,
                        streetAddress = street,
                        city = city,
                        state = state,
                        zip = zip
                    )
                )
            }
        }
        // Null data, a null status or an unlisted status all become RewardError(RequestFailed).
        return dataSource.runWithApi<ClaimLoyaltyRewardMutation.Data, RewardClaimResult>(
            ClaimLoyaltyRewardMutation(rewardId = reward.id, fulfillmentAddress = fulfillmentAddress)
        ) { result ->
            when (result) {
                // A claim with a coupon code is a digital coupon; one without is a physical
                // reward whose address was sent. A status other than SUCCESS is the server's refusal.
                is ClaimLoyaltyRewardMutation.Data -> when (result.claimLoyaltyReward?.status) {
                    ClaimLoyaltyRewardStatus.ALREADY_CLAIMED -> RewardClaimFailed(reward, ClaimFailureReason.AlreadyClaimed)
                    ClaimLoyaltyRewardStatus.INSUFFICIENT_POINTS -> RewardClaimFailed(reward, ClaimFailureReason.InsufficientPoints)
                    ClaimLoyaltyRewardStatus.MISSING_FULFILLMENT_ADDRESS -> RewardClaimFailed(reward, ClaimFailureReason.MissingFulfillmentAddress)
                    ClaimLoyaltyRewardStatus.OUT_OF_STOCK -> RewardClaimFailed(reward, ClaimFailureReason.OutOfStock)
                    ClaimLoyaltyRewardStatus.UNAVAILABLE -> RewardClaimFailed(reward, ClaimFailureReason.Unavailable)
                    ClaimLoyaltyRewardStatus.USER_SUSPENDED -> RewardClaimFailed(reward, ClaimFailureReason.UserSuspended)
                    ClaimLoyaltyRewardStatus.SUCCESS -> RewardClaimSuccess(
                        reward,
                        result.claimLoyaltyReward?.couponCode?.let { DigitalCoupon(it) } ?: PhysicalSelection.INSTANCE
                    )
                    else -> RewardError(reward, LoyaltyRewardError.RequestFailed)
                }
                null -> RewardError(reward, LoyaltyRewardError.RequestFailed)
            }
        }
    }

    /**
     * Locale and session failures return ApiError(InvalidRequest). The LoyaltyInfoQuery answer is
     * only mapped when its userId equals the session user id, and a non-success result is returned
     * unchanged.
     */
    suspend fun refreshCachedResult(): ApiResult<UserInfo2> {
        if (!DeviceHelpers.isEnUsLocale(app)) {
            return ApiError(message = "Not supported", type = ApiErrorType.InvalidRequest)
        }
        val userId = userIdSource.waitForSession()
        if (userId.isNullOrEmpty()) {
            return ApiError(message = "Not supported", type = ApiErrorType.InvalidRequest)
        }
        val result = dataSource.runWithApi<LoyaltyInfoQuery.Data, UserInfo2>(
            LoyaltyInfoQuery()
        ) { data: LoyaltyInfoQuery.Data? ->
            val userInfo = data?.info2
            if (userInfo?.userId == userId) {
                userInfo.toModel()
            } else null
        }
        if (result !is ApiSuccess<*>) {
            return result
        }
        // The lock must be released before loadUserLoyaltyStatus, which locks syncMutex again
        // through loadLoyaltyInfo. That call does a fresh LoyaltyStatusQuery, overwrites
        // cachedResult and publishes the flows, while the caller still gets this info-query
        // result.
        syncMutex.withLock {
            cachedResult = result as ApiSuccess<UserInfo2>
            lastRefreshTime = System.currentTimeMillis()
        }
        loadUserLoyaltyStatus()
        return result
    }

    /**
     * The whole body runs under syncMutex, so concurrent loads run one after another. A waiter
     * with useCache can be served from the cache the first load filled.
     */
    suspend fun loadLoyaltyInfo(
        userId: String,
        useCache: Boolean
    ): ApiResult<UserInfo2> {
        if (!DeviceHelpers.isEnUsLocale(app)) {
            return ApiError(message = "Not supported", type = ApiErrorType.InvalidRequest)
        }
        // When useCache is false the cache is skipped. A cached value is returned only if
        // LoyaltyCacheValidator accepts its data for this userId and lastRefreshTime. The return
        // leaves the function, and the inline withLock still unlocks.
        return syncMutex.withLock {
            if (useCache) {
                cachedResult
            } else {
                null
            }?.takeIf { result ->
                LoyaltyCacheValidator.isCacheValid(result.data, userId, lastRefreshTime)
            }?.let { cachedResult -> return cachedResult }

            // While the query is in flight, observers see ConsentDisabledState(null). After the
            // query, that is replaced by the result, whether it succeeded or failed.
            syncResultFlow.update { ConsentDisabledState(null) }
            val result = dataSource.runWithApi<LoyaltyStatusQuery.Data, UserInfo2>(
                LoyaltyStatusQuery()
            ) { data ->
                // The member's status as the server sends it (LoyaltyInfoQuery.Info2.toModel): enrolled
                // with its point balance, or not yet; runWithApi wraps it in ApiSuccess.
                data?.status?.toModel()
            }

            // A failure keeps the previous cache and refresh time, but the flows below still
            // receive the failure.
            if (result is ApiSuccess<*>) {
                cachedResult = result as ApiSuccess<UserInfo2>
                lastRefreshTime = System.currentTimeMillis()
            }
            syncResultFlow.update { result }
            // Failure or null data gives false. This one flag drives both syncingFlow and the
            // visibility preference.
            val isActive = (result as? ApiSuccess<UserInfo2>)?.data?.isActive ?: false
            syncingFlow.update { isActive }
            appSettings.notificationsIsLoyaltyVisible.set(isActive)
            result
        }
    }

    /**
     * The reward actions are not tied to a user id here, so the first successful list is reused
     * for every later call.
     */
    suspend fun fetchLoyaltyStatus(): ApiResult<List<LoyaltyRewardAction>?> {
        if (!DeviceHelpers.isEnUsLocale(app)) {
            return ApiError(message = "Not supported", type = ApiErrorType.InvalidRequest)
        }
        fulfillmentMutex.withLock {
            cachedSyncResult?.let { return it }
            return dataSource.fetchRewardActions().also { result ->
                if (result is ApiSuccess<*>) {
                    cachedSyncResult = result as ApiSuccess<List<LoyaltyRewardAction>>
                }
            }
        }
    }

    /**
     * A missing session gives false. The cache may be used, and null from a failed load also
     * yields false through == true.
     */
    suspend fun isLoyaltyParticipant(): Boolean {
        val userId = userIdSource.waitForSession()
        return isLoyaltyEligible(userId ?: return false, useCache = true) == true
    }

    /**
     * Makes no loyalty call. The answer is whether AddressUtils finds a complete address on the
     * current user's profile.
     */
    suspend fun getLoyaltyRewards(): Boolean {
        val userInfo = userIdSource.fetchCurrentUser()
        return AddressUtils.hasCompleteAddress(userInfo, app)
    }

    /**
     * Three outcomes: null when the load failed, otherwise the loaded isActive value.
     */
    suspend fun isLoyaltyEligible(userId: String, useCache: Boolean): Boolean? {
        val result = loadLoyaltyInfo(userId, useCache)
        val userInfo = (result as? ApiSuccess<UserInfo2>)?.data ?: return null
        return userInfo.isActive
    }

    /**
     * Only when the server answers true does this reload the status, reset the local streak
     * challenge and report the reset state. Any other answer leaves local state untouched.
     */
    suspend fun syncLoyaltyChallenge(): ApiResult<Boolean> {
        return dataSource.runWithApi<LoyaltyChallengeQuery.Data, Boolean>(LoyaltyChallengeQuery()) { result ->
            result?.newSessionStreakChallenge
        }.also { result ->
            if (result !is ApiSuccess<*> || result.data != true) return@also
            loadUserLoyaltyStatus()
            reportChallengeParticipation(streakChallengeManager.resetChallenge())
        }
    }

    /**
     * Both abort paths put the flows and the preference in the same off state clearLoyaltyCache
     * uses, but they leave cachedResult as it is.
     */
    private suspend fun loadUserLoyaltyStatus(): ApiResult<UserInfo2> {
        Loon.d(tag = "LoyaltyProgram.Repo") { "loadUserLoyaltyStatus called." }
        if (!DeviceHelpers.isEnUsLocale(app)) {
            Loon.d(tag = "LoyaltyProgram.Repo") { "loadUserLoyaltyStatus skipped for non-en-US locale." }
            syncResultFlow.value = ConsentLoading()
            syncingFlow.value = false
            appSettings.notificationsIsLoyaltyVisible.set(false)
            return ApiError(message = "Unsupported for current locale", type = ApiErrorType.InvalidRequest)
        }
        return userIdSource.waitForSession().let { user ->
            Loon.d(tag = "LoyaltyProgram.Repo") { "session userId2 : $user" }
            if (user.isNullOrEmpty()) {
                Loon.d(tag = "LoyaltyProgram.Repo") { "loadUserLoyaltyStatus aborted: missing userId" }
                syncResultFlow.value = ConsentLoading()
                syncingFlow.value = false
                appSettings.notificationsIsLoyaltyVisible.set(false)
                ApiError(message = "Missing user id", type = ApiErrorType.InvalidRequest)
            } else {
                loadLoyaltyInfo(user, false).also {
                    Loon.d(tag = "LoyaltyProgram.Repo") {
                        when (it) {
                            is ApiSuccess -> "loadUserLoyaltyStatus success: isActive=${it.data?.isActive != null}"
                            else -> "loadUserLoyaltyStatus failure"
                        }
                    }
                }
            }
        }
    }

    /**
     * If the stored challenge was InProgress and the user is no longer a participant, the
     * challenge is reset. Otherwise the manager loads it against the current clock. The change is
     * reported only when the new model differs from the stored one by equals.
     */
    suspend fun updateChallengeParticipation(
        parseStreakChallenge: SwitchFunction?
    ): LoyaltyChallengeStreakModel {
        if (!DeviceHelpers.isEnUsLocale(app)) {
            val result = Disabled
            return result
        }
        val previousChallenge = appSettings.loyaltySessionStreakChallengeJson.get()?.fromJson()
        val nextResult = if (previousChallenge is InProgress && !isLoyaltyParticipant()) {
            streakChallengeManager.resetChallenge()
        } else {
            streakChallengeManager.loadChallenge(System::currentTimeMillis)
        }
        if (nextResult != previousChallenge) {
            reportChallengeParticipation(nextResult)
        }
        return nextResult
    }

    /** Enrols the user in the program on the server (EnrollLoyaltyUserMutation): the status it answers, enrolled or deferred. */
    suspend fun enroll(): ApiResult<EnrollLoyaltyUserStatus> =
        dataSource.runWithApi<EnrollLoyaltyData, EnrollLoyaltyUserStatus>(EnrollLoyaltyUserMutation()) { data ->
            data?.enrollLoyaltyUser?.status
        }

    /**
     * Takes the user out of the program on the server (OptOutLoyaltyMutation); once the server took
     * it, the cached loyalty state is dropped so that the screens reload it.
     */
    suspend fun optOut(): ApiResult<Boolean> =
        dataSource.runWithApi<OptOutLoyaltyMutation.Data, Boolean>(OptOutLoyaltyMutation()) { data ->
            data?.loyaltyOptOut
        }.also { result ->
            if (result is ApiSuccess<*> && result.data == true) clearLoyaltyCache()
        }

    /**
     * Runs under syncMutex so no load can interleave and re-fill the cache midway. A refresh time
     * of 0 marks that nothing is cached.
     */
    suspend fun clearLoyaltyCache() {
        syncMutex.withLock {
            cachedResult = null
            lastRefreshTime = 0L
            syncResultFlow.update { ConsentLoading() }
            syncingFlow.value = false
            appSettings.notificationsIsLoyaltyVisible.set(false)
        }
    }

    fun streakChallengeFlow(): kotlinx.coroutines.flow.Flow<LoyaltyChallengeStreakModel?> {
        return streakChallengeManager.observeChallenge()
    }

    /**
     * Makes no request and uses only what the last successful load cached. No cache, or an
     * inactive user, gives Disabled, and only an active user's loaded challenge is reported.
     */
    suspend fun evaluateStreakChallenge():LoyaltyChallengeStreakModel{
        if (!DeviceHelpers.isEnUsLocale(app)) return Disabled

        val userId = cachedResult?.data

        return if (userId?.isActive == true) {
            streakChallengeManager.loadChallenge(System::currentTimeMillis).also {
                reportChallengeParticipation(it)
            }
        } else {
            Disabled
        }
    }
}

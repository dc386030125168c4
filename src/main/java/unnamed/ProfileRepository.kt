/*
 * Keeps the stored user profile in step with the remote account service. Each account or child
 * operation first calls the api. On success it writes the returned user or child into the Room
 * database through the profile DAO, then re-reads the stored user so callers get the saved form.
 * Results are ApiSuccess or ApiError, and most of them pass through logResult under an action
 * name. Login and registration also send customer data to Localytics, AppsFlyer and other trackers
 * once the user is stored, and userState republishes the stored user after each of these writes.
 */
package unnamed

import androidx.room.util.performSuspending
import com.fenvetix.analytics.snowplow.context.SnowplowContext

import com.appsflyer.AppsFlyerLib
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.newSignup.trackingName
import com.fenvetix.pregnancytracker.R
import com.localytics.androidx.Localytics
import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import java.io.IOException

class ProfileRepository(
    val application: PregBabyApplication,
    val userStore: WeekRangeResolver,
    val api: EventRepository,
    val session: DaoProvider,
    val settings: AppPreferences
) {
    /**
     * Built once from the application context. Login and register read its context for locale
     * strings and tracking, and clearBirthCache hands the holder to trackProfileEdit.
     */
    val appContextHolder = ProfileEditTracker(application.applicationContext)

    // Re-emits the current user whenever one of the user or child tables changes.
    // (Room's invalidation tracker flow over the six tables, each change re-reading the user.)
    val userState = session.profileDao().let { dao ->
        dao.database.invalidationTracker.createFlow(
            "UserAdditionalInfo", "ChildAdditionalInfo", "Child",
            "UserAddressAdditionalInfo", "UserAddress", "User"
        ).map { dao.loadUser(userStore) }.distinctUntilChanged().shareIn(
            CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, e -> Logger2.error("ProfileRepository", e) }),
            SharingStarted.Lazily,
            1
        )
    }

    companion object {
        /**
         * Picks the log level from the result. Success logs at debug. An error with no cause or
         * with an IOException cause logs at warn. Any other cause logs at error. Whenever there is
         * a cause, it is passed along with the message.
         */
        @JvmStatic
        fun logResult(action: String, result: ApiResult<*>) = when (result) {
            is ApiSuccess -> Logger2.debug("ProfileRepository", null, ResultLogMessage(action, result, 1))
            is ApiError -> when (val e = result.cause) {
                null -> Logger2.warn("ProfileRepository", null, ResultLogMessage(action, result, 2))
                is IOException -> Logger2.warn("ProfileRepository", e, ResultLogMessage(action, result, 3))
                else -> Logger2.error("ProfileRepository", e, ResultLogMessage(action, result, 4))
            }
        }

        /**
         * Gives campaign and referralSource the same label: Registration yields "reg flow" and
         * DeepLink2 yields "deep link". Both when expressions have no else branch, so these two
         * types must cover every Consent2 for this to compile.
         */
        @JvmStatic
        fun sourceOf(source: Consent2): MemberUpdateCampaign {
            val registration = "reg flow"
            val deepLink = when (source) {
                is Registration -> registration
                is DeepLink2 -> "deep link"
            }

            return MemberUpdateCampaign(
                campaign = deepLink,
                referralSource = when (source) {
                    is Registration -> registration
                    is DeepLink2 -> "deep link"
                }
            )
        }
    }

    // Uses the stored flag when there is one, otherwise whether the birth date has already passed.
    private suspend fun isBirthReported(childId: Long, birthDate: Long): Boolean =
        performQuery(session.profileDao().database, true, false, DatabaseQueryFunction(childId, 2)) as Boolean?
            ?: (java.util.concurrent.TimeUnit.MILLISECONDS.toDays(birthDate) <= java.util.concurrent.TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()))

    /**
     * After the remote create, skipReport picks the follow-up. With skipReport false,
     * reportChildBirth stores the returned child locally and sets it active when isBirthReported
     * is true. With skipReport true, fetchChildBirth updates the user remotely and re-syncs the
     * whole user. API errors and either follow-up's result are logged under "CreateChild". The
     * cast assumes the success data is a UserChild.
     */
    suspend fun createChild(child: CreateProfile, isBirthReported: Boolean, skipReport: Boolean): ApiResult<*> {
        val result = api.createProfile(child)
        val apiResult = when (result) {
            is ApiError -> result
            is ApiSuccess<*> -> if (!skipReport) {
                reportChildBirth(result.data as UserChild, isBirthReported)
            } else {
                fetchChildBirth(result.data as UserChild)
            }
        }
        ProfileRepository.logResult("CreateChild", apiResult)
        return apiResult
    }

    /**
     * Removes the child remotely first, then runs a writable query inside a transaction for the
     * child's local dbId.
     */
    suspend fun deleteChild(child: DeleteOperation): ApiResult<*> {
        val result = api.removeUserFromProfile(child)
        val apiResult = when (result) {
            is ApiError -> result
            is ApiSuccess<*> -> {
                val deletedRows = performQuery(
                    session.profileDao().database, false, true, DatabaseQueryFunction(child.child.dbId, 3)
                )
                // Anything other than exactly 1 fails. These early returns, and the one after
                // them, leave the method directly, so those failures do not reach logResult below.
                if (deletedRows != 1) {
                    return ApiError()
                }
                val cached = fetchCurrentUser() ?: return ApiError()
                // Pairs the user re-read after the local delete with the child exactly as the
                // caller passed it.
                ApiSuccess(ChildDeletedResult(cached, child.child))
            }
        }
        ProfileRepository.logResult("DeleteChild", apiResult)
        return apiResult
    }

    /**
     * The other methods all re-read the stored user through this call. userState calls loadUser on
     * the DAO directly.
     */
    suspend fun fetchCurrentUser(): User2? = session.profileDao().loadUser(userStore)

    /**
     * The promotion group categories of the raw JSON resource [rawResId] (the group join screen's,
     * one resource a stage): categories without a name and groups without an id, url or title are
     * left out, and a category left with no group too; a resource that cannot be parsed gives none.
     */
    fun readPromotionGroups(rawResId: Int): List<PromotionGroupsCategoryJson> {
        // Catching Throwable turns any failure here into a logged error and null: a missing
        // resource, a read error or malformed JSON. orEmpty then yields an empty list.
        val categories: List<PromotionGroupsCategoryJson>? = try {
            application.resources.openRawResource(rawResId).bufferedReader().use { reader ->
                val type = object : com.google.gson.reflect.TypeToken<List<PromotionGroupsCategoryJson>>() {}.type
                com.google.gson.Gson().fromJson(reader, type)
            }
        } catch (e: Throwable) {
            Logger2.error("JsonUtils", e) { "Cannot parse json" }
            null
        }
        // Gson can leave these Kotlin fields null, so each one is checked. Example: category "
        // Tips " with groups {id 1, title "  "} and {id 2, url "u", title "T"} becomes "Tips"
        // holding only group 2. If both groups failed, the whole category would be dropped.
        return categories.orEmpty().mapNotNull { category ->
            val name = category.name?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            val groups = category.groups.orEmpty().mapNotNull { group ->
                val id = group.id ?: return@mapNotNull null
                val url = group.url?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                val title = group.title?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                // imageUrl is optional: it is trimmed but kept even when null or blank.
                PromotionGroupsCategoryJson.PromotionGroup(id, url, title, group.imageUrl?.trim())
            }.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            PromotionGroupsCategoryJson(name, groups)
        }
    }

    /**
     * A read-only query run outside a transaction. The cast lets a null result through and throws
     * if the query returns anything other than a String.
     */
    suspend fun waitForSession() = performQuery(session.profileDao().database, true, false, DaoQueryFunction(16)) as String?

    /** Runs a query function over the app's SqlConnection on one of the database's connections. */
    private suspend fun performQuery(database: androidx.room.RoomDatabase, readOnly: Boolean, inTransaction: Boolean, query: (Any?) -> Any?): Any? =
        RoomSqlConnection.perform(database, readOnly, inTransaction) { connection -> query(connection) }

    /**
     * Each returned user is stored through refreshUserIfStale before any tracking happens. If
     * storing fails, the result is ApiError and no tracking call is made. isBirthReported is
     * handed to the api as a callback taking a child id and a birth date.
     */
    suspend fun login(email: String, password: String): ApiResult<*> {
        val result = api.loginUser(email, password, ::isBirthReported)
        val apiResult = when (result) {
            is ApiError -> result
            is ApiSuccess<*> -> refreshUserIfStale(result.data as User2)?.let { user ->
                val context = appContextHolder.context
                // Passes null where register passes the user's stage name.
                LocalyticsTracker.setCustomDimensions(CustomerProfiles.build(context, user, null, settings))
                val memberId = user.legacyId.toString()
                val userEmail = user.email ?: ""
                val locale = context.getString(R.string.content_locale)
                // Login falls back to "NoChildren" when the user has no metadata, while register
                // falls back to "N/A".
                val stage = user.getMetadata()?.name ?: "NoChildren"
                Logger2.debug("LocalyticsManager", null, CustomerLogMessage(memberId, 0, userEmail, locale, stage))
                Localytics.tagCustomerLoggedIn(
                    LocalyticsTracker.createCustomer(userEmail, memberId, locale),
                    null,
                    mapOf("User stage" to stage)
                )
                Localytics.setProfileAttribute("locale", locale, Localytics.ProfileScope.APPLICATION)
                Localytics.setProfileAttribute("bcMemberId", memberId, Localytics.ProfileScope.ORGANIZATION)
                val eventValues = mapOf(
                    "fenvetix_member_id" to user.legacyId,
                    "app_market" to context.getString(R.string.content_locale_name)
                )
                // If AppsFlyer is not initialised, the login event is not sent; only an info line
                // is logged.
                if (!AppsFlyerManager.initialized) {
                    Logger2.info("AppsFlyerManager", ConfigValueSupplier(21))
                } else {
                    AppsFlyerLib.getInstance().logEvent(context, "af_login", eventValues)
                }
                (settings as AppPreferencesImpl).germanyUserLoggedOut.storeValue(false)
                ApiSuccess(user)
            } ?: ApiError()
        }
        ProfileRepository.logResult("Login", apiResult)
        return apiResult
    }

    /**
     * Inserts the child under the stored user's dbId. A non-positive row id counts as failure.
     */
    suspend fun reportChildBirth(child: UserChild, isBirthReported: Boolean): ApiResult<*> {
        val user = fetchCurrentUser() ?: return ApiError()
        val insertedId = session.profileDao().insertChild(child, user.dbId)
        if (insertedId <= 0L) {
            return ApiError()
        }
        if (isBirthReported) {
            // Sets the new child as the user's active child. The insert above is already done, so
            // an ApiError here still leaves the child row stored.
            if (clearBirthCache(user.dbId, child.childId) == 0) {
                return ApiError()
            }
        }
        // The user here was read before the insert, so its child lists are from before this child.
        // The child carries the newly inserted row id as its dbId.
        return ApiSuccess(ChildSavedResult(user, child.copy(dbId = insertedId)))
    }

    /**
     * Sends a user update marking the user as not preconception, with empty email subscriptions,
     * for child.childId.
     */
    suspend fun fetchChildBirth(child: UserChild): ApiResult<*> {
        val request = UserUpdateRequestData(UserInfo(isPreconception = false), emailSubscriptions = EmailSubscriptions())
        val result = api.updateUser(request, child.childId, { childId, birthDate ->
            // The child being added carries its own flag; the others are read as refreshUser reads them.
            if (childId == child.childId) child.isBirthReported else isBirthReported(childId, birthDate)
        })
        // Unlike the other paths, an API error is rebuilt as a new ApiError with the same message,
        // codes and cause. Nothing is logged here, because createChild logs the result.
        val apiResult = when (result) {
            is ApiError -> ApiError(
                result.message,
                errorCode = result.errorCode,
                httpCode = result.httpCode,
                cause = result.cause
            )
            is ApiSuccess -> refreshUserIfStale(result.data as User2)?.let { user ->
                (BabyProfileUtils.getActiveChild(user) ?: return ApiError()).let { savedChild ->
                    ApiSuccess(ChildSavedResult(user, savedChild))
                }
            } ?: ApiError()
        }
        return apiResult
    }

    /**
     * Compares the given user with the stored one by equals. If they are equal, it returns the
     * stored user without writing, so the tables are not touched and userState is not triggered.
     */
    suspend fun refreshUserIfStale(user: User2): User2? {
        val current = fetchCurrentUser()
        if (current == user) {
            return current
        }
        val dao = session.profileDao()
        // Otherwise submitUser runs in a Room transaction. A negative result gives null. Any other
        // result is followed by a re-read, so callers get the stored form, including local row
        // ids.
        return if (dao.database.withTransaction { dao.submitUser(user) } < 0L) null else fetchCurrentUser()
    }

    /**
     * Fetches the profile for the stored current user id, then stores and logs it like the other
     * api paths.
     */
    suspend fun refreshUser(): ApiResult<*> {
        val result = api.fetchChildProfile(session.profileDao().currentUserId(), ::isBirthReported)
        val apiResult = when (result) {
            is ApiError -> result
            is ApiSuccess<*> -> refreshUserIfStale(result.data as User2)?.let { user -> ApiSuccess(user) } ?: ApiError()
        }
        ProfileRepository.logResult("RefreshUser", apiResult)
        return apiResult
    }

    suspend fun register(
        reg: RegistrationMode,
        email: String,
        password: String,
        region: RegionCode?,
        consent: UserConsent
    ): ApiResult<*> {

        // Only a pregnancy registration sends a date (its due date); the trying-to-conceive mode
        // sends none.
        val dueDate = when (reg) {
            is Pregnancy -> reg.dueDate
            is TtcRegistrationMode -> null
            // A parent's registration sends the child's birth date in the same field.
            is ParentingInfo -> reg.birthdate
        }

        // Despite the name, this holds the country of the first configured locale, taken after its
        // extensions are stripped. For en-US it is "US". It is sent as deviceCountry.
        val languageTag: String = application.resources.configuration.locales.get(0).stripExtensions().country

        val request = UserRegisterRequestData(
            email = email, password = password, dueDate = dueDate, childName = null,
            usState = region, deviceCountry = languageTag, userConsent = consent
        )

        val result = api.registerUser(request, ::isBirthReported)
        val apiResult = when (result) {
            is ApiError -> result
            is ApiSuccess<*> -> refreshUserIfStale(result.data as User2)?.let { user ->
                val context = appContextHolder.context
                // Maps the registration mode to the signup screen's mode. It is used only for the
                // tracking name in the Snowplow context below.
                val screen = when (reg) {
                    is Pregnancy -> com.fenvetix.pregbaby.ui.nav.newSignup.RegistrationMode.Pregnancy
                    is TtcRegistrationMode -> com.fenvetix.pregbaby.ui.nav.newSignup.RegistrationMode.Ttc
                    is ParentingInfo -> com.fenvetix.pregbaby.ui.nav.newSignup.RegistrationMode.Parenting
                }
                // Unlike login, passes the user's stage name to the customer profile.
                LocalyticsTracker.setCustomDimensions(
                    CustomerProfiles.build(context, user, user.getMetadata()?.name, settings)
                )
                val memberId = user.legacyId.toString()
                val userEmail = user.email ?: ""
                val locale = context.getString(R.string.content_locale)
                val stage = user.getMetadata()?.name ?: "N/A"
                Logger2.debug("LocalyticsManager", null, CustomerLogMessage(memberId, 1, userEmail, locale, stage))
                Localytics.tagCustomerRegistered(
                    LocalyticsTracker.createCustomer(userEmail, memberId, locale),
                    null,
                    mapOf("User stage" to stage)
                )
                Localytics.setProfileAttribute("locale", locale, Localytics.ProfileScope.APPLICATION)
                Localytics.setProfileAttribute("bcMemberId", memberId, Localytics.ProfileScope.ORGANIZATION)
                // Here legacyId is sent as a String, while login puts the raw legacyId in its
                // event values.
                val eventValues = mapOf(
                    "fenvetix_member_id" to user.legacyId.toString(),
                    "app_market" to context.getString(R.string.content_locale_name)
                )
                if (!AppsFlyerManager.initialized) {
                    Logger2.info("AppsFlyerManager", ConfigValueSupplier(21))
                } else {
                    AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", eventValues)
                }
                EventAnalytics.logEvent("android_reg_cta", EventParamsBuilder(8))
                // The registration event carries two contexts: one built from the user, and a
                // fixed set of registration-form labels with the screen's tracking name.
                com.fenvetix.analytics.snowplow.SnowplowManager.trackRegistrationEvent(
                    context,
                    listOf(
                        ParamFactory.buildUserContext(user),
                        SnowplowHelper.buildSnowplowContext(
                            context, "registration", screen.trackingName(), "registration",
                            "reg_form", "reg_submit_screen", "bc_android_initial_reg_v2", "submit_screen"
                        )
                    )
                )
                (settings as AppPreferencesImpl).germanyUserLoggedOut.storeValue(false)
                ApiSuccess(user)
            } ?: ApiError()
        }
        ProfileRepository.logResult("Register", apiResult)
        return apiResult
    }

    /**
     * The api result is returned unchanged. No local state is written.
     */
    suspend fun resetPassword(email: String): ApiResult<*> {
        val result = api.resetPassword(email)
        ProfileRepository.logResult("ResetPassword", result)
        return result
    }

    /**
     * Reads the local user id first, so a missing user fails before any network call. After the
     * remote update succeeds, a missing local row for the child or a local update that changes
     * anything but exactly one row returns ApiError, even though the remote child has already
     * changed. Only the API-error path and the final success are logged.
     */
    suspend fun updateChild(childUpdate: ChildUpdate, isPlaceholder: Boolean): ApiResult<*> {
        val userId = performQuery(session.profileDao().database, true, false, DaoQueryFunction(12)) as Long?
            ?: return ApiError()

        val result = api.updateChild(childUpdate)
        val updated = when (result) {
            is ApiError -> {
                val apiResult = result
                ProfileRepository.logResult("UpdateChild", apiResult)
                return apiResult
            }
            is ApiSuccess -> result.data as UserChild
        }

        val localId = performQuery(
            session.profileDao().database, true, false, DatabaseQueryFunction(updated.childId, 4)
        ) as Long? ?: return ApiError()
        if (session.profileDao().updateChild(updated.copy(dbId = localId), userId) != 1) {
            return ApiError()
        }
        // A placeholder update also makes this child the user's active child.
        if (isPlaceholder) {
            if (clearBirthCache(userId, updated.childId) == 0) {
                return ApiError()
            }
        }

        // Re-reads the user so the returned child is the stored one, not the api's copy.
        val user = fetchCurrentUser() ?: return ApiError()
        // Searches the user's children first, then the memoriam children, because the updated child
        // may be in either list.
        val child = user.children.firstOrNull { it.childId == updated.childId }
            ?: user.memoriamChildren.firstOrNull { it.childId == updated.childId }
            ?: return ApiError()

        // A changed birth date clears four per-child preference entries. Their keys are derived
        // from the updated child by SuffixAppender.
        if (childUpdate.birthdate != null) {
            val prefs = settings as AppPreferencesImpl
            prefs.hasSeenFirstBirthdayPopUp.remove(SuffixAppender(updated, 4))
            prefs.kickTrackerIsSessionActive.remove(SuffixAppender(updated, 5))
            prefs.kickTrackerSessionStartTimestamp.remove(SuffixAppender(updated, 6))
            prefs.kickTrackerKicksNumber.remove(SuffixAppender(updated, 7))
        }

        val apiResult = ApiSuccess(ChildUpdatedResult(user, child))
        ProfileRepository.logResult("UpdateChild", apiResult)
        return apiResult
    }

    /**
     * Sets ActiveChildId on the User row whose _id is querySql; a null page clears it to SQL NULL.
     * It runs writable and inside a transaction. Returns the change count, where 0 means no User
     * row had that _id. Callers treat 0 as failure.
     */
    suspend fun clearBirthCache(querySql: Long, page: Long?): Int {
        // The profile edit is recorded (only the active child switched) before the User row's
        // ActiveChildId is set to the child.
        ProfileEditTracker.trackProfileEdit(appContextHolder, null, 15)
        return RoomSqlConnection.perform(session.profileDao().database, false, true) { connection ->
            connection.prepare("UPDATE User SET ActiveChildId = ? WHERE _id = ?").use {
                // Statement parameters are 1-based: 1 is the new ActiveChildId and 2 is the row's
                // _id.
                if (page == null) it.bindNull(1) else it.bindLong(1, page)
                it.bindLong(2, querySql)
                it.step()
            }
            // The change count is read on the same connection, right after the statement runs.
            CommonUtils.getChangesCount(connection)
        }
    }

    /**
     * Builds a contact from firstName and str, with an address from the remaining fields, the
     * fixed "UK" and the device's country code. It is tagged with the campaign and referral source
     * from sourceOf(flow) and submitted for the stored current user.
     */
    suspend fun updateUserAddressUk(
        flow: Consent2,
        firstName: String,
        str: String,
        post: String,
        city: String,
        postcode: String,
        deleted: String,
        updated: String
    ): ApiResult<*> {

        // The same country code as in register, not a full language tag.
        val languageTag: String = application.resources.configuration.locales.get(0).stripExtensions().country

        val contactInfo = ContactInfo3(firstName, str, Address2(post, city, postcode, null, deleted, updated, "UK", languageTag))
        val request = UserUpdateRequestData(contactInfo = contactInfo, memberUpdateCampaign = ProfileRepository.sourceOf(flow))
        return submitUserUpdate(request, session.profileDao().currentUserId(), "UpdateUserAddressUk")
    }

    suspend fun updateUserAddressUs(
        source: Consent2,
        street: String,
        apt: String,
        city: String,
        phone: String,
        state: RegionCode?,
        zip: RegionCode?,
        postalCode: String,
        consent: UserConsent?
    ): ApiResult<*> {

        val languageTag: String = application.resources.configuration.locales.get(0).stripExtensions().country

        // A UserInfo carrying stateOfResidence is sent only when zip is non-null, using zip's
        // code. The device country fills two of the address fields.
        val request = UserUpdateRequestData(
            zip?.let { UserInfo(stateOfResidence = it.code) },
            ContactInfo3(street, apt, Address2(city, null, phone, state, null, postalCode, languageTag, languageTag)),
            memberUpdateCampaign = ProfileRepository.sourceOf(source),
            userConsent = consent
        )
        return submitUserUpdate(request, session.profileDao().currentUserId(), "UpdateUserAddressUs(EN/ES)")
    }

    suspend fun updateUserConsent(
        medicalConsent: RegionCode?,
        consentFlag: UserConsent?
    ): ApiResult<*> {
        // Blank codes count as no state. For example, " CA " becomes "CA", "  " becomes null, and
        // a null medicalConsent gives null.
        val projectWhoConsent = medicalConsent?.code?.trim()?.ifEmpty { null }
        val request = UserUpdateRequestData(UserInfo(stateOfResidence = projectWhoConsent), userConsent = consentFlag)
        return submitUserUpdate(request, session.profileDao().currentUserId(), "UpdateUserConsent")
    }

    /**
     * Hands the device's push token (SplashViewModel, on the first run) to the push provider, as
     * BcFirebaseMessagingService does with a new token.
     */
    fun registerDeviceToken(token: DeviceToken) {
        // Runs at once and stores nothing locally. There is no result to check.
        Localytics.setPushRegistrationId(token.token)
    }

    /**
     * This is the shared path for the address and consent updates; those callers pass
     * currentUserId() as childId. It runs the api update with the isBirthReported callback, stores
     * the returned user through refreshUserIfStale and logs the result under the caller's action
     * name.
     */
    suspend fun submitUserUpdate(
        request: UserUpdateRequestData,
        childId: Long?,
        action: String
    ): ApiResult<*> {
        val result = api.updateUser(request, childId, ::isBirthReported)
        val apiResult = when (result) {
            is ApiError -> result
            is ApiSuccess -> refreshUserIfStale(result.data as User2)?.let { user -> ApiSuccess(user) } ?: ApiError()
        }
        ProfileRepository.logResult(action, apiResult)
        return apiResult
    }
}

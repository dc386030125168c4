/*
 * Converts between the app's profile, child and registration models and the inputs and results of
 * a GraphQL profile API, and runs those operations. The companion mappers build mutation inputs
 * from request objects, turning each nullable value into Optional.Absent or Optional.Present. The
 * instance methods run a query or mutation through execute and rebuild UserChild and User2 objects
 * from the returned fragments. Each caller-supplied (Long, Long) -> Boolean function receives a
 * child's id and birth millis and decides that child's birth-reported flag. Every public operation
 * rethrows CancellationException and turns any other throwable that reaches it into an API error
 * result.
 */
package unnamed

import com.fenvetix.service.graphql.GraphqlApi
import kotlin.coroutines.cancellation.CancellationException
import com.apollographql.apollo3.api.Optional

/**
 * The repository is passed to MixedTypeAdapter for every child it builds and is used to derive the
 * user's mode; apolloClient and the "Profile.Graphql" label go only to StoreHelper.
 */
class EventRepository(
    @JvmField val repository: WeekRangeResolver,
    apolloClient: GraphqlApi.Moltres
) : StoreHelper(apolloClient, "Profile.Graphql") {

        companion object {

            @JvmStatic
            fun mapConsents(consent: UserConsent): List<InputMemberConsent> {
                val consentFeedData = consent.consentFeed
                // The state name is trimmed, and a null or blank result is sent as Absent, so a
                // name of "  " leaves the field out.
                val optUsState =
                    consent.usState?.name?.trim().takeIf { !it.isNullOrEmpty() }
                        .let { if (it == null) Optional.Absent else Optional.Present(it) }
                return listOf(
                    InputMemberConsent(
                        name = consentFeedData.name,
                        version = consentFeedData.version,
                        stateOfResidence = optUsState,
                        checkboxes = Optional.Present(consentFeedData.checkboxes.filter { it.isVisible }.map {
                            // Uses the first input entry with a matching consent name, else the
                            // checkbox default. For example, visible A (default false), hidden B
                            // and input A=true give one entry, A granted.
                            InputConsentCheckType(
                                consentName = it.name,
                                isGranted = consent.input.find { request -> request.consentName == it.name }?.isGranted ?: it.defaultState
                            )
                        })
                    )
                )
            }

            @JvmStatic
            fun mapCreateProfile(profile: CreateProfile): CreateChildInput {
                // The UTC birthdate is shifted to local time before it is formatted. A null result
                // throws IllegalStateException with the whole profile in its message, and
                // createProfile turns that into an error result.
                val babyDate = MiscHelpers.formatJodaInstant(
                    MiscHelpers.utcToLocal(profile.birthdate)
                )
                    ?: error("Invalid birthdate: $profile")
                // Empty strings count as missing, so an empty name or image URL is sent as Absent
                // rather than as "".
                val displayName = profile.name?.takeIf { it.isNotEmpty() }
                val imageUrl = profile.imageUrl?.takeIf { it.isNotEmpty() }
                // The API expects 0 for male, 1 for female and 2 for unknown
                val gender = profile.gender?.let {
                    when (it) {
                        Gender3.Male -> 0
                        Gender3.Female -> 1
                        Gender3.Unknown -> 2
                    }
                }
                // A created child is always sent as active, and its consents are always sent.
                return CreateChildInput(
                    name = if (displayName == null) Optional.Absent else Optional.Present(displayName),
                    imageUrl = if (imageUrl == null) Optional.Absent else Optional.Present(imageUrl),
                    birthDate = babyDate,
                    gender = if (gender == null) Optional.Absent else Optional.Present(gender),
                    active = Optional.Present(true),
                    memberConsents = Optional.Present(mapConsents(profile.userConsent))
                )
            }

            @JvmStatic
            fun mapRegisterInput(request: UserRegisterRequestData): RegisterInput {
                // The babies list holds one entry exactly when dueDate is set. isNebConsumer is
                // true exactly when it is not. A null childName is sent as Absent, but an empty
                // one is sent as Present.
                return RegisterInput(
                    babies = with(request.dueDate) {
                        if (this == null) {
                            Optional.Absent
                        } else {
                            // The due date is turned into a Long and formatted as an ISO date
                            // string.
                            Optional.Present(
                                listOf(
                                    DueDateEntry(
                                        name = request.childName.let { if (it == null) Optional.Absent else Optional.Present(it) },
                                        fullDate = MiscHelpers.formatIsoDate(this.toLong())
                                    )
                                )
                            )
                        }
                    },
                    member = RegisterMemberInput(
                        email = request.email,
                        password = Optional.Present(request.password),
                        isNebConsumer = request.dueDate == null
                    ),
                    memberAddlProfileDetails = Optional.Present(
                        MemberAddlProfileDetails(
                            deviceCountry = Optional.Present(request.deviceCountry)
                        )
                    ),
                    memberConsents = Optional.Present(mapConsents(request.userConsent))
                )
            }

            @JvmStatic
            internal fun mapUpdateInput(request: UserUpdateRequestData): InputUpdateMember {
                // Each section is Absent when its source is null, so only the supplied parts are
                // sent. stateOfResidence is trimmed, and a null or blank value is sent as Absent.
                return InputUpdateMember(
                    userInfo = with(request.userInfo) {
                        // Both a null userInfo and a null isPreconception leave userInfo Absent.
                        if (this?.isPreconception == null) Optional.Absent
                        else Optional.Present(
                            InputUpdateMemberUserInfo(precon = Optional.Present(this.isPreconception))
                        )
                    },
                    contactInfo = with(request.contactInfo) {
                        if (this == null) Optional.Absent
                        else Optional.Present(
                            UpdateMemberContactInfoInput(
                                firstName = Optional.Present(this.firstName),
                                lastName = Optional.Present(this.lastName),
                                mailingAddress = Optional.Present(
                                    UpdateMemberMailingAddressInput(
                                        addressStreet1 = Optional.Present(this.address.addressLine1),
                                        addressStreet2 = this.address.addressLine2.takeIf { !it.isNullOrEmpty() }
                                            .let { if (it == null) Optional.Absent else Optional.Present(it) },
                                        addressCity = Optional.Present(this.address.city),
                                        addressState = this.address.usState?.name
                                            .let { if (it == null) Optional.Absent else Optional.Present(it) },
                                        addressCountry = Optional.Present(this.address.country),
                                        addressCounty = this.address.county
                                            .let { if (it == null) Optional.Absent else Optional.Present(it) },
                                        deviceCountry = Optional.Present(this.address.deviceCountry),
                                        addressPostalCode = Optional.Present(this.address.postalCode)
                                    )
                                )
                            )
                        )
                    },
                    emailSubscription = with(request.emailSubscriptions) {
                        // A non-null emailSubscriptions always sends isOptIn = false, whatever
                        // that object holds.
                        if (this == null) Optional.Absent
                        else Optional.Present(
                            EmailSubscriptionInput(
                                isOptIn = Optional.Present(false)
                            )
                        )
                    },
                    memberUpdateCampaign = with(request.memberUpdateCampaign) {
                        // appInfo is always the fixed "android"; the campaign and referral source
                        // come from the request.
                        if (this == null) Optional.Absent
                        else Optional.Present(
                            MemberUpdateCampaignInput(
                                campaign = Optional.Present(this.campaign),
                                appInfo = Optional.Present("android"),
                                referralSource = Optional.Present(this.referralSource)
                            )
                        )
                    },
                    memberConsent = request.userConsent?.let { mapConsents(it) }
                        .let { if (it == null) Optional.Absent else Optional.Present(it) },
                    stateOfResidence = request.userInfo?.stateOfResidence
                        ?.trim().takeIf { !it.isNullOrEmpty() }
                        .let { if (it == null) Optional.Absent else Optional.Present(it) }
                )
            }

            @JvmStatic
            fun mapChildUpdate(childUpdate: ChildUpdate): UpdateChildInput {
                // With no birthdate, formatJodaInstant gets null. Any null result leaves babyDate
                // Absent.
                val babyDate = MiscHelpers.formatJodaInstant(
                    childUpdate.birthdate?.let { MiscHelpers.utcToLocal(it) }
                )
                // The API expects 0 for male, 1 for female and 2 for unknown
                val gender = childUpdate.gender?.let {
                    when (it) {
                        Gender3.Male -> 0
                        Gender3.Female -> 1
                        Gender3.Unknown -> 2
                    }
                }
                // The child is identified by its childId as a string. Unlike creation, an empty
                // name or image URL is sent as Present.
                return UpdateChildInput(
                    legacyId = childUpdate.child.childId.toString(),
                    displayName = childUpdate.name.let { if (it == null) Optional.Absent else Optional.Present(it) },
                    imageURL = childUpdate.imageUrl.let { if (it == null) Optional.Absent else Optional.Present(it) },
                    babyDate = if (babyDate == null) Optional.Absent else Optional.Present(babyDate),
                    gender = if (gender == null) Optional.Absent else Optional.Present(gender),
                    active = childUpdate.isActive.let { if (it == null) Optional.Absent else Optional.Present(it) }
                )
            }
        }

    /**
     * Required fields are checked before anything else: a birthdate, a numeric id and an active
     * flag. Each failure throws IllegalStateException, which the calling operation turns into an
     * error result.
     */
    suspend fun toUserChild(fragment: BabyFragment, function: suspend (Long, Long) -> Boolean): UserChild {
        // The birthdate may be epoch millis as digits or instant text. "1700000000000" is used as
        // is; any other text goes to parseInstantToMillis; an empty string fails.
        val asLong = fragment.birthDate
            .takeIf { it.isNotEmpty() }
            ?.run { toLongOrNull() ?: MiscHelpers.parseInstantToMillis(this) }
            ?: error("Missing child.birthdate")
        val lng = fragment.id?.toLongOrNull()
            ?: error("Unsupported child.id: ${fragment.id}")
        val active = fragment.active
            ?: error("Missing child.active")
        // The callback runs once for each fragment that passed validation, with the child id and
        // birth millis.
        val isBirthReported = function(lng, asLong)
        val takeIfNotEmpty = fragment.name
            ?.takeIf { it.isNotEmpty() }
        // This reverses the 0/1/2 encoding used by the mappers; null and any other code become
        // Unknown.
        val user: Gender3 = when (fragment.gender) {
            "0" -> Gender3.Male
            "1" -> Gender3.Female
            else -> Gender3.Unknown
        }
        val imageUrl = fragment.imageUrl
        // The fragment's email flags, as BabyFragment's document names them (stageletterEmail,
        // bulletinEmail), go to the child's stage letter and bulletin flags.
        val isPreconception = fragment.stageletterEmail ?: false
        val isBirthReported2 = fragment.bulletinEmail ?: false
        val takeIfNotEmpty2 = fragment.createDate
            ?.takeIf { it.isNotEmpty() }
        // A missing or empty date becomes 0L instead of failing.
        val asLong3 = takeIfNotEmpty2
            ?.run { toLongOrNull() ?: MiscHelpers.parseInstantToMillis(this) }
            ?: 0L
        val takeIfNotEmpty3 = fragment.updateDate
            ?.takeIf { it.isNotEmpty() }
        val asLong2 = takeIfNotEmpty3
            ?.run { toLongOrNull() ?: MiscHelpers.parseInstantToMillis(this) }
            ?: 0L
        // The arguments are positional, so their order must match createChild. The literals 0L and
        // false are passed unchanged, and the child is marked Synced because it comes straight
        // from the server.
        return MixedTypeAdapter.createChild(
            repository,
            0L,
            lng,
            asLong,
            false,
            active,
            isBirthReported,
            takeIfNotEmpty,
            user,
            imageUrl,
            isPreconception,
            isBirthReported2,
            asLong3,
            asLong2,
            SyncStatus.Synced
        )
    }

    /**
     * Same mapping as toUserChild, but for BabyInfoFragment, which createProfile and updateChild
     * receive. The birthdate here is parsed only as instant text, with no numeric or empty-string
     * fallback before parsing.
     */
    suspend fun toUserChildFromFragment(fragment: BabyInfoFragment, function: suspend (Long, Long) -> Boolean): UserChild {
        val parseInstantToMillis =
            MiscHelpers.parseInstantToMillis(fragment.birthDate)
                ?: error("Missing child.birthdate")
        val lng = fragment.babyId?.toLongOrNull()
            ?: error("Unsupported child.id: ${fragment.babyId}")
        val active = fragment.active
            ?: error("Missing child.active")
        // The callback gets the server's parsed birth millis, not the date from the request.
        val isBirthReported = function(lng, parseInstantToMillis)
        val takeIfNotEmpty = fragment.name
            ?.takeIf { it.isNotEmpty() }
        val user: Gender3 = when (fragment.gender) {
            "0" -> Gender3.Male
            "1" -> Gender3.Female
            else -> Gender3.Unknown
        }
        val imageUrl = fragment.imageUrl
        // As in toUserChild, the fragment's stage letter and bulletin email flags default to
        // false.
        val isPreconception = fragment.stageletterEmail ?: false
        val isBirthReported2 = fragment.bulletinEmail ?: false
        val asLong = fragment.createDate
            ?.takeIf { it.isNotEmpty() }
            ?.run { toLongOrNull() ?: MiscHelpers.parseInstantToMillis(this) }
            ?: 0L
        val asLong2 = fragment.updateDate
            ?.takeIf { it.isNotEmpty() }
            ?.run { toLongOrNull() ?: MiscHelpers.parseInstantToMillis(this) }
            ?: 0L
        return MixedTypeAdapter.createChild(
            repository,
            0L,
            lng,
            parseInstantToMillis,
            false,
            active,
            isBirthReported,
            takeIfNotEmpty,
            user,
            imageUrl,
            isPreconception,
            isBirthReported2,
            asLong,
            asLong2,
            SyncStatus.Synced
        )
    }

    /**
     * Runs [operation] on the profile API and maps its data with [block], as the other GraphQL
     * repositories do through StoreHelper.runWithApi; an API it cannot run is an invalid request.
     */
    private suspend fun execute(operation: GraphQlOperation, block: suspend (Any) -> Any?): ApiResult<*> =
        StoreHelper.runWithApi(this, operation, block) ?: ApiError(type = ApiErrorType.InvalidRequest)

    /**
     * The new child's birth-reported flag is profile.isBirthReported; the id and date passed to
     * the callback are ignored.
     */
    suspend fun createProfile(profile: CreateProfile): ApiResult<*> {
        try {
            val mapCreateProfile = Companion.mapCreateProfile(profile)
            // A null createChild throws NullPointerException through !!, which becomes an error
            // result if it reaches the catch below.
            return execute(ChildCreateMutation(mapCreateProfile)) { data ->
                toUserChildFromFragment((data as CreateChildRequest).createChild!!.babyInfoFragment) { _, _ -> profile.isBirthReported }
            }
        } catch (ex: CancellationException) {
            // CancellationException is a Throwable, so it must be caught first and rethrown.
            // Otherwise coroutine cancellation would become an ordinary error result.
            throw ex
        } catch (ex: Throwable) {
            // Every other failure, including the error(...) checks in the mappers, becomes an
            // ApiResult here instead of propagating.
            return CalendarUtils.toApiError(ex)
        }
    }

    suspend fun removeUserFromProfile(operation: DeleteOperation): ApiResult<*> {
        try {
            // The reason is always UserRemovedFromProfile.
            val removeUserInput = ChildDeleteInput(
                legacyId = operation.child.childId.toString(),
                reason = Optional.Present(ProfileRemovalReason.UserRemovedFromProfile)
            )
            val childDeleteMutation = ChildDeleteMutation(removeUserInput)
            // The result data is always true; the reply's content is not read.
            return execute(childDeleteMutation) { true }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            return CalendarUtils.toApiError(ex)
        }
    }

    /**
     * Fetches the current user and maps it into a User2, choosing the child with selectedChildId.
     */
    suspend fun fetchChildProfile(selectedChildId: Long?, function: suspend (Long, Long) -> Boolean): ApiResult<*> {
        try {
            return execute(CurrentUserQuery()) { data -> toUser(data as UserAccountInfo3, function, selectedChildId) }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            return CalendarUtils.toApiError(ex)
        }
    }

    suspend fun fetchCurrentUser(): ApiResult<*> {
        try {
            // The raw query data is returned unmapped.
            return execute(CurrentUserQuery()) { it }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            return CalendarUtils.toApiError(ex)
        }
    }

    suspend fun fetchMembership(): ApiResult<*> {
        try {
            // The raw membership data is returned unmapped.
            return execute(MembershipQuery()) { it }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            return CalendarUtils.toApiError(ex)
        }
    }

    suspend fun loginUser(email: String, password: String, function: suspend (Long, Long) -> Boolean): ApiResult<*> {
        try {
            // The credentials are passed as given, with no trimming or checks.
            val loginV2Input = LoginV2Input(
                email = email,
                password = password
            )
            val userLoginMutation = UserLoginMutation(loginV2Input)
            // The signed-in user, mapped as a profile fetch maps it (no child selected yet).
            return execute(userLoginMutation) { data ->
                val account = (data as UserLoginMutation.Data).loginV2?.userAccountInfo ?: error("Missing loginV2.userAccountInfo")
                toUser(account, function, null)
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            return CalendarUtils.toApiError(ex)
        }
    }

    /**
     * A failed mapping or a reply without userAccountInfo ends as an error result.
     */
    suspend fun registerUser(request: UserRegisterRequestData, function: suspend (Long, Long) -> Boolean): ApiResult<*> {
        try {
            val mapRegisterInput = mapRegisterInput(request)
            val userRegisterMutation = UserRegisterMutation(mapRegisterInput)
            // The new user, mapped as a profile fetch maps it (no child selected yet).
            return execute(userRegisterMutation) { data ->
                val account = (data as UserRegisterMutation.Data).registerV2?.userAccountInfo ?: error("Missing registerV2.userAccountInfo")
                toUser(account, function, null)
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            return CalendarUtils.toApiError(ex)
        }
    }

    suspend fun resetPassword(email: String): ApiResult<*> {
        try {
            // The reply's ok value: false when the server refuses the reset.
            return execute(ResetPasswordMutation(email)) { data -> (data as ResetPasswordRequest).payload?.success == true }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            return CalendarUtils.toApiError(ex)
        }
    }

    suspend fun updateChild(childUpdate: ChildUpdate): ApiResult<*> {
        try {
            // For example, a child with no reported birth whose update sets yesterday's date is
            // reported once the server returns that date. An update with no birthdate keeps the
            // child's current flag.
            val mapChildUpdate = Companion.mapChildUpdate(childUpdate)
            // The updated child as the profile stores it; a birth date set on or before today reports the birth.
            return execute(ChildUpdateMutation(mapChildUpdate)) { data ->
                toUserChildFromFragment((data as ChildUpdateMutation.Data).updateChild!!.babyInfoFragment) { _, birthDate ->
                    childUpdate.child.isBirthReported || childUpdate.birthdate != null && birthDate <= System.currentTimeMillis()
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            return CalendarUtils.toApiError(ex)
        }
    }

    /**
     * Makes two calls in order: first the mutation, then, only if it succeeds, a full profile
     * reload. The caller therefore gets the fresh User2 rather than the mutation's reply.
     */
    internal suspend fun updateUser(request: UserUpdateRequestData, selectedChildId: Long?, function: suspend (Long, Long) -> Boolean): ApiResult<*> {
        try {
            val mapUpdateInput = mapUpdateInput(request)
            val userUpdateMutation = UserUpdateMutation(mapUpdateInput)
            // A null updateMember maps to false, which the code below turns into a plain ApiError.
            val result = execute(userUpdateMutation) { data -> (data as UserUpdateMutation.Data).updateMember != null }
            return when (result) {
                is ApiError -> result
                is ApiSuccess<*> -> {
                    // Reload the user only when the update was accepted
                    if (result.data != true) ApiError()
                    else fetchChildProfile(selectedChildId, function)
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            return CalendarUtils.toApiError(ex)
        }
    }

    /**
     * The profile, global id, a numeric legacy id and an email are required; a missing one throws.
     * Contact information and mailing address are optional and leave the matching fields null.
     */
    suspend fun toUser(accountInfo: UserAccountInfo3, function: suspend (Long, Long) -> Boolean, selectedChildId: Long?): User2 {
        val profile = accountInfo.userProfile
            ?: error("Missing user profile")
        val userFragment = profile.userFragment
        val guid = userFragment.globalUserId
            ?: error("Missing user.globalUserId")
        val lng = userFragment.legacyId
            ?.toLongOrNull()
            ?: error("Unsupported user.legacyId: ${userFragment.legacyId}")
        val string = userFragment.emailAddress
            ?: error("Missing user.emailAddress")
        val contactInfo = accountInfo.contactInfo?.contactInfoFragment
        val mailingAddress = contactInfo?.mailingAddress?.mailingAddressFragment
        // Children are sorted by birthdate ascending, then split by their active flag. Births 300,
        // 100 and 200 with 200 inactive give children [100, 300] and otherChildren [200]. No
        // babies gives two empty lists.
        val allChildren = accountInfo.baby
            ?.map { baby -> toUserChild(baby.babyFragment, function) }
            ?.sortedBy { it.birthdate }
            ?: emptyList()
        val children = allChildren.filter { it.isActive }
        val otherChildren = allChildren.filter { !it.isActive }
        val isPreconception = accountInfo.userInfo?.isPreconception ?: false
        // For a preconception user, selectedChildId is ignored and a preconception child is built
        // from the user's legacy id. Otherwise the selection is made from the active children
        // only.
        val selectedChild = if (isPreconception) {
            MixedTypeAdapter.createPreconChild(lng, repository)
        } else {
            MixedTypeAdapter.selectChild(selectedChildId, ArrayList(children))
        }
        // The user's mode by the selected child's stage (no child, preconception, pregnancy, a
        // child under one year, an older child): the mode classes User2 carries.
        val stage = repository.userMode(selectedChild)
        // Every address field may be null; the address is marked Synced.
        val address = UserAddress(
            addressLine1 = mailingAddress?.addressStreet1,
            addressLine2 = mailingAddress?.addressStreet2,
            city = mailingAddress?.addressCity,
            stateCode = mailingAddress?.addressState,
            county = mailingAddress?.addressCounty,
            province = mailingAddress?.addressProvince,
            country = mailingAddress?.addressCountry,
            postalCode = mailingAddress?.addressPostalCode,
            syncStatus = SyncStatus.Synced,
        )
        // Like the child dates, a missing, empty or unparseable date becomes 0L.
        val createdTimestamp = userFragment.createDate
            ?.takeIf { it.isNotEmpty() }
            ?.run { toLongOrNull() ?: MiscHelpers.parseInstantToMillis(this) }
            ?: 0L
        // The arguments are positional. The first and next-to-last literals are 0L, and the user
        // is marked Synced.
        return User2(
            0L,
            guid,
            lng,
            string,
            contactInfo?.firstName,
            contactInfo?.lastName,
            userFragment.screenName,
            accountInfo.userInfo?.stateOfResidence,
            address,
            stage,
            children,
            otherChildren,
            createdTimestamp,
            0L,
            SyncStatus.Synced
        )
    }
}

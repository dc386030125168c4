/*
 * Builds the community screen's state as a flow of DeferredResource<CommunityData>, driven by
 * requests passed to fetchProfile, and sends group joins. Each request runs a user-profile query
 * and a birth-club query, then combines them with popular groups, the predefined topics and the
 * joined-groups window size. The profile result alone decides whether the combined state is
 * Loading, Error or Success. The profile flow also pushes the joined groups into
 * mutableJoinedGroups, which restarts the popular-groups query so that joined groups can be
 * filtered out. The last successful CommunityData is cached and used while popular groups reload
 * and to bound showMoreJoinedGroups.
 */
package com.fenvetix.pregbaby.api.repository

import android.content.Context
import android.util.Log
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.CommunityRequest
import com.fenvetix.pregbaby.api.model.DeferredResource
import com.fenvetix.pregbaby.api.model.UserCommunityProfile
import com.fenvetix.pregbaby.api.model.community.Group
import com.fenvetix.pregbaby.api.model.community.JoinStatus
import com.fenvetix.pregbaby.api.model.community.Topic
import com.fenvetix.pregbaby.api.model.mapResource
import com.fenvetix.pregbaby.api.model.toDeferredResource
import com.fenvetix.pregbaby.api.service.GraphqlService
import com.fenvetix.pregbaby.graphql.BirthClubQuery
import com.fenvetix.pregbaby.graphql.JoinGroupMutation
import com.fenvetix.pregbaby.graphql.PopularGroupsQuery
import com.fenvetix.pregbaby.graphql.UserProfileQuery
import com.fenvetix.pregbaby.graphql.fragment.GroupFragment
import com.fenvetix.pregbaby.graphql.fragment.GroupInfoFragment
import com.fenvetix.pregbaby.graphql.fragment.UserGroupMembershipFragment
import com.fenvetix.pregbaby.graphql.type.JoinResponse
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.ui.nav.community.CommunityData
import com.fenvetix.pregbaby.util.NetworkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.joda.time.format.ISODateTimeFormat

class CommunityRepository(
    private val context: Context,
    private val graphql: GraphqlService,
    private val datastore: Datastore,
) {

    /**
     * Keeps only the latest request, with replay 1 and DROP_OLDEST, so emit never suspends. A new
     * collector of communityDataFlow gets that request at once, and joinGroup re-sends it from
     * replayCache.
     */
    private val requests = MutableSharedFlow<CommunityRequest?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Starts at 10. showMoreJoinedGroups grows it in steps of 10, and resetJoinedGroupsWindow sets
     * it back. As a StateFlow, emitting the same value does not make combine emit again.
     */
    private val joinedGroupsWindowSize = MutableStateFlow(10)

    /**
     * Stays null until a profile result arrives. While it is null, popularGroupsFlow emits an
     * empty Success and sends no query.
     */
    private val mutableJoinedGroups = MutableStateFlow<List<Group>?>(null)
    /**
     * Written from the combined flow on Dispatchers.IO. Read by popularGroupsUpdates as the
     * Loading placeholder and by showMoreJoinedGroups as the upper bound.
     */
    private var communityData: CommunityData? = null

    /** Pre-defined list of topics loaded from string arrays */
    private val suggestedTopics = MutableStateFlow<DeferredResource<List<Topic>>>(
        DeferredResource.Success(loadPredefinedTopics())
    )

    /**
     * Runs from a property initializer during construction. It reads three parallel resource
     * arrays by index, and their size is taken from titles, so urls needs at least as many
     * entries.
     */
    private fun loadPredefinedTopics(): List<Topic> {
        val resources = context.resources
        val titles = resources.getStringArray(R.array.native_community_predefined_topic_titles)
        val urls = resources.getStringArray(R.array.native_community_predefined_topic_urls)
        val imageTypedArray =
            resources.obtainTypedArray(R.array.native_community_predefined_topic_images)
        val imageResIds = Array(titles.size) {
            // An entry that is not a resource reference gives id 0.
            imageTypedArray.getResourceId(it, 0)
        }
        // The ids are copied into a plain array first, because the TypedArray must not be read
        // after recycle.
        imageTypedArray.recycle()
        return titles.indices.map {
            Topic(title = titles[it], url = urls[it], imageResId = imageResIds[it])
        }
    }

    /**
     * Returns null when the url or title is missing or the id is not numeric. Relative urls are
     * prefixed with the community base url. For images ["a.svg", "b.png"] the image is "b.png",
     * the first one that is not an SVG.
     */
    private fun toGroup(fragment: GroupFragment, joinStatus: JoinStatus): Group? {
        fun absoluteUrl(url: String?) = url?.let {
            NetworkUtil.getBaseUrl(context, NetworkUtil.UrlType.COMMUNITY, datastore) + it
        }

        val fullUrl = absoluteUrl(fragment.url) ?: return null
        return Group(
            id = fragment.id.toLongOrNull() ?: return null,
            url = fullUrl,
            title = fragment.title ?: return null,
            imageUrl = fragment.images?.mapNotNull {
                it.fragments.imageFragment.imageUrl
            }?.firstOrNull { !it.endsWith(".svg") },
            membersCount = fragment.memberCount ?: 0,
            lastUpdatedDate = parseDate(fragment.lastActivityDate),
            joinStatus = joinStatus,
        )
    }

    /**
     * Same mapping as toGroup for the info fragment, but the join status is always Unknown,
     * because this fragment carries no membership.
     */
    private fun toGroupInfo(fragment: GroupInfoFragment): Group? {
        fun absoluteUrl(url: String?) = url?.let {
            NetworkUtil.getBaseUrl(context, NetworkUtil.UrlType.COMMUNITY, datastore) + it
        }

        val fullUrl = absoluteUrl(fragment.url) ?: return null
        return Group(
            id = fragment.id.toLongOrNull() ?: return null,
            url = fullUrl,
            title = fragment.title ?: return null,
            imageUrl = fragment.images?.mapNotNull {
                it.fragments.imageFragment.imageUrl
            }?.firstOrNull { !it.endsWith(".svg") },
            membersCount = fragment.memberCount ?: 0,
            lastUpdatedDate = parseDate(fragment.lastActivityDate),
            joinStatus = JoinStatus.Unknown,
        )
    }

    /**
     * Only "approved" and "pending" are recognised, and any other status becomes Unknown. A
     * membership without a group maps to null.
     */
    private fun toJoinedGroup(fragment: UserGroupMembershipFragment): Group? {
        val joinStatus = when (fragment.status) {
            "approved" -> JoinStatus.Approved
            "pending" -> JoinStatus.Pending
            else -> JoinStatus.Unknown
        }
        return fragment.group?.fragments?.groupFragment?.let {
            toGroup(it, joinStatus = joinStatus)
        }
    }

    private fun toBirthClubGroup(data: BirthClubQuery.Data): Group? {
        // Only the first group in the birth-club result is used.
        return data.birthclubs?.groups?.firstOrNull()?.fragments?.groupInfoFragment?.let {
            toGroupInfo(it)
        }
    }

    /**
     * A one-shot query. Thrown exceptions become a DeferredResource through toDeferredResource
     * instead of ending the flow.
     */
    fun birthClubGroupFlow(
        month: Int,
        year: Int,
    ): Flow<DeferredResource<Group?>> = flow {
        emit(graphql.getBirthClub(BirthClubQuery(month, year), ::toBirthClubGroup))
    }.catch {
        emit(it.toDeferredResource())
    }

    /**
     * flatMapLatest cancels an in-flight popular-groups query whenever a new joined-groups list is
     * emitted.
     */
    private fun popularGroupsFlow(): Flow<DeferredResource<List<Group>>> =
        mutableJoinedGroups.flatMapLatest { joinedGroups ->
            if (joinedGroups == null) {
                flowOf(DeferredResource.Success(emptyList()))
            } else {
                popularGroupsUpdates(joinedGroups = joinedGroups).catch {
                    emit(it.toDeferredResource())
                }
            }
        }

    private fun popularGroupsUpdates(joinedGroups: List<Group>): Flow<DeferredResource<List<Group>>> =
        flow {
            // Loading carries the popular groups cached from the last successful CommunityData, so
            // earlier results stay available during the reload.
            emit(DeferredResource.Loading(communityData?.popularGroups?.resource))

            // Ensure we have enough items after filtering out joined groups
            val limit = (joinedGroups.size + 10).coerceIn(10, 30)
            // The limit is the joined count plus 10, kept within 10..30. With 0 joined the limit
            // is 10, with 7 joined it is 17, and with 25 joined it is 30.
            val result = graphql.getPopularGroups(PopularGroupsQuery(1, limit)) {
                it.groups?.groups?.mapNotNull { group -> toGroupInfo(fragment = group.fragments.groupInfoFragment) }
                    ?: emptyList()
            }
            emit(
                when (result) {
                    is DeferredResource.Initial, is DeferredResource.Error -> result
                    is DeferredResource.Loading -> result
                    is DeferredResource.Success -> result.copy(
                        excludeJoined(groups = result.data, joinedGroups = joinedGroups).let {
                            // Fewer than 5 groups left after the filter gives an empty list, and
                            // more than 10 are cut to 10. For example, 17 fetched minus 7 joined
                            // leaves 10, so all 10 are kept.
                            if (it.size < 5) emptyList() else it.take(10)
                        }
                    )
                }
            )
        }

    private fun excludeJoined(groups: List<Group>, joinedGroups: List<Group>) =
        groups.filterNot { joinedGroups.any { joined -> joined.id == it.id } }

    /**
     * A numeric string is taken as epoch millis as it is. Any other string is parsed as an ISO
     * date-time. A null string or a failed parse gives -1.
     */
    private fun parseDate(date: String?): Long {
        if (date == null) return -1L
        return date.toLongOrNull() ?: try {
            ISODateTimeFormat.dateTime().parseDateTime(date).millis
        } catch (e: Throwable) {
            if (LOGS_ENABLED) Log.e(TAG, "Cannot parse date: $date", e)
            -1L
        }
    }

    /**
     * Joined groups are sorted by newest activity, so unparsed dates (-1) sort last, and pending
     * memberships are dropped. A missing profile throws IllegalStateException.
     */
    private fun toUserCommunityProfile(data: UserProfileQuery.Data): UserCommunityProfile {
        return data.userProfile?.run {
            UserCommunityProfile(
                screenName = screenName ?: "",
                joinedGroups = groups?.mapNotNull {
                    toJoinedGroup(it.fragments.userGroupMembershipFragment)
                }?.sortedByDescending { it.lastUpdatedDate }?.filterNot { it.joinStatus == JoinStatus.Pending }
                    ?: emptyList(),
            )
        } ?: error("Missing user profile")
    }

    private fun userProfileFlow(
        globalUserId: String,
    ) = flow {
        val result = graphql.getUserProfile(UserProfileQuery(globalUserId), ::toUserCommunityProfile)
        // This runs before the profile is emitted, so the popular-groups query starts from this
        // same result. A result without a resource resets the list to null.
        mutableJoinedGroups.emit(result.resource?.joinedGroups)
        emit(result)
    }.catch {
        emit(it.toDeferredResource())
    }

    /**
     * A null request gives an InvalidRequest error. flatMapLatest cancels the previous pipeline,
     * with all its queries, on each new request.
     */
    val communityDataFlow: Flow<DeferredResource<CommunityData>> = requests.flatMapLatest {
        if (it == null) {
            flowOf(DeferredResource.Error(type = DeferredResource.Error.Type.InvalidRequest))
        } else {
            // combine emits only after every source has emitted once. The topics and the window
            // size are StateFlows and emit at once, and popularGroupsFlow emits first. onStart
            // supplies Loading before that, and flowOn runs the queries on Dispatchers.IO.
            combine(
                userProfileFlow(globalUserId = it.globalUserId),
                birthClubGroupFlow(month = it.birthClubMonth, year = it.birthClubYear),
                popularGroupsFlow(),
                suggestedTopics,
                joinedGroupsWindowSize,
            ) { userProfile, birthClub, popularGroups, topics, windowSize ->
                when (userProfile) {
                    is DeferredResource.Initial -> DeferredResource.Initial()
                    is DeferredResource.Loading -> DeferredResource.Loading()
                    is DeferredResource.Error -> DeferredResource.Error(
                        message = userProfile.message,
                        httpCode = userProfile.httpCode,
                        cause = userProfile.cause,
                        type = userProfile.type,
                    )
                    is DeferredResource.Success -> DeferredResource.Success(
                        CommunityData(
                            screenName = userProfile.data.screenName,
                            birthClub = birthClub.resource,
                            joinedGroups = userProfile.data.joinedGroups,
                            joinedGroupsWindowSize = windowSize,
                            suggestedTopics = topics,
                            popularGroups = popularGroups,
                        )
                    )
                }
            }.onEach {
                // Only Success values are cached, so a failed reload keeps the previous data.
                if (it is DeferredResource.Success) {
                    communityData = it.data
                }
            }.onStart { emit(DeferredResource.Loading()) }.flowOn(Dispatchers.IO)
        }
    }

    /**
     * Success(null) is the resting state before any join.
     */
    private val mutableJoinGroupStatus =
        MutableStateFlow<DeferredResource<Group?>>(DeferredResource.Success(null))
    val joinGroupStatus: Flow<DeferredResource<Group?>> = mutableJoinGroupStatus

    /**
     * Any request, even one equal to the last, restarts the whole pipeline.
     */
    suspend fun fetchProfile(request: CommunityRequest?) {
        requests.emit(request)
    }

    suspend fun joinGroup(group: Group) {
        // Loading is published before the network call, and the final result replaces it.
        mutableJoinGroupStatus.value = DeferredResource.Loading()

        // A group id outside the Int range gives an InvalidRequest error without any network call.
        val result = group.id.toString().toIntOrNull()?.let { id ->
            sendJoin(id).mapResource<Boolean, Group?> { group }
        } ?: DeferredResource.Error("Invalid group", 500, DeferredResource.Error.Type.InvalidRequest)

        // After a successful join, the last request is sent again, so the profile, joined groups
        // and popular groups are all fetched again. The refresh starts before the status is set.
        if (result is DeferredResource.Success<*>) {
            requests.replayCache.lastOrNull()?.let { fetchProfile(it) }
        }
        mutableJoinGroupStatus.value = result
    }

    /** The groups [user] belongs to (the user profile query's memberships), as a join is checked against them. */
    suspend fun fetchGroups(user: unnamed.User2): DeferredResource<UserCommunityProfile> =
        graphql.getUserProfile(UserProfileQuery(user.globalId), ::toUserCommunityProfile)

    /** Sends the join of group [groupId] (the JoinGroup mutation): true once joined or asked to join. */
    suspend fun sendJoin(groupId: Int): DeferredResource<Boolean> =
        graphql.joinGroup(JoinGroupMutation(groupId)) { data ->
            when (data.joinGroup) {
                // A direct join and a join request both count as true.
                JoinResponse.JOINEDGROUP, JoinResponse.REQUESTEDTOJOIN -> true
                // UNKNOWN__ is the fallback for an enum value the client does not know. Both it
                // and a null response count as false.
                JoinResponse.UNKNOWN__, null -> false
            }
        }

    /**
     * Returns the window to its starting size of 10.
     */
    suspend fun resetJoinedGroupsWindow() {
        joinedGroupsWindowSize.emit(10)
    }

    suspend fun showMoreJoinedGroups() {
        val window = joinedGroupsWindowSize.value
        // Without cached data the bound is 10. For example, with a window of 10 and 23 joined
        // groups, the window becomes 20, then 23 on the next call.
        val maxSize = communityData?.joinedGroups?.size ?: 10
        joinedGroupsWindowSize.emit((window + 10).coerceAtMost(maxSize))
    }

    companion object {
        private const val TAG = "NativeCommunity"
        /**
         * Gates the error log in parseDate.
         */
        val LOGS_ENABLED = false
    }
}

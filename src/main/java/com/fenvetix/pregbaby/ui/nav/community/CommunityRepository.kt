/*
 * Wraps CommunityService calls and reads bundled raw JSON and resource arrays into UI models. The
 * suspend methods return the service's ApiResult unchanged. The flow methods first emit
 * ApiLoading, then the result, and any exception thrown upstream becomes an ApiResult through
 * ApiResultMapper. The raw JSON is parsed on the IO dispatcher and incomplete entries are dropped.
 * getGroupsFlow chains a group-page request into getPostsFlow.
 */
package com.fenvetix.pregbaby.ui.nav.community

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import profile.Profile
import com.fenvetix.pregbaby.R
import api.CommunityService
import model.CategoryItem
import unnamed.GroupItem
import model.GroupLink
import model.PromotionGroupCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import unnamed.Logger
import unnamed.ApiResult
import network.ApiResultMapper

/**
 * Logged by getCategoryItems when building the items fails.
 */
private const val CATEGORY_ERROR = "While loading suggested topics"

class CommunityRepository(
    private val context: Context,
    private val service: CommunityService,
) {
    /**
     * Gson target for the raw category files; every field is nullable because entries may omit
     * them, and readPromotionGroupCategories decides what is kept.
     */
    private data class PromotionGroupsCategoryJson(
        @SerializedName("name") val name: String?,
        @SerializedName("groups") val groups: List<PromotionGroup>?,
    ) {
        data class PromotionGroup(
            @SerializedName("id") val id: Long?,
            @SerializedName("url") val url: String?,
            @SerializedName("title") val title: String?,
            @SerializedName("imageUrl") val imageUrl: String?,
        )
    }

    suspend fun getGroupPage(page: Int, pageSize: Int): ApiResult<GroupItem> {
        return service.getGroupPage(page, pageSize)
    }

    suspend fun getFeaturedGroups(page: Int): ApiResult<GroupInfo> {
        // The first service argument is fixed at 1 and the caller's page is passed second.
        return service.getFeaturedGroups(1,page)
    }

    suspend fun getFirstCategories() =
        readPromotionGroupCategories(R.raw.promotion_group_categories_preconception)

    suspend fun getSecondCategories() =
        readPromotionGroupCategories(R.raw.promotion_group_categories_pregnancy)

    suspend fun getThirdCategories() =
        readPromotionGroupCategories(R.raw.promotion_group_categories_baby)

    /**
     * A category is kept only with a non-blank trimmed name and at least one valid group; a group
     * needs an id and a non-blank trimmed url and title. For example, a category whose only group
     * lacks an id is dropped entirely. imageUrl is trimmed but may stay null or empty.
     */
    private suspend fun readPromotionGroupCategories(rawResId: Int): List<PromotionGroupCategory> =
        withContext(Dispatchers.IO) {
            // use closes the reader whether parsing succeeds or not; a failure to open the
            // resource is outside the try and propagates.
            context.resources.openRawResource(rawResId).bufferedReader().use { reader ->
                val data: List<PromotionGroupsCategoryJson>? = try {
                    val type = object : TypeToken<List<PromotionGroupsCategoryJson>>() {}.type
                    Gson().fromJson(reader, type)
                } catch (e: Throwable) {
                    Logger.error("JsonUtils", e) { "Cannot parse json" }
                    null
                }
                data
                    ?.mapNotNull { category ->
                        val name = category.name?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                        val items = category.groups
                            ?.mapNotNull { item ->
                                val id = item.id ?: return@mapNotNull null
                                val url = item.url?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                                val title = item.title?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                                val imageUrl = item.imageUrl?.trim()
                                GroupLink(id, url, title, imageUrl)
                            }
                            ?.takeIf { it.isNotEmpty() }
                            ?: return@mapNotNull null
                        PromotionGroupCategory(name, items)
                    }
                    .orEmpty()   // empty list if data is null or everything skipped
            }
        }

    /**
     * Items are built by index from three parallel arrays sized by names; a shorter descriptions
     * array throws an index error, which the catch turns into an empty list.
     */
    fun getCategoryItems(): List<CategoryItem> {
        return try {
            val res = context.resources
            val names = res.getStringArray(R.array.categoryNames)
            val descriptions = res.getStringArray(R.array.categoryDescriptions)
            // getResourceId falls back to 0 for an entry with no resource id.
            val idArray = res.obtainTypedArray(R.array.categoryIcons)
            // The typed array is closed before the items are built
            val icons = idArray.use { array -> Array(names.size) { i -> array.getResourceId(i, 0) } }

            List(names.size) { i ->
                CategoryItem(
                    name = names[i],
                    description = descriptions[i],
                    icon = icons[i]
                )
            }
        } catch (t: Throwable) {
            // Any failure reading the resources yields an empty list after logging.
            Logger.error("CommunityRepository", t, { CATEGORY_ERROR })
            emptyList()
        }
    }

    suspend fun getUserDetails(currentProfile: Profile): ApiResult<UserAttributesSynapseData> =
        service.getUserDetails(currentProfile.id)

    suspend fun getPostById(id: Long): ApiResult<Post> {
        return service.getPost(id)
    }

    suspend fun getGroupStats(id: Long): ApiResult<GroupStats> {
        return service.getGroupStats(id)
    }

    /**
     * Emits ApiLoading, loads the group page, then forwards the posts flow for that group's id, or
     * emits an InvalidResponse error when the page has no data.
     */
    fun getGroupsFlow(
        page: Int,
        pageSize: Int,
        postPage: Int,
        postPageSize: Int
    ): Flow<ApiResult<PagedPostList>> =
        flow {
            emit(ApiResult.ApiLoading())
            // A result that is not ApiSuccess makes this cast throw, and the catch below turns
            // that into an emitted ApiResult.
            val result = service.getGroupPage(page, pageSize) as ApiResult.ApiSuccess
            result.data?.let {
                // The inner flow emits its own ApiLoading, so collectors see loading twice before
                // the posts.
                emitAll(getPostsFlow(it.id, postPage, postPageSize))
            } ?: emit(
                ApiResult.ApiError(
                    reason = ApiResult.ApiError.ContentLoadFailureReason.InvalidResponse
                )
            )
        }.catch {
            // catch only handles exceptions from the upstream flow and emits the mapped result
            // after any values already sent.
            emit(ApiResultMapper.toApiResult(it))
        }

    /**
     * Emits ApiLoading, then the service's page of posts for the given id.
     */
    fun getPostsFlow(
        id: Long,
        page: Int,
        pageSize: Int
    ): Flow<ApiResult<PagedPostList>> =
        flow {
            emit(ApiResult.ApiLoading())
            emit(service.getPosts(id, page, pageSize))
        }.catch {
            emit(ApiResultMapper.toApiResult(it))
        }

    /**
     * Same loading-then-result pattern, keyed by a user id string.
     */
    fun getUserPostsFlow(
        userId: String,
        page: Int,
        pageSize: Int
    ): Flow<ApiResult<PagedPostList>> =
        flow {
            emit(ApiResult.ApiLoading())
            emit(service.getUserPosts(userId, page, pageSize))
        }.catch {
            emit(ApiResultMapper.toApiResult(it))
        }

    suspend fun getCurrentUserId(): ApiResult<Long> = service.getCurrentUserId()

    /**
     * Same loading-then-result pattern for a single item with an Int id.
     */
    fun getSingleItemFlow(id: Int): Flow<ApiResult<String>> =
        flow {
            emit(ApiResult.ApiLoading())
            emit(service.getSingleItem(id))
        }.catch {
            emit(ApiResultMapper.toApiResult(it))
        }


}

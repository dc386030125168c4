/*
 * A list adapter whose type, fixed by the constructor used, decides how buildItems turns a data
 * object into rows and which factories registerFactories binds to layout ids. It also decides
 * whether buildInputItems adds loading or error rows and how the RecyclerView is set up on attach.
 * Constructors store a callback and a data object; buildItems works on its own data argument, not
 * on the stored data field. Every layout id that a type emits must have a factory registered by
 * the same type. Types without their own branch, such as 3, 6, 9, 10 and 11, fall to the else
 * branches.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity
import com.fenvetix.pregnancytracker.R
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Types of ListDelegateAdapter that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedListDelegateAdapter private constructor(
    val type: Int,
    context: Context,
    val callback: Function<*>?,
    var data: Any?
) : BaseDiffAdapter(context) {

    /**
     * Type 3 has no branch of its own, so buildItems expects a List<Card> and casts callback to
     * DispatchFunction6.
     */
    constructor(context: Context, callback: Function1<*, *>, data: Function1<*, *>) :
        this(3, context, callback, data)

    /**
     * Type 11 uses the else branches; its DispatchFunction6 callback is the type that buildItems
     * casts to.
     */
    constructor(context: Context, callback: DispatchFunction6?, data: VideoCarouselCallback?) :
        this(11, context, callback, data)

    constructor(context: Context, callback: CommunityPostCallback?, data: CommunityPostCallback?) :
        this(7, context, callback, data)

    /**
     * Types 0 and 4, which have their own branches, can only be reached through this constructor
     * or the lambda one, since both take the type from the caller.
     */
    constructor(context: Context, callback: FunctionReferenceImpl?, data: FunctionReferenceImpl?, type: Int) :
        this(type, context, callback, data)

    /** The slides of a slides story (type 10): the page hears when each slide's image is in or failed. */
    constructor(context: Context, onImageLoadSuccess: (Int) -> Unit, onImageLoadError: (Int) -> Unit, type: Int) :
        this(type, context, onImageLoadSuccess, onImageLoadError)

    /** The pages of a poll story (type 9): a vote on an answer, and a reload after an error. */
    constructor(context: Context, pollSelect: Function2<*, *, *>, reload: Function0<*>) :
        this(9, context, pollSelect, reload)

    /**
     * Type 6 stores no data, and the activity serves as the context.
     */
    constructor(activity: LullabyActivity, callback: ActionDispatcher?) :
        this(6, activity, callback, null)

    constructor(context: Context, callback: Function3<*, *, *, *>, data: Function2<*, *, *>) :
        this(1, context, callback, data)

    constructor(context: Context, callback: StoryClickCallback?, data: StoryCarouselCallback?) :
        this(8, context, callback, data)

    /**
     * Rows are appended to listBuilder in order, and their layout ids pick the factories that
     * registerFactories bound.
     */
    override fun buildItems(
        listBuilder: MutableList<ListItem5>,
        data: Any
    ) {
        // Each type builds its rows from a different model class, so the data must match the type
        // given at construction or the cast below fails.
        when (type) {
            0 -> {
                data as BookmarksData
                // A bookmark is marked selected when its id is in selectedIds, and each entry in
                // bookmarks gives one row, duplicates included.
                val selectedIds = data.selectedBookmarkIds
                data.bookmarks
                    .map { BookmarkItem(it, it.id in selectedIds) }
                    .forEach { listBuilder += it }
            }

            1 -> {
                data as List<NotificationSetting>
                data.forEach {
                    // Any subclass other than the two handled here calls
                    // ErrorThrower.throwNoWhenBranch() and returns, and rows added earlier remain
                    // in listBuilder.
                    val item = when (it) {
                        is GenericLoadingState -> GenericNotificationItem(it)
                        is ReminderNotificationSetting -> ReminderSettingsItem(it)
                        else -> {
                            ErrorThrower.throwNoWhenBranch()
                            return
                        }
                    }
                    listBuilder += item
                }
            }

            4 -> {
                data as ContentCollection
                // The header row is always added, even when there are no articles.
                listBuilder += ContentCollectionHeaderItem(data.title, data.description)
                val articles = data.articles
                // With no articles, only the header is shown and no title row follows.
                if (articles.isNotEmpty()) {
                    AppUtils5.addEntry(
                        R.layout.view_holder_content_collection_articles_title,
                        listBuilder
                    )
                    // The first article uses the big-image layout, and the last is flagged true.
                    // With three articles, index 0 is big, and only index 2 is flagged; a single
                    // article is both big and flagged.
                    articles.forEachIndexed { index, article ->
                        listBuilder += CardState(
                            if (index == 0)
                                R.layout.view_holder_content_collection_article_big_image
                            else
                                R.layout.view_holder_content_collection_article,
                            article,
                            index == articles.size - 1
                        )
                    }
                }
            }
            7 -> {
                data as List<CommunityPost>
                // Each post row carries its index in the list.
                data.forEachIndexed { index, post ->
                    listBuilder += CommunityModulePostItem(layoutId = R.layout.view_holder_community_module_post, carouselItem = post, index = index)
                }
            }

            8 -> {
                data as List<Story>
                // Each story row holds the whole list as data along with its own story.
                data.forEach { story ->
                    listBuilder += StoryCarouselItem(
                        layoutId =  R.layout.view_holder__story__discover_tab__carousel_item,
                        data = data,
                        item = story,
                        null
                    )
                }
            }

            else -> {
                // Each card casts callback to DispatchFunction6, so a null callback or one of
                // another class fails here on the first card.
                data as List<Card>
                data.forEach {
                    listBuilder += FeedItem(
                        layoutId = R.layout.view_holder_video_carousel_item,
                        card = it,
                        dispatcher = callback as DispatchFunction6
                    )
                }
            }
        }
    }


    override fun buildInputItems(
        builder: MutableList<ListItem5>,
        state: EmptyStateModel
    ) {
        // Only type 4 adds state rows; the other types leave this to the base class.
        when (type) {
            4 -> {
                // Loading and error states add one row each, content and idle states add nothing,
                // and any other state calls ErrorThrower.throwNoWhenBranch().
                if (state is LoadingState<*>)
                    AppUtils5.addEntry(R.layout.view_holder_content_collection_state_loading, builder)
                else if (state is ErrorResult<*>)
                    AppUtils5.addEntry(R.layout.view_holder_content_collection_state_error, builder)
                else if (state is ContentState || state is IdleState) {
                } else
                    ErrorThrower.throwNoWhenBranch()
            }
            else -> super.buildInputItems(builder, state)
        }

    }

    /**
     * Every layout that buildItems or buildInputItems emits for a type needs a factory here, or
     * its rows cannot be built.
     */
    override fun registerFactories(factories: ViewFactoryMap) {
        when (type) {
            0 -> {
                factories.register(
                    intArrayOf(R.layout.view_holder_bookmark_item),
                    DispatchFunction(this, 14)
                )
            }

            1 -> {
                factories.register(
                    intArrayOf(R.layout.view_holder_settings_notifications_item_generic),
                    NotificationSettingFunction(this, 0)
                )
                factories.register(
                    intArrayOf(R.layout.view_holder_settings_notifications_item_reminder),
                    NotificationSettingFunction(this, 1)
                )
            }

            4 -> {
                // The loading row and the articles title row share one factory.
                factories.register(
                    intArrayOf(
                        R.layout.view_holder_content_collection_state_loading,
                        R.layout.view_holder_content_collection_articles_title
                    ),
                    DeepLinkActionFunction(6)
                )
                factories.register(
                    intArrayOf(R.layout.view_holder_content_collection_state_error),
                    ContentCollectionFunction(this, 0)
                )

                factories.register(
                    intArrayOf(R.layout.view_holder_content_collection_header),
                    DeepLinkActionFunction(7)
                )
                // The big-image and regular article layouts share one factory, so both kinds of
                // article row are bound the same way.
                factories.register(
                    intArrayOf(
                        R.layout.view_holder_content_collection_article_big_image,
                        R.layout.view_holder_content_collection_article
                    ), ContentCollectionFunction(this, 1)
                )
            }

            7 -> {
                factories.register(intArrayOf(R.layout.view_holder_community_module_post), ToStringLambda(this, 7))
            }

            8 -> {
                factories.register(intArrayOf(R.layout.view_holder__story__discover_tab__carousel_item), ToStringLambda(this, 18))
            }

            else -> {
                factories.register(
                    intArrayOf(R.layout.view_holder_video_carousel_item),
                    VideoCarouselFunction(this, 6)
                )
            }
        }
    }

    /**
     * Every branch calls the base implementation first and then applies its own settings.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (type) {
            1 -> {
                super.onAttachedToRecyclerView(recyclerView)
                // Type 1 replaces the list's default item animator.
                recyclerView.itemAnimator = CalendarItemAnimator(6)
            }

            7 -> {
                super.onAttachedToRecyclerView(recyclerView)
                with(recyclerView) {
                    // Type 7 turns off nested scrolling and clipping, so children may draw over
                    // the padding and outside their bounds, and it shows no overscroll effect.
                    isNestedScrollingEnabled = false
                    clipToPadding = false
                    clipChildren = false
                    overScrollMode = View.OVER_SCROLL_NEVER
                }
            }

            8 -> {
                super.onAttachedToRecyclerView(recyclerView)
            }

            else -> super.onAttachedToRecyclerView(recyclerView)
        }

    }
}

/*
 * Runs several unrelated lists through one RecyclerView adapter, chosen by the integer type fixed
 * at construction: bookmarks, child switcher, groups carousel, contraction history, lullabies,
 * poll and slides stories, and video cards. Each secondary constructor fixes the type and passes
 * two loosely typed values, callback and data. registerFactories later casts them to the function
 * shapes each view holder expects, and buildItems reads them for types 6 and else. buildItems,
 * registerFactories and onAttachedToRecyclerView all switch on type, so adding a type needs
 * matching branches in each.
 */
package unnamed

import androidx.media3.common.MediaItem
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksActivity
import com.fenvetix.pregnancytracker.R
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * [RecyclerView.Adapter] for showing a list of [ListItem]s; [type] selects which items are built
 * and which view factories are registered.
 */
class ListDelegateAdapter private constructor(
    val type: Int,
    context: Context,
    val callback: Function<*>?,
    var data: Any?
) : BaseDiffAdapter(context) {

    /**
     * False while the base constructor calls registerFactories, before type is set; the
     * constructor then registers this type's factories itself.
     */
    private val typeSet = true

    init {
        registerFactories(viewFactories)
    }

    /**
     * Type 3, the groups carousel: callback and data are single-argument functions.
     */
    constructor(context: Context, callback: Function1<*, *>, data: Function1<*, *>) :
        this(3, context, callback, data)

    /** The video carousel (type 11): the card dispatcher and the video click (card, position). */
    constructor(context: Context, callback: DispatchFunction6?, data: Function2<*, *, *>?) :
        this(11, context, callback, data)

    /**
     * The caller picks the type here, so this constructor can reach any branch, including type 2,
     * which has no constructor of its own.
     */
    constructor(context: Context, callback: FunctionReferenceImpl?, data: FunctionReferenceImpl?, type: Int) :
        this(type, context, callback, data)

    /** The slides of a slides story (type 10): the page hears when each slide's image is in or failed. */
    constructor(context: Context, onImageLoadSuccess: (Int) -> Unit, onImageLoadError: (Int) -> Unit, type: Int) :
        this(type, context, onImageLoadSuccess, onImageLoadError)

    /** The pages of a poll story (type 9): a vote on an answer, and a reload after an error. */
    constructor(context: Context, pollSelect: Function2<*, *, *>, reload: Function0<*>) :
        this(9, context, pollSelect, reload)

    /** The contraction timer's history (type 5): a tap and a long press on a contraction. */
    constructor(activity: ContractionTimerActivity, onClick: (Contraction) -> Unit, onLongClick: (Contraction) -> Boolean) :
        this(5, activity, onClick, onLongClick)

    /** The bookmarks list (type 0): a tap and a long press on a bookmark. */
    constructor(activity: BookmarksActivity, onClick: (Bookmark) -> Unit, onLongClick: (Bookmark) -> Boolean) :
        this(0, activity, onClick, onLongClick)

    /**
     * data starts null. Type 6 rows compare each item's mediaId with this.data read as a String,
     * so a row is marked only after data is set to a matching id and the items are rebuilt.
     */
    constructor(activity: LullabyActivity, callback: ActionDispatcher?) :
        this(6, activity, callback, null)

    /**
     * Type 1 has no branch of its own, so it takes the else branches in buildItems and
     * registerFactories, the same path as the video carousel.
     */
    constructor(context: Context, callback: Function3<*, *, *, *>, data: Function2<*, *, *>) :
        this(1, context, callback, data)

    override fun buildItems(
        listBuilder: MutableList<ListItem5>,
        data: Any
    ) {
        // Each type builds its rows from a different model class, so the data must match the type
        // given at construction or the cast below fails.
        when (type) {
            // A bookmark is marked selected when its id appears in selectedBookmarkIds; otherwise
            // rows keep the order of data.bookmarks.
            0 -> {
                data as BookmarksData
                val selectedIds = data.selectedBookmarkIds
                data.bookmarks
                    .map { BookmarkItem(it, it.id in selectedIds) }
                    .forEach { listBuilder += it }
            }

            // The preconception row is added first, and only when the user's mode is
            // PreconceptionWrapper; one row per child follows.
            2 -> {
                data as User2
                if (data.mode is PreconceptionWrapper)
                    AppUtils5.addEntry(R.layout.view_holder_child_switcher_precon, listBuilder)
                // The user's current child (the first active one) is the row switched on.
                val currentChildId = data.currentChildId()
                data.children.forEach {
                    listBuilder += ChildSwitcherItem(data, it, it.childId == currentChildId)
                }
            }

            3 -> {
                data as GroupsCarouselData
                val groups = data.groups
                val lookup = data.status
                // Groups are paired two to a row, and each group's joined status is looked up by
                // its id. With 5 groups the rows are (1,2), (3,4) and (5,null); a missing second
                // group or a missing status entry gives null.
                groups.chunked(2).forEach { sublist ->
                    val first = sublist[0]
                    val second = sublist.getOrNull(1)
                    val joinedGroupOne = lookup[first.id]
                    val joinedGroupTwo = second?.let { lookup[it.id] }
                    listBuilder += CommunityPromoCategoryItem(first, joinedGroupOne, second, joinedGroupTwo)
                }
            }

            5 -> {
                data as ContractionsData
                // Each row also gets the contraction after it, and the last gets null. With 3
                // contractions, row 0 gets item 1, row 1 gets item 2, and row 2 gets null.
                data.contractions.forEachIndexed { index, contraction ->
                    listBuilder += ContractionListItem(contraction, data.contractions.getOrNull(index + 1), data.selectedContractionIds.contains(contraction.id))
                }
            }
            6 -> {
                data as List<MediaItem>

                // map is used only for its side effect of adding a row per media item.
                data.map { listBuilder += LullabyItem(it, it.mediaId == this.data as String?) }
            }

            // A poll always yields exactly three rows built from the same data, in the order
            // question, answers, detail.
            9 -> {
                data as StoryPollData
                listBuilder += PollQuestionItem(data)
                listBuilder += PollAnswerItem(data)
                listBuilder += StoryPollDetailItem(data)
            }

            10 -> {
                data as Slideshow
                data.slides.map { listBuilder += StoryContentSlideItem(it) }
            }

            else -> {
                // Every card becomes a video carousel row whose dispatcher is callback cast to
                // DispatchFunction6, so the callback must have that type for these types.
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


    /**
     * Only type 9 differs: an ErrorResult state adds the poll error row, and any other state adds
     * nothing. All other types defer to the base behaviour.
     */
    override fun buildInputItems(
        builder: MutableList<ListItem5>,
        state: EmptyStateModel
    ) {
        when (type) {
            9 -> {
                if (state is ErrorResult<*>)
                    AppUtils5.addEntry(R.layout.view_holder_story_content_item_poll_error, builder)
            }
            else -> super.buildInputItems(builder, state)
        }

    }

    /**
     * Each layout registered here must match a layout the rows use, such as FeedItem's layoutId or
     * the poll error layout added in buildInputItems.
     */
    override fun registerFactories(factories: ViewFactoryMap) {
        if (!typeSet) return
        when (type) {
            0 -> {
                // callback becomes the bookmark tap handler and data the long-press handler,
                // matching the onClick and onLongClick order of the type 0 constructor.
                factories.register(intArrayOf(R.layout.view_holder_bookmark_item)) { view ->
                    CardViewHolder(
                        ImageBinding(view, view.findViewById(R.id.title), view.findViewById(R.id.desc), view.findViewById(R.id.image)),
                        callback as (Any?) -> Any?,
                        data as (Any?) -> Any?,
                    )
                }
            }

            // Type 2 registers two layouts: the preconception row takes callback as a no-argument
            // function, and child rows take data as a two-argument function.
            2 -> {
                factories.register(intArrayOf(R.layout.view_holder_child_switcher_precon)) { view ->
                    ChildSwitcherViewHolder(view, callback as () -> Any?)
                }
                factories.register(intArrayOf(R.layout.view_holder_child_switcher_child)) { view ->
                    ChildSwitcherViewHolder(view, data as (Any?, Any?) -> Any?)
                }
            }

            3 -> {
                // Here and for types 5 and 6 the builder is a function object over this adapter
                // rather than an inline lambda.
                factories.register(
                    intArrayOf(R.layout.view_holder_community_promo_category_card),
                    DispatchFunction(this, 22)
                )
            }

            5 -> {
                factories.register(
                    intArrayOf(R.layout.view_holder_contraction_item),
                    DispatchFunction(this, 25)
                )
            }

            6 -> {
                factories.register(
                    intArrayOf(R.layout.view_holder_lullaby_item),
                    LullabyFunction(this, 19)
                )
            }

            9 -> {
                factories.register(intArrayOf(R.layout.view_holder_story_content_item_poll_question)) { view ->
                    PollQuestionViewHolder(view, callback as (Poll, Answer) -> Unit)
                }
                // Answer and detail rows use MultiCaseFunction builders; the question row receives
                // callback as the vote handler (poll, answer).
                factories.register(
                    intArrayOf(R.layout.view_holder_story_content_item_poll_answer),
                    MultiCaseFunction(11)
                )
                factories.register(
                    intArrayOf(R.layout.view_holder_story_content_item_poll_detail),
                    MultiCaseFunction(12)
                )
                // The error row's reload comes from data, which the type 9 constructor fills with
                // the reload function.
                factories.register(intArrayOf(R.layout.view_holder_story_content_item_poll_error)) { view ->
                    PollErrorViewHolder(view, data as () -> Any?)
                }
            }

            10 -> {
                // Both slide callbacks come from the type 10 constructor: callback for image load
                // success and data for load error, each given an Int.
                factories.register(intArrayOf(R.layout.view_holder_story_content_item_slide)) { view ->
                    StorySlideViewHolder(view, callback as (Int) -> Unit, data as (Int) -> Unit)
                }
            }

            else -> {
                // Video cards take data as the click handler, receiving (card, position).
                factories.register(intArrayOf(R.layout.view_holder_video_carousel_item)) { view ->
                    VideoCardViewHolder(view, data as (Any?, Any?) -> Any?)
                }
            }
        }
    }

    /**
     * Types 3, 9 and 10 each set a CalendarItemAnimator with a different argument. Setting it
     * after the base call replaces any animator the base sets.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (type) {
            3 -> {
                super.onAttachedToRecyclerView(recyclerView)
                recyclerView.itemAnimator = CalendarItemAnimator(8)
            }
            9 -> {
                super.onAttachedToRecyclerView(recyclerView)
                recyclerView.itemAnimator = CalendarItemAnimator(20)
            }

            10 -> {
                super.onAttachedToRecyclerView(recyclerView)
                recyclerView.itemAnimator = CalendarItemAnimator(22)
            }

            else -> super.onAttachedToRecyclerView(recyclerView)
        }

    }

    /** The poll story's load error row: a tap on it reloads the poll. */
    class PollErrorViewHolder(view: View, reload: () -> Any?) : BaseViewHolder(view, null) {
        /**
         * The listener is set once when the holder is made, and bindItem does nothing because this
         * row shows no item data.
         */
        init {
            view.setOnClickListener { reload() }
        }

        override fun bindItem(item: ListItem5, position: Int) = Unit
    }

    /**
     * One video card of the video carousel (a [FeedItem] over its card): the card's title and image;
     * a tap gives the card and its position to [onVideoClick].
     */
    class VideoCardViewHolder(view: View, onVideoClick: (Any?, Any?) -> Any?) : BaseViewHolder(view, null) {
        private val binding = RecommendedVideoCardBinding.bind(view)

        /**
         * The listener reads item at tap time, so a recycled holder reports the card it shows now.
         * If no item is bound, nothing is called, and bindingAdapterPosition is the position at
         * tap time.
         */
        init {
            view.setOnClickListener {
                (item as FeedItem?)?.let { onVideoClick(it.card, bindingAdapterPosition) }
            }
        }

        /**
         * bindItem shows the card's title and loads its image from imageUrl.
         */
        override fun bindItem(item: ListItem5, position: Int) {
            val card = (item as FeedItem).card
            binding.title.text = card.title
            ImageLoader.loadImage(binding.image, card.imageUrl)
        }
    }
}

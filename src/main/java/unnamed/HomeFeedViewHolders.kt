package unnamed

import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/*
 * The home feed's module view holders that no other file declares (HomeFeedAdapter registers them
 * by layout). Each binds the fields of its row to the views of its layout; the callbacks the adapter
 * hands over are kept, and a module's button (or the whole row) passes the tapped view to the
 * FeedActionHandler-style ones, as the feed's click listeners do.
 */

/** The pregnancy dashboard, expanded: the baby details text of the week. */
class HomeFeedDashboardExpandedVH(
    view: View,
    @JvmField val dashboardDispatcher: DispatchFunction6,
    @JvmField val reportBirthDispatcher: Function1<Any?, Any?>,
    @JvmField val promoDispatcher: Function3<Any?, Any?, Any?, Any?>,
    @JvmField val dashboardClickDispatcher: DispatchFunction6,
    @JvmField val appPreferences: AppPreferences,
    @JvmField val featureFlags: AppFeatureFlags,
) : BaseViewHolder(view, null) {
    private val babyText: TextView = view.findViewById(R.id.babyText)

    override fun bindItem(item: ListItem5, position: Int) {
        babyText.text = (item as HeaderItem).section.babyDetailsText
    }
}

/** The pregnancy dashboard, collapsed: the baby details text of the week. */
class HomeFeedDashboardCollapsedVH(view: View, @JvmField val dashboardDispatcher: DispatchFunction6) :
    BaseViewHolder(view, null) {
    private val babyText: TextView = view.findViewById(R.id.babyText)

    override fun bindItem(item: ListItem5, position: Int) {
        babyText.text = (item as HeaderItem).section.babyDetailsText
    }
}

/** The dashboard of a child past the app's ages: a fixed row. */
class HomeFeedDashboardAgedOutVH(view: View, @JvmField val dashboardDispatcher: DispatchFunction6) : BaseViewHolder(view, null) {
    override fun bindItem(item: ListItem5, position: Int) {}
}

/**
 * The aged-out and are-you-pregnant modules: fixed rows whose button passes the tap on ([listener]: the tapped view,
 * unless the module's own listener hands on something else).
 */
class HomeFeedAgedOutModuleVH(
    view: View,
    @JvmField val onAction: Function1<Any?, Any?>,
    listener: View.OnClickListener = View.OnClickListener { onAction(it) },
) : BaseViewHolder(view, null) {
    init {
        view.findViewById<View>(R.id.button).setOnClickListener(listener)
    }

    override fun bindItem(item: ListItem5, position: Int) {}
}

/** The promo module: the promo's title and category text; a tap passes the promo and its page's segments. */
class HomeFeedPromoVH(view: View, @JvmField val onPromo: Function3<Any?, Any?, Any?, Any?>) : BaseViewHolder(view, null) {
    private val title: TextView = view.findViewById(R.id.title)
    private val button: TextView = view.findViewById(R.id.button)

    override fun bindItem(item: ListItem5, position: Int) {
        val promo = item as PromoFeedItem
        title.text = promo.promo.title
        button.text = promo.promo.catText
        button.setOnClickListener { onPromo(promo.promo, promo.title, promo.link) }
    }
}

/** The daily insight card: how many insights today holds. */
class DailyInsightsVH(view: View, @JvmField val onInsight: Function1<Any?, Any?>) : BaseViewHolder(view, null) {
    private val text: TextView = view.findViewById(R.id.text)

    override fun bindItem(item: ListItem5, position: Int) {
        text.text = (item as DailyInsightsCard).insight.dailyInsights.size.toString()
    }
}

/** The daily reads as a list: the titles of today's reads, one a line, in the row's frame; a title's tap opens its read. */
class DailyReadsListVH(
    view: View,
    @JvmField val onRead: DispatchFunction6,
    @JvmField val analytics: Analytics2,
) : BaseViewHolder(view, null) {
    override fun bindItem(item: ListItem5, position: Int) {
        showTitles(itemView, (item as DailyReadsListItem).section, onRead)
    }
}

/** The daily reads as a carousel: the titles of today's reads in the row's frame; a title's tap opens its read. */
class DailyReadsCarouselVH(view: View, @JvmField val onRead: DispatchFunction6) : BaseViewHolder(view, null) {
    override fun bindItem(item: ListItem5, position: Int) {
        showTitles(itemView, (item as DailyReadsCarouselItem).section, onRead)
    }
}

/**
 * The reads' titles, one text a read, in [frame] (a FrameLayout row), the list made on the first bind;
 * a title's tap hands [onRead] its read and its place.
 */
private fun showTitles(frame: View, feed: DailyReadsFeed, onRead: DispatchFunction6) {
    val group = frame as android.view.ViewGroup
    val list = group.getChildAt(0) as? android.widget.LinearLayout
        ?: android.widget.LinearLayout(frame.context).also { it.orientation = android.widget.LinearLayout.VERTICAL; group.addView(it) }
    list.removeAllViews()
    feed.dailyReads.forEachIndexed { position, read ->
        list.addView(TextView(frame.context).apply {
            text = read.title
            setOnClickListener { onRead(read, position) }
        })
    }
}

/** The daily reads could not load: the retry button passes the tap on. */
class DailyReadsErrorVH(view: View, @JvmField val onRetry: StringProvider) : BaseViewHolder(view, null) {
    init {
        view.findViewById<View>(R.id.button).setOnClickListener { onRetry() }
    }

    override fun bindItem(item: ListItem5, position: Int) {}
}

/**
 * The community module: the module's title and description, and its posts as pages of the Community tab's post
 * cards (CommunityPostsAdapter) with a dot a page. A card's tap is DispatchFunction6 kind 17 (tracked through
 * [onPostBind]; a side card comes to the middle, the middle one opens its post), a link in a card kind 18; each bind
 * shows the first page (LambdaDispatcher kind 20). "See all" hands [onAction] the module's posts source.
 */
class CommunityModuleViewHolder(
    view: View,
    @JvmField val onAction: FeedActionHandler,
    @JvmField val featureFlags: AppFeatureFlags,
) : BaseViewHolder(view, null) {
    /** The module's pager and its dots. */
    class Binding(view: View) {
        @JvmField val pager: androidx.viewpager2.widget.ViewPager2 = view.findViewById(R.id.pager)
        @JvmField val indicator: com.fenvetix.pregbaby.ui.view.PageIndicatorView = view.findViewById(R.id.indicator)
    }

    @JvmField val binding = Binding(view)
    /** A post's tap, tracked: the module's handler gets its tracking name. */
    @JvmField val onPostBind: Function3<Any?, Any?, Any?, Any?> = { _, name, _ -> onAction(name) }
    private val title: TextView = view.findViewById(R.id.title)
    private val text: TextView = view.findViewById(R.id.text)
    private val pages = CommunityPostsAdapter(view.context,
        DispatchFunction6(2, this, CommunityModuleViewHolder::class.java, "onPostClick", "onPostClick(Lunnamed/Post2;I)V", 0, 17),
        DispatchFunction6(2, this, CommunityModuleViewHolder::class.java, "openWebView", "openWebView(Landroid/content/Context;Ljava/lang/String;)V", 0, 18),
        {}, onAction)

    init {
        // As the Community tab's posts carousel: a strip of each neighbouring card shows beside the current one.
        binding.pager.adapter = pages
        binding.pager.offscreenPageLimit = 1
        binding.pager.setPageTransformer(CarouselPageTransformer(view.context))
        binding.pager.addItemDecoration(CarouselItemDecoration(view.context, ViewHolderFactory2(18), ViewHolderFactory2(19)))
        binding.indicator.setViewPager(binding.pager)
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val model = (item as CommunityModuleItem).model
        title.text = model.title
        text.text = model.description
        itemView.findViewById<View>(R.id.button).setOnClickListener { onAction(model.postsSource) }
        // The posts as the Community tab's posts card holds them, without its tabs (the pages read only the posts).
        @Suppress("UNCHECKED_CAST")
        pages.submit(CommunityPost(PostContent(model.posts as List<Post2>, null, GroupCarouselType.MyGroups), false, false),
            LambdaDispatcher(20, this, item))
    }

    /** Opens [url] in the app's web view. */
    fun openWebView(context: android.content.Context, url: String) =
        context.startActivity(com.fenvetix.pregbaby.ui.webview.WebViewActivity.createWebViewIntent(context, url))
}

/**
 * The app calendar module: the week of the page it belongs to, and the page's promotion, symptoms and
 * note (AppCalendarAdapter) in a pager under their tabs; a tapped page's row goes to [onAction].
 */
class AppCalendarVH(
    view: View,
    @JvmField val onAction: FeedActionHandler,
    @JvmField val featureFlags: AppFeatureFlags,
) : BaseViewHolder(view, null) {
    private val title: TextView = view.findViewById(R.id.title)
    private val pages = AppCalendarAdapter(view.context, { onAction(it) }, { onAction(it) }, { onAction(it) }, {}, {},
        { _, _ -> }, {}, {}, { _, _ -> })

    init {
        val pager: androidx.viewpager2.widget.ViewPager2 = view.findViewById(R.id.pager)
        pager.adapter = pages
        com.google.android.material.tabs.TabLayoutMediator(view.findViewById(R.id.tabs), pager) { tab, i ->
            tab.text = pages.getTabTitle(pages.currentList[i].javaClass)
        }.attach()
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val week = (item as AppCalendarItem).feedMetadata.contentSegment.weekNumber
        title.text = itemView.resources.getQuantityString(R.plurals.app_calendar__label__week, week, week)
        pages.submitSource(item.calendar, null)
    }
}

/**
 * The symptom visualization module: the module's title and its list (the week's chart, blurb and
 * actions rows), as HomefeedModuleViewHolder kind 3 builds and binds them; "Log a
 * symptom" hands the module's item to [onAction] (ValidatorFactory kind 1), "Show more/fewer" (the
 * section slot) runs [symptomVisualizationProvider], and "View in timeline" (the footer slot) runs
 * StringProvider's timeline branch on the fragment [onAction] is bound to.
 */
class SymptomVisualizationVH(
    view: View,
    @JvmField val onAction: FeedActionHandler,
    @JvmField val symptomVisualizationProvider: StringProvider,
    @JvmField val featureFlags: AppFeatureFlags,
) : BaseViewHolder(view, null) {
    private val header: TextView = view.findViewById(R.id.header)
    private val action = ValidatorFactory(1, onAction, this)
    private val rows = MultiTypeAdapter(view.context, action, action, symptomVisualizationProvider, action, StringProvider(30, onAction.boundReceiver), action)

    init {
        val list: androidx.recyclerview.widget.RecyclerView = view.findViewById(R.id.list)
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(view.context)
        list.adapter = rows
        list.isNestedScrollingEnabled = false
    }

    override fun bindItem(item: ListItem5, position: Int) {
        header.text = (item as SymptomVisualizationItem).symptom.moduleTitle
        rows.submitSource(item.symptom, null)
    }
}

/**
 * The brain break module: its rows (bumpie, babble game, tools) as pages of [brainBreak], with a
 * dot per page; once a list is in, the indicator takes the new page count.
 */
class HomeFeedBrainBreakVH(
    view: View,
    @JvmField val onAction: FeedActionHandler,
    @JvmField val brainBreak: BrainBreakAdapter,
) : BaseViewHolder(view, null) {
    private val pager: androidx.viewpager2.widget.ViewPager2 = view.findViewById(R.id.pager)
    private val indicator: com.fenvetix.pregbaby.ui.view.PageIndicatorView = view.findViewById(R.id.indicator)

    init {
        pager.adapter = brainBreak
        indicator.setViewPager(pager)
    }

    override fun bindItem(item: ListItem5, position: Int) {
        brainBreak.submitSource((item as BrainBreakItem).model) { indicator.setPagesCount(brainBreak.itemCount) }
    }
}

/** The we-believe statement: its statements text. */
class HomeFeedWeBelieveVH(view: View, @JvmField val onAction: DispatchFunction6) : BaseViewHolder(view, null) {
    private val text: TextView = view.findViewById(R.id.text)

    override fun bindItem(item: ListItem5, position: Int) {
        text.text = (item as WeBelieveItem).statement.statements
    }
}

/** The checklist module: the week of the stage day the checklist is for. */
class HomeFeedChecklistVH(
    view: View,
    @JvmField val onItem: Function3<Any?, Any?, Any?, Any?>,
    @JvmField val onAction: DispatchFunction6,
    @JvmField val remoteConfig: com.fenvetix.abtests.BcRemoteConfig,
) : BaseViewHolder(view, null) {
    private val title: TextView = view.findViewById(R.id.title)
    private val tasks: android.widget.LinearLayout = view.findViewById(R.id.container)

    /** The day's tasks, a row each: ticking one hands [onItem] the checklist, the task and its new state. */
    override fun bindItem(item: ListItem5, position: Int) {
        val checklist = (item as ChecklistModuleItem).checklist
        val day = UserSession.child()?.birthdateTimestamp?.let { WeekRangeResolver().findDay(it, checklist.stageName) }
        title.text = day?.let { itemView.resources.getQuantityString(R.plurals.app_calendar__label__week, it.weekNumber, it.weekNumber) }
        tasks.removeAllViews()
        for (task in checklist.tasks) {
            val row = android.view.LayoutInflater.from(itemView.context).inflate(R.layout.view_holder_checklist_item, tasks, false)
            row.findViewById<TextView>(R.id.title).text = task.text
            val box = row.findViewById<android.widget.CheckBox>(R.id.checkbox)
            box.isChecked = task.isCompleted
            box.setOnCheckedChangeListener { _, isChecked -> onItem(checklist, task, isChecked) }
            tasks.addView(row)
        }
    }
}

/**
 * The suggested stories module: the loaded stories as cards in a row (the discover tab's story cards);
 * a card's tap hands [onStory] the module's stories and the tapped one. Other states show no card.
 */
class StoryCarouselVH(
    view: View,
    @JvmField val onStory: DispatchFunction6,
    @JvmField val remoteConfig: com.fenvetix.abtests.BcRemoteConfig,
    lifecycleOwner: androidx.lifecycle.LifecycleOwner,
) : BaseViewHolder(view, null) {
    private val stories = DiscoverStoriesAdapter(view.context, lifecycleOwner,
        { all, story -> onStory(all, story) }, {}, { _, _, _ -> }, {}, "homefeed")

    init {
        view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(view.context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
            adapter = stories
        }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val state = (item as ConsentStateItem).state
        @Suppress("UNCHECKED_CAST")
        stories.submitSource(if (state is ApiSuccess<*>) state.data as List<Story> else emptyList<Story>(), null)
    }
}

/** The content collection could not load: the retry button passes the tap on. */
class ContentCollectionErrorVH(view: View, @JvmField val onRetry: FeedActionHandler) : BaseViewHolder(view, null) {
    init {
        view.findViewById<View>(R.id.button).setOnClickListener { onRetry.onClick(it) }
    }

    override fun bindItem(item: ListItem5, position: Int) {}
}

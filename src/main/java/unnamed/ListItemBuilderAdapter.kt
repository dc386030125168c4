@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_PARAMETER")

package unnamed

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.fenvetix.pregnancytracker.R

import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import com.fenvetix.abtests.BcRemoteConfig

/**
 * One adapter class for many list screens. Each constructor fixes mode, and buildItems,
 * registerViewHolders and onAttachedToRecyclerView all branch on it. Modes 0, 2, 6-8, 12, 13, 15
 * and 16 are reachable only through the generic constructor. Modes above 16 use the welcome
 * carousel branch. Modes 1, 3, 4 and 5, which no file builds, stand in
 * DetachedListItemBuilderAdapter.
 */
class ListItemBuilderAdapter private constructor(
    context: Context,
    // Selects which kind of list this adapter renders.
    val mode: Int,
    // Listener or nested adapter used by the selected mode.
    val delegate: Any?,
) : BaseDiffAdapter(context) {

    /**
     * False while the base constructor calls registerFactories, before mode is set; the
     * constructor then registers this mode's factories itself.
     */
    private val modeSet = true

    init {
        registerFactories(viewFactories)
    }


    /** The question checklist (mode 10): [listener] gets the checklist item and the chosen more-option. */
    constructor(context: Context, listener: Function2<*, *, *>?) : this(context, 10, listener)

    /**
     * The Byte parameter only separates this overload from the ItemClickListener one (mode 11).
     * Its value is ignored.
     */
    constructor(context: Context, listener: ItemClickListener?, marker: Byte) : this(context, 14, listener)

    constructor(context: Context, callback: Function3<*, *, *, *>) : this(context, 9, callback)

    constructor(context: Context, listener: ItemClickListener?) : this(context, 11, listener)

    /**
     * The welcome carousel (mode 17): [listener] hears whether a touch holds the carousel's
     * auto-scroll (true while the user touches it). The Byte parameter only separates this
     * overload from the ItemClickListener one of the timelapse (mode 14). Its value is ignored.
     */
    constructor(context: Context, listener: ((Boolean) -> Unit)?, marker: Byte) : this(context, 17, listener)

    /**
     * The caller supplies the mode. The callback type must match what that mode's branches cast
     * delegate to.
     */
    constructor(context: Context, callback: Function<*>?, mode: Int) : this(context, mode, callback as Any?)

    /** Whether a symptom row of the list (mode 13) is checked. */
    fun hasSelection(): Boolean = currentList.any { it is SymptomItem && it.isChecked }

    private fun clearBinding(factories: ViewFactoryMap) {
    }

    /**
     * Appends rows for data. data must be the type the current mode casts to; any other type
     * throws ClassCastException.
     */
    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        when (mode) {
            0 -> {
                val state = data as BabySizeThemesState
                val themes = state.themes
                val selectedThemeId = state.selectedThemeId
                for (theme in themes) {
                    listBuilder.add(
                        BabySizeImagesItem(
                            theme,
                            if (!selectedThemeId.isNullOrEmpty()) theme.themeId == selectedThemeId else theme.isDefaultTheme,
                        )
                    )
                }
            }

            2 -> {
                val state = data as ContentCollectionTopicsFilterData
                // The filter title is added even when there are no categories.
                AppUtils5.addNonEmptySequence(
                    listBuilder,
                    R.layout.view_holder_content_collection_filter_title,
                    context.getString(R.string.content_collection_topics_filter__title),
                    null
                )
                val categories = state.categories
                if (!categories.isEmpty()) {
                    for (category in categories) {
                        AppUtils5.addNonEmptySequence(
                            listBuilder,
                            R.layout.view_holder_content_collection_category_title,
                            category.name,
                            null
                        )
                        for (topic in category.topics) {
                            listBuilder.add(
                                TopicItem(topic, state.selectedTopicIds.contains(topic.id), !state.isSaveInProgress)
                            )
                        }
                    }
                }
            }

            6 -> {
                for (mediaFile in data as List<MediaFile>) {
                    listBuilder.add(MediaFileImageItem(mediaFile))
                }
            }

            7 -> {
                val state = data as MilestonesListData
                for (milestone in state.milestones) {
                    // Selection is decided by equality with state.selected, so at most the equal
                    // milestones are marked.
                    listBuilder.add(MilestoneItem(milestone, milestone == state.selected))
                }
            }

            8 -> {
                for (notification in data as List<NotificationItem>) {
                    listBuilder.add(NotificationRow(notification))
                }
            }

            9 -> {
                val state = data as PeekAheadData
                for (week in state.items as ArrayList<PeekAheadWeekItem?>) {
                    // The first null week ends the list. Weeks already added stay in the listBuilder.
                    if (week == null) {
                        Exhaustive.fail()
                        break
                    }
                    listBuilder.add(PeekAheadWeekRow(week))
                }
            }

            10 -> {
                // The question checklist's items (each with its more-options menu), in the
                // ChecklistItemModel rows whose layout this mode registers.
                for (item in data as List<ChecklistItem>) {
                    listBuilder.add(ChecklistItemModel(item))
                }
            }

            11 -> {
                for (option in data as List<MenuOption>) {
                    listBuilder.add(OptionMenuItem(option))
                }
            }

            12 -> {
                for (content in data as List<QuizPage>) {
                    val item: AdapterItem = when (content) {
                        is Answer2 -> QuizPageAnswerItem(content)
                        is Description -> QuizPageDescriptionItem(content)
                        is QuestionPage -> QuizQuestionItem(content)
                        is Title2 -> QuizPageTitleItem(content)
                        else -> {
                            // An unknown content type ends the whole build. Items added before it
                            // are kept.
                            Exhaustive.fail()
                            return
                        }
                    }
                    listBuilder.add(item)
                }
            }

            13 -> {
                val state = data as SymptomsUiData
                for (symptom in state.symptoms) {
                    listBuilder.add(
                        SymptomItem(symptom, state.selectedSymptomIds.contains(symptom.id), !state.isSaveInProgress)
                    )
                }
            }

            14 -> {
                for (entry in data as List<TimelapseFile>) {
                    listBuilder.add(TimelapseAdapterItem(entry))
                }
            }

            15 -> {
                // The tools tab's state (ToolsFragment submits its ToolsState): a grid cell per tool.
                val state = data as ToolsState
                for (tool in state.tools) {
                    listBuilder.add(
                        ToolsGridItem(
                            state.category,
                            tool,
                            state.extraTools.contains(tool),
                            state.pinnedTools?.contains(tool) == true
                        )
                    )
                }
            }

            16 -> {
                for (address in data as List<AddressData>) {
                    listBuilder.add(UkAddressItem(address))
                }
            }

            else -> {
                // The static page, when present, always comes before the dynamic pages.
                val state = data as Carousel2
                val staticPage = state.staticPage
                if (staticPage != null) {
                    listBuilder.add(WelcomeCarouselItem(staticPage))
                }
                for (page in state.dynamicPages) {
                    listBuilder.add(WelcomeCarouselImageItem(page))
                }
            }
        }
    }

    /**
     * Each layout id registered here must equal a layout used by the items built for the same
     * mode. Otherwise those rows get no view holder.
     */
    override fun registerFactories(factories: ViewFactoryMap) {
        if (!modeSet) return
        when (mode) {
            0 -> factories.register(
                intArrayOf(R.layout.view_holder_stage_details_baby_size_images_theme),
                AdapterLambda(this, 9)
            )

            2 -> {
                // Both title layouts come from AppUtils5.addNonEmptySequence in mode 2, so one factory serves
                // both.
                factories.register(
                    intArrayOf(
                        R.layout.view_holder_content_collection_filter_title,
                        R.layout.view_holder_content_collection_category_title
                    ),
                    AppUtils5.TEXT_ITEM_FACTORY
                )
                factories.register(
                    intArrayOf(R.layout.view_holder_content_collection_topic_item),
                    AdapterLambda(this, 24)
                )
            }

            6 -> factories.register(intArrayOf(R.layout.view_holder_media_file_image), AdapterCallback(this, 21))

            // The milestone row's holder: a tap hands its MilestoneItem to the adapter's callback.
            7 -> factories.register(intArrayOf(R.layout.view_holder_milestone_item)) { view ->
                MultiTypeViewHolder2(view, listener = delegate as MilestoneClickListener)
            }

            8 -> factories.register(intArrayOf(R.layout.view_holder_notification_item), AdapterCallback(this, 27))

            9 -> factories.register(
                intArrayOf(R.layout.view_holder_peek_ahead_week_item),
                AdapterHolderLambda(this, 3)
            )

            10 -> factories.register(
                intArrayOf(R.layout.view_holder_question_checklist_item_view),
                AdapterHolderLambda(this, 8)
            )

            11 -> factories.register(intArrayOf(R.layout.view_holder_option_menu_item), AdapterHolderLambda(this, 9))

            12 -> {
                // The quiz title page's holder (CardViewHolder4's quiz title).
                factories.register(intArrayOf(R.layout.view_holder_story_content_item_quiz_page_title)) { view ->
                    CardViewHolder4(view)
                }
                factories.register(
                    intArrayOf(R.layout.view_holder_story_content_item_quiz_page_description),
                    QuizHolderLambda(16)
                )
                factories.register(
                    intArrayOf(R.layout.view_holder_story_content_item_quiz_page_question),
                    // The quiz question's holder; the adapter's callback is the quiz's answer handler.
                    { view -> PollAnswerViewHolder(view, delegate as (Question, Answer5) -> Unit) }
                )
                factories.register(intArrayOf(R.layout.view_holder_story_content_item_quiz_page_answer)) { view ->
                    AnswersViewHolder(view)
                }
            }

            13 -> factories.register(
                intArrayOf(R.layout.view_holder_calendar_symptoms_symptom),
                AdapterHolderLambda(this, 22)
            )

            14 -> factories.register(intArrayOf(R.layout.view_holder_timelapse_item), AdapterHolderLambda(this, 24))

            15 -> factories.register(intArrayOf(R.layout.view_holder_tools_grid_item), AdapterHolderLambda(this, 25))

            16 -> factories.register(intArrayOf(R.layout.view_holder_uk_address), AddressAdapterLambda(this, 5))

            else -> {
                factories.register(
                    intArrayOf(R.layout.view_holder_welcome_carousel_static_page),
                    CarouselHolderLambda(28)
                )
                factories.register(
                    intArrayOf(R.layout.view_holder_welcome_carousel_dynamic_page_image),
                    CarouselHolderLambda(29)
                )
            }
        }
    }

    /**
     * Every branch calls super first, then applies its own setting to the attached RecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (mode) {
            12 -> {
                super.onAttachedToRecyclerView(recyclerView)
                recyclerView.itemAnimator = CalendarItemAnimator(21)
            }

            13 -> {
                super.onAttachedToRecyclerView(recyclerView)
                recyclerView.itemAnimator = CalendarItemAnimator(23)
            }

            17 -> {
                super.onAttachedToRecyclerView(recyclerView)
                recyclerView.setOnTouchListener(AdapterTouchListener(this, 13))
            }

            else -> super.onAttachedToRecyclerView(recyclerView)
        }
    }
}

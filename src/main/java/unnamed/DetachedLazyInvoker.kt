/*
 * Defers one call on a payload, chosen by an integer id. invoke switches on id, casts payload to
 * the type that branch expects, and returns what it reads from or does with that object. Most
 * branches build log text. Others read intent or argument values, collect buttons, act on a
 * RecyclerView, or parse a stored JSON setting into stories. No state is kept besides payload and
 * id, so each invoke reads the payload afresh. A payload of the wrong type throws
 * ClassCastException, and an id with no branch throws IllegalStateException.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsBaseFragment
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsLandingArticlesListActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsLandingArticlesTabActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsLandingGroupsListActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseCreateActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePreviewActivity
import com.fenvetix.pregbaby.ui.nav.tools.splitter.ToolsSplitterActivity
import com.fenvetix.pregbaby.ui.nav.tools.tab.ToolsFragment
import com.fenvetix.pregbaby.ui.story.StoriesActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader

/**
 * Ids of LazyInvoker that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedLazyInvoker(
    val payload: Any?,
    val id: Int
) : Function0<Any?> {
    /**
     * Builds the id 16 action, which fades in the promo footer. The fragment argument is not kept.
     */
    constructor(fragment: DiscoverPromoFragment, binding: DiscoverPromoBinding) : this(binding, 16)

    /**
     * The result type depends on id: Unit for the side-effect branches, a String for log text, or
     * whatever value is read from the payload. Callers must know which id they built to use the
     * result.
     */
    override fun invoke(): Any? {
        when(this.id) {
            0 -> {
                val manager = this.payload as NotificationSettingsFragment
                val binding = manager.binding
                if (binding != null) {
                    binding.recycler.T()
                }

                // Runs even when binding is null. Only the RecyclerView call is skipped then.
                manager.scrollToReminderItem()

                return Unit
            }
            1 -> {
                val issue = this.payload as Throwable
                return StringUtils.concat(
                    "Unable to copy the image: ",
                    issue.message
                )
            }
            2 -> {
                val fragment = this.payload as ChecklistDialogFragment
                val args = fragment.arguments
                // args is null when the fragment has no arguments, and getString gives null when
                // the key is absent. Either case falls through to the Initial default below.
                val state = args?.getString("ARGS.state")
                // A missing state argument gives Initial. A name that matches no ChecklistStage
                // makes valueOf throw IllegalArgumentException.
                return state?.let(ChecklistStage::valueOf) ?: ChecklistStage.Initial
            }
            3 -> {
                val event = this.payload as TrackEventData
                // The template calls the event's toString, so the message shows whatever that
                // method returns.
                return "Invalid event: $event"
            }
            4 -> {
                val event = this.payload as TrackEventEntry
                return "trackEvent: queued (OneTrust pending) — $event"
            }
            5 -> {
                val event = this.payload as TrackEntry.DeepLink
                val url = event.url
                val referrer = event.referrer
                // trimIndent drops the first and last blank lines and the shared 16-space indent,
                // leaving three lines.
                return ("\n                trackDeepLink:\n                url: " + url + "\n                referrer: " + referrer + "\n            ").trimIndent()
            }
            6 -> {
                val event = this.payload as TrackEntry.AppEvent
                val data = event.eventData

                // Each context goes on its own line. The separator repeats the 20-space indent of
                // the first context, so after trimIndent removes the shared 16 spaces, every
                // context sits four spaces in. For contexts a and b this gives "eventContexts:",
                // then "    a" and "    b".
                val contexts = event.eventContexts
                    .joinToString("\n                    ")

                return ("\n                trackEvent:\n                eventData: " + data + "\n                eventContexts:\n                    " + contexts + "\n            ").trimIndent()
            }
            7 -> {
                val viewModel = this.payload as SplashViewModel
                val settings = viewModel.settings
                val count = settings.appOpensCounter
                return StringUtils.prefixWith(
                    describeCounter(count),
                    "trackAppOpening: appOpensCounter(after)="
                )
            }
            8 -> {
                val receiver = this.payload as StageDetailsActivity
                val intent = receiver.intent
                // A null intent gives null instead of throwing. getStringExtra also gives null
                // when the extra is missing, so callers must handle null in both cases.
                if (intent != null) {
                    return intent.getStringExtra("KEY.form_page")
                }

                return null
            }
            9 -> {
                val fragment = this.payload as BaseItemFactory
                // The cast throws if the flag value is null or not a Boolean.
                return fragment.state.showFlag.value as Boolean
            }
            10 -> {
                val fragment = this.payload as StageDetailsBaseFragment
                return fragment.stageState().showFlag.value as Boolean
            }
            11 -> {
                val state = this.payload as com.otaliastudios.zoom.ZoomEngine
                return "zoom=" + state.zoom + ", rZoom=" + state.realZoom + ", panX=" + state.panX + ", panY=" + state.panY
            }
            12 -> {
                val viewHolder = this.payload as KickCounterViewHolder
                val binding = viewHolder.binding
                // The list keeps the binding order from first to sixth, so index 0 is the first
                // button. Each cast throws if that binding field is not a MaterialButton.
                return listOf(
                    binding.first as MaterialButton,
                    binding.second as MaterialButton,
                    binding.third as MaterialButton,
                    binding.fourth as MaterialButton,
                    binding.fifth as MaterialButton,
                    binding.sixth as MaterialButton
                )
            }
            14 -> {
                val story = this.payload as FeedStory
                val id = story.id
                return StringUtils.concat("onStoryCompleted: storyId=", id)
            }
            15 -> {
                val dataProvider = this.payload as StoriesProvider
                // The setting's value is used as the JSON source text. The nullable cast accepts
                // an unset value but throws if the value has some other type.
                val skinTone = dataProvider.settings.yourBodySelectedSkinTone.value as String?
                var repositoryData: List<StoryDto>? = null
                try {
                    // StringReader throws NullPointerException on a null string, so an unset value
                    // is logged and gives an empty list.
                    val json = StringReader(skinTone)
                    // The anonymous TypeToken subclass keeps the List<StoryDto> type argument at
                    // runtime, so Gson builds StoryDto elements instead of generic maps.
                    val type = object : TypeToken<List<StoryDto>>() {}.type
                    try {
                        // Malformed JSON is only logged here, which leaves repositoryData null.
                        repositoryData = Gson().fromJson(json, type)
                    } catch (error: Throwable) {
                        Logger2.error("JsonUtils", error) { "Unable to parse JSON" }
                    }
                } catch (failure: Throwable) {
                    // An outer failure returns an empty list at once. An inner parse failure is
                    // only logged, then falls through to the null check below, which also ends in
                    // an empty list.
                    Logger2.error("StoryRepository", failure, ValueSupplier2(17))
                    return emptyList<Any>()
                }

                // A null or empty parse result skips mapping and returns an empty list.
                return if (repositoryData.isNullOrEmpty()) {
                    emptyList<Any>()
                } else {
                    // Only a non-empty parse result reaches mapToStories, and it is always tagged
                    // with the Discover source.
                    dataProvider.mapToStories(StoriesSource.Discover, repositoryData)
                }
            }
            17 -> {
                val viewModel = this.payload as Resettable
                val binder = viewModel.bindingInflater()
                // The inflater is read from the same object that supplied the binder, so both come
                // from one Resettable.
                val layoutInflater = viewModel.layoutInflater
                // Both casts throw unless the inflater is a StorySlidesBindingInflater and it
                // returns a SlideBinding.
                return (binder as StorySlidesBindingInflater).invoke(layoutInflater)
            }
            18 -> {
                val fragment = this.payload as StoryQuizFragment
                return fragment.getStoryFromArguments()
            }
            19 -> {
                val fragment = this.payload as StoryViewerFragment
                return fragment.getStoryArgs()
            }
            20 -> {
                val fragment = this.payload as StoryVideoFragment
                return fragment.getStoryFromArguments()
            }
            21 -> {
                val event = this.payload as ChildCreatedEvent
                return "onUiEventData: time lapse created: " + event
            }
            22 -> {
                val frame = this.payload as Frame2
                return "getFrameBitmap: " + frame
            }
            23 -> {
                val activity = this.payload as TimelapsePreviewActivity
                return activity.getTimelapseUri()
            }
            24 -> {
                val preferences = this.payload as Preferences
                // Returns the snapshot's value at the moment of the call. Later changes to the
                // flow are not seen by this result.
                return preferences.store
                    .snapshotFlow
                    .value
            }
            25 -> {
                val fragment = this.payload as ToolsFragment
                val binding = fragment.binding
                if (binding != null) {
                    binding.recycler.T()
                }

                // Unlike id 0, nothing follows the RecyclerView call, so a null binding makes this
                // branch do nothing.
                return Unit
            }
            26 -> {
                // Ids 26 to 28 each hand off to the activity's own reader and return its result
                // unchanged, so any failure comes from that reader.
                val activity = this.payload as ToolsLandingArticlesListActivity
                return activity.readArticles()
            }
            27 -> {
                val activity = this.payload as ToolsLandingArticlesTabActivity
                return activity.readContent()
            }
            28 -> {
                val activity = this.payload as ToolsLandingGroupsListActivity
                return activity.readGroups()
            }
            else -> throw IllegalStateException("DetachedLazyInvoker: no kind " + id)
        }
    }
}

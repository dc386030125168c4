/*
 * Binds list items of several kinds into one image view and one text view, with the constructor
 * used fixing type, which picks the branch of bindItem and the ids the two views come from. For a
 * video preview, bindItem looks the video up in a shared PlayerConfigCache by story type and id.
 * It shows a cached entry at once, or shows a placeholder and starts a coroutine with the key, the
 * cache and this holder. One job is kept per item view so that a rebind cancels the earlier one.
 * bindVideoPreview loads the preview image and writes the duration as mm:ss or hh:mm:ss. Symptom,
 * tools-group, lullabies-tile and topic items set the icon and the text, and symptoms also dim and
 * select by their flags.
 */
package unnamed

import android.util.LruCache
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregnancytracker.R
import com.microsoft.clarity.Clarity
import java.util.concurrent.TimeUnit

/**
 * The types of MultiTypeViewHolder3 that no file constructs (0 video preview, 4 symptom, 6 tools group, 7 lullabies tile, 8 topic title; their call sites are not in the
 * tree), moved here unchanged so that they may stay out of the build.
 */
class DetachedMultiTypeViewHolder3 : BaseViewHolder {
    /**
     * Set once by the constructor used (7, 6, 4 or 0) and read by bindItem to pick the cast and
     * the binding for each item.
     */
    val type: Int
    val imageView: ImageView
    val textView: TextView

    /**
     * Builds the type 7 holder and casts the two lookups to ImageView and TextView, so a view of
     * another class at either id throws ClassCastException here.
     */
    constructor(
        view: View,
        dispatcher: ReceiverDispatchFunction2
    ) : super(view, null) {
        this.type = 7
        view.setOnClickListener(ClickDispatcher5(3, this, dispatcher))
        val iconView = view.findViewById<View?>(R.id.icon)
        this.imageView = iconView as ImageView
        val textViewRaw = view.findViewById<View?>(R.id.text)
        this.textView = textViewRaw as TextView
    }

    constructor(view: View, handler: (RankedItem) -> Unit) : super(view, null) {
        this.type = 6
        this.imageView = view.findViewById(R.id.image)
        this.textView = view.findViewById(R.id.text)
        view.setOnClickListener(ClickDispatcher5(2, this, handler))
    }

    /**
     * Builds the type 4 holder; both views go to Clarity.maskView, each after a log entry, so
     * their contents are masked from Clarity's capture.
     */
    constructor(view: View, action: CalendarActionFunction) : super(view, null) {
        this.type = 4
        this.imageView = view.findViewById(R.id.icon)
        this.textView = view.findViewById(R.id.text)
        view.setOnClickListener(SwitchingClickListener(22, this, action))
        Logger2.log("ClarityManager", null, ClarityLogMessage(this.imageView, 2))
        Clarity.maskView(this.imageView)
        Logger2.log("ClarityManager", null, ClarityLogMessage(this.textView, 2))
        Clarity.maskView(this.textView)
    }

    constructor(
        view: View,
        dispatcher: (Any?, Any?, Any?) -> Any?
    ) : super(view, null) {
        this.type = 0
        this.imageView = view.findViewById(R.id.image)
        this.textView = view.findViewById(R.id.duration)
        view.setOnClickListener(DispatchClickListener(5, this, dispatcher))
    }

    override fun bindItem(item: ListItem5, position: Int) {
        when (this.type) {
            0 -> {
                val storyItem = item as VideoListItem
                // When PlayerConfigCache holds no instance, one is built under its lock and
                // stored, so later binds share the same cache and job map.
                val cache = PlayerConfigCache.instance ?: synchronized(PlayerConfigCache.lock) {
                    PlayerConfigCache(6).also { PlayerConfigCache.instance = it }
                }
                val storyType = storyItem.storyType
                val id = storyItem.id
                val itemView = this.itemView
                // The key joins story type and id with a colon, so story type S with id 42 gives
                // S:42.
                val key = "$storyType:$id"
                (cache.jobsByView as MutableMap<View?, kotlinx.coroutines.Job?>).remove(itemView)
                    ?.cancel(null)
                // The job left by an earlier bind of this item view has already been cancelled, so
                // a recycled view stops the previous item's work before the new key is looked up.
                val video = (cache.lruCache as LruCache<String, Video3?>).get(key)
                if (video != null) {
                    this.bindVideoPreview(video)
                } else {
                    // On a miss the holder first shows a placeholder with no preview URL and
                    // duration 0, which hides the duration label until the coroutine has run.
                    val video2 = Video3(id, storyType, null, 0L, emptyList(), emptyList(), emptyList())
                    this.bindVideoPreview(video2)
                    val job = CoroutineLauncher.launch(
                        this.coroutineScope,
                        DefaultDispatcher.INSTANCE,
                        null,
                        DispatchingSuspendLambda(storyType, id, cache, key, this, null),
                        2
                    )
                    // The job is stored under the item view so that the next bind of the same view
                    // can cancel it; the completion callback receives the cache and that view.
                    job.invokeOnCompletion(CompletionCallback(5, cache, itemView))
                    (cache.jobsByView as MutableMap<View?, kotlinx.coroutines.Job?>).put(itemView, job)
                }
            }
            4 -> {
                val symptomItem = item as SymptomItem
                val isEnabled = symptomItem.isEnabled
                val isChecked = symptomItem.isChecked
                val symptomDefinition: SymptomItem2 = symptomItem.symptom
                val textView = this.textView
                val textViewDrawable = this.imageView
                this.itemView.setEnabled(isEnabled)
                this.itemView.setSelected(isChecked)
                // A disabled symptom draws icon and text at 0.38 alpha and an enabled one at full
                // alpha; the checked flag drives selection of both the row and the text.
                val drawableAlpha = if (isEnabled) 1f else 0.38f
                textViewDrawable.setAlpha(drawableAlpha)
                ImageLoader.loadImage(
                    textViewDrawable,
                    symptomDefinition.iconUrl,
                    symptomDefinition.iconResId
                )
                textView.setAlpha(drawableAlpha)
                textView.setSelected(isChecked)
                textView.setText(symptomDefinition.name)
            }
            6 -> {
                val groupItem = item as ToolsGroupItem
                val group = groupItem.toolsGroup
                ImageLoader.loadImage(
                    this.imageView,
                    group.iconUrl,
                    R.drawable.ic_group_default
                )
                this.textView.text = group.name
            }
            7 -> {
                val lullabiesTileItem = item as LullabiesTileItem
                this.imageView.setImageResource(R.drawable.icon_tools_sleep_guide_lullabies)
                this.textView.text = lullabiesTileItem.title
            }
            8 -> {
                val titleState = item as TitleState
                val topic = titleState.topic
                this.imageView.setImageResource(topic.imageResId)
                this.textView.text = topic.title
            }
        }
    }

    fun bindVideoPreview(video: Video3) {
        val previewUrl = video.previewUrl
        val imageView = this.imageView
        ImageLoader.loadImage(
            imageView,
            previewUrl,
            modifier = PreviewRequestOptions(29),
        )
        val duration = video.duration
        val textView = this.textView
        // A duration of zero or less hides the label and leaves its text unchanged.
        textView.setVisibility(if (duration > 0L) View.VISIBLE else View.GONE)
        if (duration > 0L) {
            textView.setVisibility(View.VISIBLE)
            val context = CoroutineLauncher.contextOf(this)
            val formattedDuration = if (duration <= 0L) {
                "00:00"
            } else {
                // A duration in seconds is split into parts: 3725 gives hours 1, minutes 62 − 60 =
                // 2 and seconds 3725 − 3600 − 120 = 5, shown as 01:02:05, while 125 gives hours 0
                // and is shown as 02:05.
                val hours = duration / 3600
                val minutes = (duration / 60) - TimeUnit.HOURS.toMinutes(hours)
                val seconds =
                    (duration - TimeUnit.HOURS.toSeconds(hours)) - TimeUnit.MINUTES.toSeconds(minutes)
                if (hours > 0) {
                    val locale = context.resources.configuration
                        .getLocales()[0].stripExtensions()
                    String.format(
                        locale, "%1\$02d:%2\$02d:%3\$02d",
                        hours, minutes, seconds
                    )
                } else {
                    val locale2 = context.resources.configuration
                        .getLocales()[0].stripExtensions()
                    String.format(
                        locale2, "%1\$02d:%2\$02d",
                        minutes, seconds
                    )
                }
            }
            textView.setText(formattedDuration)
        }
    }
}

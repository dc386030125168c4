package unnamed

import android.util.LruCache
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregnancytracker.R
import com.microsoft.clarity.Clarity
import java.util.concurrent.TimeUnit

/**
 * One holder for many row layouts. The constructor sets `type`, and `type` picks the branch in
 * bindItem. The bound item must be the class that branch casts to, or the cast throws.
 */
class MultiTypeViewHolder3 : BaseViewHolder {
    val type: Int
    val imageView: ImageView
    val textView: TextView

    /**
     * Type 3: clicks are taken only on the cta view, not on the whole row.
     */
    constructor(view: View, dispatcher: Function1<Any?, Any?>) : super(view, null) {
        this.type = 3
        this.imageView = view.findViewById(R.id.image)
        this.textView = view.findViewById(R.id.description)
        view.findViewById<View>(R.id.cta)
            .setOnClickListener(ActionClickListener9(3, this, dispatcher))
    }

    /**
     * Each branch casts the item to its own class. Type 8 has no branch of its own and falls to
     * the else branch, so it must be given a TitleState.
     */
    override fun bindItem(item: ListItem5, position: Int) {
        when (this.type) {
            0 -> {
                val storyItem = item as VideoListItem
                // One cache instance is shared by all holders. It is created on first use.
                val cache = PlayerConfigCache.instance ?: synchronized(PlayerConfigCache.lock) {
                    PlayerConfigCache(6).also { PlayerConfigCache.instance = it }
                }
                val storyType = storyItem.storyType
                val id = storyItem.id
                val itemView = this.itemView
                // The key joins story type and id, for example "<storyType>:<id>". The same id
                // under two story types is cached separately.
                val key = "$storyType:$id"
                (cache.jobsByView as MutableMap<View?, kotlinx.coroutines.Job?>).remove(itemView)
                    ?.cancel(null)
                val video = (cache.lruCache as LruCache<String, Video3?>).get(key)
                if (video != null) {
                    this.bindVideoPreview(video)
                } else {
                    // On a cache miss, show a placeholder at once. It has no preview URL and zero
                    // duration, so the old image is replaced and the duration label is hidden
                    // until the fetch finishes.
                    val video2 = Video3(id, storyType, null, 0L, emptyList(), emptyList(), emptyList())
                    this.bindVideoPreview(video2)
                    val job = CoroutineLauncher.launch(
                        this.coroutineScope,
                        DefaultDispatcher.INSTANCE,
                        null,
                        DispatchingSuspendLambda(storyType, id, cache, key, this, null),
                        2
                    )
                    // Once the fetch ends (or is cancelled) the view no longer has a running job.
                    job.invokeOnCompletion { (cache.jobsByView as MutableMap<View?, kotlinx.coroutines.Job?>).remove(itemView) }
                    (cache.jobsByView as MutableMap<View?, kotlinx.coroutines.Job?>).put(itemView, job)
                }
            }
            1 -> {
                val bumpieItem = item as CalendarBumpieItem
                // Type 1: the label shows the week from the item's position, and the image is read
                // from the app's private files by its local name.
                this.textView.text = CoroutineLauncher.contextOf(this)
                    .getString(R.string.bumpies__label__week, bumpieItem.position)
                com.squareup.picasso.Picasso.get()
                    .load(CoroutineLauncher.contextOf(this).getFileStreamPath(bumpieItem.bumpie.localImageName))
                    .into(this.imageView, null)
            }
            2 -> {
                val bumpieCalendarItem = item as BumpieCalendarItem
                val bumpie = bumpieCalendarItem.bumpie
                this.textView.text = CoroutineLauncher.contextOf(this)
                    .getString(R.string.bumpies__label__week, bumpie.week)
                com.squareup.picasso.Picasso.get().load(
                    CoroutineLauncher.contextOf(this)
                        .getFileStreamPath(bumpie.localImageName)
                ).into(this.imageView, null)
            }
            3 -> {
                val babyTtcDashboardItem = item as BabyTtcDashboardItem
                val card = babyTtcDashboardItem.card
                val imageView = this.imageView
                val imageUrl = card.imageUrl
                ImageLoader.loadImage(
                    imageView,
                    imageUrl,
                    R.drawable.placeholder_daily_reads,
                    modifier = ImageRequestOptions(24),
                )
                this.textView.text = card.teaser
            }
            // Type 4: a disabled row draws both icon and text at 38% opacity, and the selected
            // state follows `isChecked`.
            4 -> {
                val symptomItem = item as SymptomItem
                val isEnabled = symptomItem.isEnabled
                val isChecked = symptomItem.isChecked
                val symptomDefinition: SymptomItem2 = symptomItem.symptom
                val textView = this.textView
                val textViewDrawable = this.imageView
                this.itemView.setEnabled(isEnabled)
                this.itemView.setSelected(isChecked)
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
            5 -> {
                val articleItem = item as ToolsArticleItem
                val article = articleItem.article
                ImageLoader.loadImage(
                    this.imageView,
                    article.imageUrl
                )
                this.textView.text = article.title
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
                // Type 7 always shows the same icon, whatever the item.
                this.imageView.setImageResource(R.drawable.icon_tools_sleep_guide_lullabies)
                this.textView.text = lullabiesTileItem.title
            }
            else -> {
                // Covers type 8 and any other type not listed above.
                val titleState = item as TitleState
                val topic = titleState.topic
                this.imageView.setImageResource(topic.imageResId)
                this.textView.text = topic.title
            }
        }
    }

    /**
     * Type 7: the whole row is clickable. The icon and text views are found by id and cast.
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

    /**
     * Type 5: the whole row is clickable.
     */
    constructor(view: View, action: Function2<*, *, *>) : super(view, null) {
        this.type = 5
        this.imageView = view.findViewById(R.id.icon)
        this.textView = view.findViewById(R.id.text)
        view.setOnClickListener(SwitchingClickListener(29, this, action))
    }

    /**
     * Type 6: the whole row is clickable.
     */
    constructor(view: View, handler: (RankedItem) -> Unit) : super(view, null) {
        this.type = 6
        this.imageView = view.findViewById(R.id.image)
        this.textView = view.findViewById(R.id.text)
        view.setOnClickListener(ClickDispatcher5(2, this, handler))
    }

    /**
     * Type 4: icon and text are masked in Clarity session recordings. Each mask is logged first.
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

    /**
     * Type 0: `textView` is the duration label of a video preview.
     */
    constructor(
        view: View,
        dispatcher: (Any?, Any?, Any?) -> Any?
    ) : super(view, null) {
        this.type = 0
        this.imageView = view.findViewById(R.id.image)
        this.textView = view.findViewById(R.id.duration)
        view.setOnClickListener(DispatchClickListener(5, this, dispatcher))
    }

    /**
     * Type 1: the image and the takeBumpie button have separate handlers. Label and image are
     * masked in Clarity recordings.
     */
    constructor(
        view: View,
        onClick: (Any?) -> Any?,
        onMessage: (Any?, Any?) -> Any?
    ) : super(view, null) {
        this.type = 1
        this.imageView = view.findViewById(R.id.image)
        this.textView = view.findViewById(R.id.label)
        this.imageView.setOnClickListener(DispatchClickListener(16, this, onClick))
        val takeBumpie = view.findViewById<TextView>(R.id.takeBumpie)
        takeBumpie.setOnClickListener(ClickHandler(this, 1, takeBumpie, onMessage))
        Logger2.log("ClarityManager", null, ClarityLogMessage(this.textView, 2))
        Clarity.maskView(this.textView)
        Logger2.log("ClarityManager", null, ClarityLogMessage(this.imageView, 2))
        Clarity.maskView(this.imageView)
    }

    /**
     * The caller chooses the type here. Type 8 uses the image/title layout with a row click. Any
     * other value uses the label/image/share layout: the image sends index 0 and share sends index
     * 1 to the same callback.
     */
    constructor(view: View, onClick: (Any?) -> Any?, type: Int) : super(view, null) {
        this.type = type
        when (type) {
            8 -> {
                this.imageView = view.findViewById(R.id.image)
                this.textView = view.findViewById(R.id.title)
                view.setOnClickListener(ClickDispatcher5(9, this, onClick))
            }
            else -> {
                val label = view.findViewById<TextView>(R.id.label)
                this.textView = label
                val image = view.findViewById<ImageView>(R.id.image)
                this.imageView = image
                image.setOnClickListener(IndexedClickListener(this, onClick, 0))
                view.findViewById<View>(R.id.share).setOnClickListener(IndexedClickListener(this, onClick, 1))
                Logger2.log("ClarityManager", null, ClarityLogMessage(label, 2))
                Clarity.maskView(label)
                Logger2.log("ClarityManager", null, ClarityLogMessage(image, 2))
                Clarity.maskView(image)
            }
        }
    }

    /**
     * `duration` is in seconds. For example, 3725 gives 1 h, 2 min, 5 s, shown as "01:02:05". 125
     * gives "02:05", since the hours part is left out when it is zero.
     */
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
        // 0 is VISIBLE and 8 is GONE. A duration of zero or less hides the label and leaves its
        // text unchanged.
        textView.setVisibility(if (duration > 0L) 0 else 8)
        if (duration > 0L) {
            textView.setVisibility(View.VISIBLE)
            val context = CoroutineLauncher.contextOf(this)
            val formattedDuration = if (duration <= 0L) {
                "00:00"
            } else {
                val hours = duration / 3600
                val minutes = (duration / 60) - TimeUnit.HOURS.toMinutes(hours)
                val seconds =
                    (duration - TimeUnit.HOURS.toSeconds(hours)) - TimeUnit.MINUTES.toSeconds(minutes)
                if (hours > 0) {
                    // The first configured locale with its extensions dropped, so an extension
                    // such as a Unicode numbering-system override does not change the formatted
                    // digits.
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

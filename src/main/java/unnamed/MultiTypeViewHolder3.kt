/*
 * Binds four row kinds into one image and one text view each: bumpie weeks from two item classes,
 * a dashboard card and a tools article. Each constructor finds the views for its layout, fixes
 * type and wires click listeners that receive this holder and a caller callback. Some constructors
 * also log and mask their views with Clarity. bindItem then reads type, loading local bumpie files
 * with Picasso and URLs with ImageLoader. Binding any type other than 1, 2, 3 or 5 throws
 * IllegalStateException.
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
 * One holder for many row layouts. The constructor sets `type`, and `type` picks the branch in
 * bindItem. The bound item must be the class that branch casts to, or the cast throws. The types
 * that no file constructs (0, 4, 6, 7 and the type-8 binding) stand in DetachedMultiTypeViewHolder3.
 */
class MultiTypeViewHolder3 : BaseViewHolder {
    /**
     * Set once in a constructor, it decides the bindItem branch and therefore the item class that
     * branch expects.
     */
    val type: Int
    /**
     * Looked up from R.id.image, except in the type-5 constructor, which uses R.id.icon.
     */
    val imageView: ImageView
    /**
     * Found as description, text, label or title, depending on the constructor.
     */
    val textView: TextView

    /**
     * Each branch casts the item to its own class.
     */
    override fun bindItem(item: ListItem5, position: Int) {
        when (this.type) {
            1 -> {
                // Type 1 labels the week with the item's position, while type 2 uses the bumpie's
                // week field.
                val bumpieItem = item as CalendarBumpieItem
                this.textView.text = CoroutineLauncher.contextOf(this)
                    .getString(R.string.bumpies__label__week, bumpieItem.position)
                // Loads the image from the app's private file storage by its local name; the null
                // callback means no load result is reported.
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
                // Its request modifier (ImageRequestOptions kind 24) stands in no file: the plain request.
                ImageLoader.loadImage(
                    imageView,
                    imageUrl,
                    R.drawable.placeholder_daily_reads,
                )
                this.textView.text = card.teaser
            }
            5 -> {
                val articleItem = item as ToolsArticleItem
                val article = articleItem.article
                // No placeholder resource is passed here, unlike the dashboard card branch.
                ImageLoader.loadImage(
                    this.imageView,
                    article.imageUrl
                )
                this.textView.text = article.title
            }
            else -> throw IllegalStateException("MultiTypeViewHolder3: no type $type")
        }
    }

    /**
     * Dashboard card row (type 3): only the cta view takes clicks, not the whole row.
     */
    constructor(view: View, dispatcher: Function1<Any?, Any?>) : super(view, null) {
        this.type = 3
        this.imageView = view.findViewById(R.id.image)
        this.textView = view.findViewById(R.id.description)
        view.findViewById<View>(R.id.cta)
            .setOnClickListener(ActionClickListener9(3, this, dispatcher))
    }

    /**
     * Tools article row (type 5): the whole item view is the click target.
     */
    constructor(view: View, action: Function2<*, *, *>) : super(view, null) {
        this.type = 5
        this.imageView = view.findViewById(R.id.icon)
        this.textView = view.findViewById(R.id.text)
        view.setOnClickListener(SwitchingClickListener(29, this, action))
    }

    /**
     * Bumpie row for CalendarBumpieItem (type 1): a tap on the image goes to onClick, and a tap on
     * the takeBumpie text goes to onMessage.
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
        // Each view is logged and then passed to Clarity.maskView, which hides its content from
        // session recordings.
        Logger2.log("ClarityManager", null, ClarityLogMessage(this.textView, 2))
        Clarity.maskView(this.textView)
        Logger2.log("ClarityManager", null, ClarityLogMessage(this.imageView, 2))
        Clarity.maskView(this.imageView)
    }

    /**
     * The caller picks the type. Type 8 uses a title view and a whole-row click; any other value,
     * such as 2 for BumpieCalendarItem, gets the label, image and share layout.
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
                // The two listeners differ only by index, 0 for the image and 1 for the share
                // button.
                image.setOnClickListener(IndexedClickListener(this, onClick, 0))
                view.findViewById<View>(R.id.share).setOnClickListener(IndexedClickListener(this, onClick, 1))
                Logger2.log("ClarityManager", null, ClarityLogMessage(label, 2))
                Clarity.maskView(label)
                Logger2.log("ClarityManager", null, ClarityLogMessage(image, 2))
                Clarity.maskView(image)
            }
        }
    }
}

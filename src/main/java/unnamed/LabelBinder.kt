/*
 * Binds twelve item layouts with one view-holder class: each constructor sets a fixed kind, looks
 * up that layout's views, wires click listeners for most kinds and stores what binding needs in
 * the untyped slots primary, secondary and tertiary. bindItem switches on kind, casts the item to
 * that kind's cell model and casts each slot back to the type its constructor stored, so a slot's
 * meaning depends on kind. Kinds 6, 10 and 3 also mask views with Clarity. Only the week-header
 * kind needs work on recycle, where it unhooks its scroll view from the shared
 * ScrollSyncController.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.microsoft.clarity.Clarity
import java.time.format.TextStyle
import java.util.Locale

/**
 * View holder shared by several item layouts; [kind] tells which layout it binds
 * and what [primary], [secondary] and [tertiary] hold.
 */
class LabelBinder : BaseViewHolder {
    /**
     * Fixed per constructor (0 to 11); bindItem and onViewRecycled branch on it, and kind 11
     * reaches bindItem's else branch.
     */
    @JvmField
    val kind: Int

    /**
     * Set once per constructor; depending on kind it holds a view, a listener, a URL, a binding or
     * the ScrollSyncController, so every read must cast to what that kind's constructor stored.
     */
    @JvmField
    val primary: Any?

    @JvmField
    val tertiary: Any?

    @JvmField
    var secondary: Any? = null

    /**
     * Week header row (kind 11): primary is the ScrollSyncController shared with other rows,
     * tertiary the layout binding, secondary the seven day views in order.
     */
    constructor(
        itemView: View,
        scrollSync: ScrollSyncController,
    ) : super(itemView, null) {
        kind = 11
        primary = scrollSync
        // Each required view is looked up by ID, and a missing one fails construction with
        // missingViewError rather than later with a bare cast error.
        val day1 = ViewBindingUtils.findChildViewById(itemView, R.id.day1) as TextView?
            ?: throw missingViewError(itemView, R.id.day1)
        val day2 = ViewBindingUtils.findChildViewById(itemView, R.id.day2) as TextView?
            ?: throw missingViewError(itemView, R.id.day2)
        val day3 = ViewBindingUtils.findChildViewById(itemView, R.id.day3) as TextView?
            ?: throw missingViewError(itemView, R.id.day3)
        val day4 = ViewBindingUtils.findChildViewById(itemView, R.id.day4) as TextView?
            ?: throw missingViewError(itemView, R.id.day4)
        val day5 = ViewBindingUtils.findChildViewById(itemView, R.id.day5) as TextView?
            ?: throw missingViewError(itemView, R.id.day5)
        val day6 = ViewBindingUtils.findChildViewById(itemView, R.id.day6) as TextView?
            ?: throw missingViewError(itemView, R.id.day6)
        val day7 = ViewBindingUtils.findChildViewById(itemView, R.id.day7) as TextView?
            ?: throw missingViewError(itemView, R.id.day7)
        val dayHeadersScrollView = ViewBindingUtils.findChildViewById(itemView, R.id.dayHeadersScrollView) as HorizontalScrollView?
            ?: throw missingViewError(itemView, R.id.dayHeadersScrollView)
        val labelSpacePlaceholder = ViewBindingUtils.findChildViewById(itemView, R.id.labelSpacePlaceholder) as Space?
            ?: throw missingViewError(itemView, R.id.labelSpacePlaceholder)
        tertiary = LayoutBinding3(
            itemView as LinearLayout,
            day1,
            day2,
            day3,
            day4,
            day5,
            day6,
            day7,
            dayHeadersScrollView,
            labelSpacePlaceholder
        )
        // The list order matters: bindItem gives index i the day firstDay plus i, so day1 shows
        // firstDay itself.
        secondary = listOf(day1, day2, day3, day4, day5, day6, day7)
    }

    /**
     * Theme row (kind 1): image, name and current-theme toggle go into primary, secondary and
     * tertiary.
     */
    constructor(
        itemView: View,
        themeListener: ThemeSelectionListener,
    ) : super(itemView, null) {
        kind = 1
        primary = itemView.findViewById<ImageView>(R.id.image)
        secondary = itemView.findViewById<TextView>(R.id.themeName)
        tertiary = itemView.findViewById<CompoundButton>(R.id.isCurrentTheme)
        // Both the whole row and the toggle report clicks to the same listener, so tapping the
        // toggle directly is also handled.
        itemView.setOnClickListener(ThemeClickHandler(this, themeListener, 0))
        (tertiary as View).setOnClickListener(ThemeClickHandler(this, themeListener, 1))
    }

    /**
     * Hero row with a call-to-action button (kind 4): tertiary keeps the tracker, secondary the
     * image view, primary the image URL.
     */
    constructor(
        itemView: View,
        ctaListener: CtaClickListener,
        ctaTracker: CtaTracker,
    ) : super(itemView, null) {
        kind = 4
        tertiary = ctaTracker
        secondary = itemView.findViewById<ImageView>(R.id.image)
        // The URL comes from a string resource at construction, so bindItem loads the same image
        // for every item of this kind.
        val heroImageUrl: String = ViewHolders.contextOf(this).getString(R.string.aged_out_hero_image_url)
        primary = heroImageUrl
        itemView.findViewById<View>(R.id.cta).setOnClickListener(SharedClickListener(2, this, ctaListener))
    }

    /**
     * Note row (kind 6): secondary is the label, primary the time and tertiary the text view; tap
     * and long press go to separate listeners.
     */
    constructor(
        itemView: View,
        clickListener: LogEntryListener,
        longClickListener: LogEntryListener,
    ) : super(itemView, null) {
        kind = 6
        val label = itemView.findViewById<TextView>(R.id.label)
        secondary = label
        primary = itemView.findViewById<TextView>(R.id.time)
        tertiary = itemView.findViewById<TextView>(R.id.text)
        itemView.setOnClickListener(ForwardingClickListener(8, clickListener))
        itemView.setOnLongClickListener(ForwardingLongClickListener(longClickListener, 1))

        // Each of the three text views is masked with Clarity, with a log call before each
        // masking.
        Logger.log("ClarityManager", null, ViewTask(label, 2))
        Clarity.maskView(label)
        Logger.log("ClarityManager", null, ViewTask(primary as View, 2))
        Clarity.maskView(primary as View)
        Logger.log("ClarityManager", null, ViewTask(tertiary as View, 2))
        Clarity.maskView(tertiary as View)
    }

    /**
     * Image row (kind 9): only the two listeners and the image view are kept; bindItem passes the
     * holder itself to the image load listener.
     */
    constructor(
        itemView: View,
        firstListener: ImageItemListener,
        secondListener: ImageItemListener,
    ) : super(itemView, null) {
        kind = 9
        primary = firstListener
        tertiary = secondListener
        val image: View = itemView.findViewById(R.id.image)
        secondary = image as ImageView
    }

    /**
     * Notes header row (kind 7): secondary is the headline, primary the description and tertiary
     * the add-note button.
     */
    constructor(
        itemView: View,
        entryListener: EntryActionListener,
    ) : super(itemView, null) {
        kind = 7
        secondary = itemView.findViewById<TextView>(R.id.headline)
        primary = itemView.findViewById<TextView>(R.id.description)
        tertiary = itemView.findViewById<MaterialButton>(R.id.addNoteButton)
        (tertiary as View).setOnClickListener(SharedClickListener(13, entryListener, this))
    }

    /** [overloadMarker] only tells this overload apart from the one above. */
    constructor(
        itemView: View,
        entryListener: EntryActionListener,
        overloadMarker: Byte,
    ) : super(itemView, null) {
        // Timelapse card (kind 10): primary is the listener, tertiary the binding; secondary stays
        // null until the first bind.
        kind = 10
        primary = entryListener
        // The play icon is only required to exist; it is not stored and bindItem never touches it.
        ViewBindingUtils.findChildViewById(itemView, R.id.image_view_play_icon) as ImageView?
            ?: throw missingViewError(itemView, R.id.image_view_play_icon)
        val thumbnail = ViewBindingUtils.findChildViewById(itemView, R.id.image_view_thumbnail) as ImageView?
            ?: throw missingViewError(itemView, R.id.image_view_thumbnail)
        val creationDate = ViewBindingUtils.findChildViewById(itemView, R.id.text_view_creation_date) as TextView?
            ?: throw missingViewError(itemView, R.id.text_view_creation_date)
        val title = ViewBindingUtils.findChildViewById(itemView, R.id.text_view_title) as TextView?
            ?: throw missingViewError(itemView, R.id.text_view_title)
        val card = itemView as MaterialCardView
        tertiary = ViewBindingTrio(card, thumbnail, creationDate, title, 29)
        // The click handler gets the holder itself, and the card as a whole is masked with Clarity
        // just below.
        card.setOnClickListener(HolderClickListener(this, 25))
        Logger.log("ClarityManager", null, ViewTask(card, 2))
        Clarity.maskView(card)
    }

    /**
     * Disclaimer row (kind 0): primary is the optional link URL, tertiary the link-click callback,
     * secondary the text view.
     */
    constructor(
        itemView: View,
        linkUrl: String?,
        onLinkClick: Function2<*, *, *>,
    ) : super(itemView, null) {
        kind = 0
        primary = linkUrl
        tertiary = onLinkClick
        val disclaimerText = itemView.findViewById<TextView>(R.id.disclaimerText)
        secondary = disclaimerText
        // LinkMovementMethod is what lets the clickable span added in bindItem respond to taps.
        disclaimerText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Text row (kind 5): onClick may be null and is handed on to the row's click listener as is;
     * primary is the link callback.
     */
    constructor(
        itemView: View,
        onClick: Function0<*>?,
        onLinkClick: Function3<*, *, *, *>,
    ) : super(itemView, null) {
        kind = 5
        primary = onLinkClick
        secondary = itemView.findViewById<TextView>(R.id.label)
        val text = itemView.findViewById<TextView>(R.id.text)
        // The text gets HTML with links in bindItem, which only react to taps with this movement
        // method.
        text.movementMethod = LinkMovementMethod.getInstance()
        tertiary = text
        itemView.setOnClickListener(ForwardingClickListener(7, onClick))
    }

    /**
     * Option row (kind 2): primary and tertiary keep the two listeners, secondary the binding of
     * checkbox, show-now link and title.
     */
    constructor(
        itemView: View,
        onOptionClick: Function1<*, *>,
        optionListener: OptionListener,
    ) : super(itemView, null) {
        kind = 2
        primary = onOptionClick
        tertiary = optionListener
        val checkBox = ViewBindingUtils.findChildViewById(itemView, R.id.check_box) as MaterialCheckBox?
            ?: throw missingViewError(itemView, R.id.check_box)
        val showNow = ViewBindingUtils.findChildViewById(itemView, R.id.tv_show_now) as MaterialTextView?
            ?: throw missingViewError(itemView, R.id.tv_show_now)
        val title = ViewBindingUtils.findChildViewById(itemView, R.id.tv_title) as TextView?
            ?: throw missingViewError(itemView, R.id.tv_title)
        secondary = ViewBindingTrio(itemView as ConstraintLayout, checkBox, showNow, title, 17)
    }

    /**
     * Article card (kind 3): the base class gets a HolderCallback only when withCallback is true;
     * clickTarget picks which view of the row takes clicks.
     */
    constructor(
        itemView: View,
        onItemClick: Function2<*, *, *>,
        callbackAction: Function2<*, *, *>,
        withCallback: Boolean,
        clickTarget: (View) -> View,
    ) : super(itemView, if (withCallback) HolderCallback(callbackAction) else null) {
        kind = 3
        secondary = itemView.findViewById<TextView>(R.id.title)
        primary = itemView.findViewById<ImageView>(R.id.image)
        // tertiary is a lazily created value built from the row view; bindItem for this kind does
        // not read it.
        tertiary = lazy(ViewTask(itemView, 5))
        // Clips the row's content to its outline, so the image follows the background's shape.
        itemView.clipToOutline = true
        clickTarget(itemView).setOnClickListener(ItemClickListener(27, this, onItemClick))

        Logger.log("ClarityManager", null, ViewTask(itemView, 2))
        Clarity.maskView(itemView)
    }

    /**
     * Offer row (kind 8): the root must be a FrameLayout; primary is the binding, tertiary and
     * secondary the link listeners for the legal text and the disclaimer.
     */
    constructor(
        binding: ViewBindingGroup,
        firstLinkListener: LegalLinkListener,
        secondLinkListener: LegalLinkListener,
        offerClickListener: OfferClickListener,
        callback: HolderCallback?,
    ) : super(binding.root as FrameLayout, callback) {
        kind = 8
        primary = binding
        tertiary = firstLinkListener
        secondary = secondLinkListener
        (binding.fourth as MaterialButton).setOnClickListener(OfferButtonClickListener(1, this, offerClickListener))
        (binding.first as TextView).movementMethod = LinkMovementMethod.getInstance()
        (binding.second as TextView).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Relies on item matching kind: each branch casts item to one cell model and throws
     * ClassCastException if a different model reaches this holder.
     */
    override fun bindItem(item: ListItem5, position: Int) {
        when (kind) {
            0 -> {
                item as PlainCellVm
                // Without a URL the disclaimer stays plain text; with one it becomes a single
                // clickable span over the whole string, since builder starts empty and start is 0.
                var disclaimer: CharSequence = ViewHolders.contextOf(this).getString(R.string.native_article__disclaimer__text)
                val textView = secondary as TextView
                val template = ViewHolders.contextOf(this).getString(R.string.native_article__disclaimer__template)
                val url = primary as String?
                if (!url.isNullOrEmpty()) {
                    val builder = SpannableStringBuilder()
                    val span = CallbackClickableSpan(url, null, null, tertiary as Function2<*, *, *>)
                    val start = builder.length
                    builder.append(disclaimer)
                    builder.setSpan(span, start, builder.length, 17)
                    disclaimer = SpannedString(builder)
                }
                // expandTemplate puts the disclaimer, spans kept, in place of ^1 in the template,
                // so the link covers just the disclaimer and not the words around it.
                textView.text = TextUtils.expandTemplate(template, disclaimer)
            }

            1 -> {
                val cell = item as ThemeCellVm
                val image = primary as ImageView
                val theme = cell.theme
                ImageLoader.loadImage(image, theme.image)
                (secondary as TextView).text = theme.name
                (tertiary as CompoundButton).isChecked = cell.isCurrent
            }

            2 -> {
                val cell = item as OptionCellVm
                val binding = secondary as ViewBindingTrio
                val titleView = binding.third as TextView
                val checkBox = binding.first as MaterialCheckBox
                val option = cell.option
                titleView.text = option.title
                (binding.third as TextView).setOnClickListener(OptionRowClickListener(this, cell, 0))

                // The show-now view's current text is read back, given link colour over its full
                // length and set again, so the label's wording stays whatever the layout holds.
                val showNow = binding.second as MaterialTextView
                val text = showNow.text
                val context = ViewHolders.contextOf(this)
                val builder = SpannableStringBuilder()
                val span = LinkSpan(context, ContextCompat.getColor(context, R.color.colorLink))
                val start = builder.length
                builder.append(text)
                builder.setSpan(span, start, builder.length, 17)
                showNow.text = SpannedString(builder)
                // The link is hidden when option.link is blank.
                showNow.visibility = if (!option.link.isBlank()) View.VISIBLE else View.GONE
                // Title, link and checkbox each get their own listener for the same cell, so
                // clicking the title and clicking the checkbox are told apart.
                showNow.setOnClickListener(OptionRowClickListener(this, cell, 1))

                checkBox.isChecked = option.isChecked
                checkBox.setOnClickListener(OptionRowClickListener(this, cell, 2))
            }

            3 -> {
                val cell = item as ArticleCellVm
                val title = secondary as TextView
                val article = cell.article
                title.text = article.title
                val image = primary as ImageView
                ImageLoader.loadImage(
                    image,
                    article.imageUrl,
                    R.drawable.placeholder_daily_reads,
                    null,
                    null,
                    BoundImageCallback(19, cell, this),
                    124
                )
            }

            4 -> {
                item as PlainCellVm
                val image = secondary as ImageView
                ImageLoader.loadImage(
                    image,
                    primary as String,
                    R.drawable.placeholder_daily_reads,
                    null,
                    null,
                    DefaultImageCallback(23),
                    124
                )
            }

            5 -> {
                val cell = item as TextCellVm
                val label = secondary as TextView
                val labelText = cell.label
                // A blank label hides the view but its text is still set, so the view never keeps
                // text from an earlier item.
                label.visibility = if (!labelText.isBlank()) View.VISIBLE else View.GONE
                label.text = labelText
                (tertiary as TextView).text = HtmlText.parse(cell.content.text, TextLinkCallback(1, this, cell))
            }

            6 -> {
                // The calendar day's note row: its key as the label, the note's time and text (as
                // LoggedSymptomViewHolder binds the symptoms row's same label, time and text views).
                val cell = item as CalendarEventNoteItem
                (secondary as TextView).text = cell.noteKey
                val time = primary as TextView
                val entry = cell.noteData
                // The UTC target date is turned into local time before formatting;
                // formatOptionalTime takes the converted value.
                time.text = AppHelpers.formatOptionalTime(MiscHelpers.utcToLocal(entry.targetDateUtc))
                (tertiary as TextView).text = entry.text
            }

            7 -> {
                val cell = item as NotesHeaderCellVm
                val description = primary as TextView
                val header = cell.header
                val headline = secondary as TextView
                val descriptionText = header.description
                headline.text = header.headline
                // Headline and description each hide on null or empty text, and the add-note
                // button only shows when the header allows adding notes.
                headline.visibility = if (!header.headline.isNullOrEmpty()) View.VISIBLE else View.GONE
                description.text = descriptionText
                description.visibility = if (!descriptionText.isNullOrEmpty()) View.VISIBLE else View.GONE
                val addNoteButton: View = tertiary as MaterialButton
                addNoteButton.visibility = if (header.canAddNote) View.VISIBLE else View.GONE
            }

            8 -> {
                val cell = item as OfferCellVm
                val binding = primary as ViewBindingGroup
                val subtitle = binding.third as TextView
                val offer = cell.offer
                val subtitleText = offer.subtitle
                subtitle.visibility = if (!subtitleText.isNullOrEmpty()) View.VISIBLE else View.GONE
                subtitle.text = subtitleText
                val button = binding.fourth as MaterialButton
                button.text = offer.buttonText
                // While loading, the button is disabled and shows its loading state, so a second
                // tap cannot start another request.
                val loading = cell.isLoading
                button.isEnabled = !loading
                ButtonLoading.setLoading(button, loading)
                // The legal text uses the first link listener and the disclaimer the second;
                // bindLabel hides either view when its label is null or empty.
                bindLabel(binding.first as TextView, offer, offer.legalText, tertiary as Function2<*, *, *>)
                bindLabel(binding.second as TextView, offer, offer.disclaimer, secondary as Function2<*, *, *>)
            }

            9 -> {
                val cell = item as ImageCellVm
                // The load listener gets the holder itself, not only the image view.
                ImagePipeline.get().load(cell.photo.image.url).into(secondary as ImageView, ImageLoadListener(this))
            }

            10 -> {
                val cell = item as TimelapseCellVm
                val timelapse = cell.timelapse
                // The bound timelapse replaces secondary on each bind, so after binding it holds
                // the latest item rather than null.
                secondary = timelapse
                val createdOn = DateFormatter.format(timelapse.createdAt)
                val binding = tertiary as ViewBindingTrio
                (binding.third as TextView).text = timelapse.title
                (binding.second as TextView).text =
                    itemView.context.getString(R.string.timelapse_created_on_date, createdOn)
                val fileName = timelapse.fileName
                // The thumbnail path comes from the timelapse's file name under TimelapseFiles'
                // folder.
                val absolutePath = TimelapseFiles.getFile(itemView.context, fileName).absolutePath
                val thumbnail = binding.first as ImageView
                if (absolutePath != null) {
                    ImageLoader.loadPath(absolutePath, thumbnail)
                } else {
                    thumbnail.setImageResource(R.drawable.placeholder_image)
                }
            }

            else -> {
                // Reached only by kind 11, as every other kind has its own branch.
                val cell = item as WeekHeaderCellVm
                val binding = tertiary as LayoutBinding3
                (secondary as List<*>).forEachIndexed { index, dayView ->
                    (dayView as TextView).text = cell.firstDay.plus(index.toLong())
                        .getDisplayName(TextStyle.NARROW, Locale.getDefault())
                }
                // The placeholder takes the label column's width so the day headers line up with
                // the columns below; reassigning layoutParams makes the view lay out again with
                // the new width.
                val placeholder: View = binding.second as Space
                val layoutParams = placeholder.layoutParams as ViewGroup.LayoutParams
                layoutParams.width = cell.labelWidth
                placeholder.layoutParams = layoutParams
                (primary as ScrollSyncController).attach(binding.first as HorizontalScrollView)
            }
        }
    }

    /**
     * Calls super for every kind; kind 11 then also removes its scroll view's entries from the
     * shared controller.
     */
    override fun onViewRecycled() {
        when (kind) {
            11 -> {
                super.onViewRecycled()
                val scrollSync = primary as ScrollSyncController
                // Each bind attaches this scroll view to the controller again, so without this
                // removal a recycled row would stay listed and keep being synced.
                val scrollView = (tertiary as LayoutBinding3).first as HorizontalScrollView
                (scrollSync.listeners as ArrayList<Any?>).removeAll(ScrollViewMatcher(scrollView, 0))
            }

            else -> super.onViewRecycled()
        }
    }

    companion object {
        /**
         * Builds the offer label from HTML in the secondary text colour with a 1 dp value
         * converted to pixels, routing link taps with the offer to onLinkClick.
         */
        @JvmStatic
        fun bindLabel(
            textView: TextView,
            offer: Offer,
            label: Label?,
            onLinkClick: Function2<*, *, *>,
        ) {
            // A null label gives a null text with no HtmlHelper call.
            val charSequence: SpannedString? = label?.let {
                HtmlHelper.base(
                    it,
                    ContextCompat.getColor(textView.context, R.color.colorOnBackgroundSecondary),
                    Dimensions.dpToPx(1.0f, textView.context),
                    OfferLinkClickHandler(16, onLinkClick, offer)
                )
            }

            // Null or zero-length text hides the view; the text is set either way, so a recycled
            // view shows no earlier label.
            textView.visibility = if (charSequence != null && charSequence.length != 0) View.VISIBLE else View.GONE
            textView.text = charSequence
        }

        /**
         * The message names the missing view by its resource name, for example one ending in
         * id/day1.
         */
        private fun missingViewError(view: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}

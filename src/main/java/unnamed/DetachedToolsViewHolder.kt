/*
 * Binds one of three home module layouts, with viewType fixed by the constructor that ran: 0 shows
 * four symptom tiles with save and see-more buttons, 1 shows two featured tool cards and a button,
 * and 2 shows a promo banner. Each constructor looks up its child views, sending any missing one
 * to missingView. It keeps a binding object in binding or payload and wires listeners that read
 * the bound item at click time. bindItem then fills those views from the list item of the matching
 * type. The companion helpers handle symptoms, cards and selection for both binding and clicks.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import java.util.Locale

/**
 * The viewTypes of ToolsViewHolder that no file builds (0: symptoms, 1: featured tools, 2: promo): their
 * constructors, binding and actions, kept here unchanged, out of the build, until a caller needs them
 * (ToolsViewHolder keeps the report birth module, viewType 3, and the keys and impressions of all four).
 */
class DetachedToolsViewHolder : BaseViewHolder, TrackableModule {


    /**
     * bindItem casts the list item and views by this value, so an item of another type throws
     * ClassCastException.
     */
    @JvmField
    val viewType: Int
    /**
     * Only viewType 1's button calls it, from its click listener. The other constructors just
     * store it.
     */
    @JvmField
    val titleProvider: Function0<*>
    /**
     * openCard casts this to (String) -> Unit and calls it with the card title. viewType 0 stores
     * onCardOpened here, 1 stores onToolClick and 2 stores a PromoActionHandler.
     */
    @JvmField
    val clickCallback: Function<*>
    /**
     * Holds a LayoutBinding2 for viewType 0, the subtitle function for 1 and an AnswersBinding for
     * 2. payload holds the module key for 0, the LayoutBinding3 for 1 and the sanitized promo
     * title for 2.
     */
    @JvmField
    val binding: Any?
    @JvmField
    var payload: Any? = null

    constructor(
        view: View,
        onSymptomClick: (Symptom) -> Unit,
        onSaveClick: (List<Symptom>) -> Unit,
        onSeeMoreClick: (SymptomsModuleItem) -> Unit,
        titleProvider: () -> String,
        module: String,
        onCardOpened: (String) -> Unit
    ) : super(view, null) {
        this.viewType = 0
        this.titleProvider = titleProvider
        this.clickCallback = onCardOpened

        // Each lookup that returns null goes to missingView, so a layout missing any of these ids
        // fails while the holder is built rather than during binding.
        val compliance = ViewBindingUtils.findChildViewById(view, R.id.compliance) as TextView?
            ?: missingView(view, R.id.compliance)
        val save = ViewBindingUtils.findChildViewById(view, R.id.save) as MaterialButton?
            ?: missingView(view, R.id.save)
        val seeMore = ViewBindingUtils.findChildViewById(view, R.id.seeMore) as MaterialButton?
            ?: missingView(view, R.id.seeMore)
        val symptom1 = SymptomItemBinding.bind(
            ViewBindingUtils.findChildViewById(view, R.id.symptom1) ?: missingView(view, R.id.symptom1)
        )
        val symptom2 = SymptomItemBinding.bind(
            ViewBindingUtils.findChildViewById(view, R.id.symptom2) ?: missingView(view, R.id.symptom2)
        )
        val symptom3 = SymptomItemBinding.bind(
            ViewBindingUtils.findChildViewById(view, R.id.symptom3) ?: missingView(view, R.id.symptom3)
        )
        val symptom4 = SymptomItemBinding.bind(
            ViewBindingUtils.findChildViewById(view, R.id.symptom4) ?: missingView(view, R.id.symptom4)
        )
        // Looked up only so that a layout without the Flow fails here. The result is not kept.
        ViewBindingUtils.findChildViewById(view, R.id.symptoms) as Flow?
            ?: missingView(view, R.id.symptoms)

        this.binding = LayoutBinding2(
            view as ConstraintLayout, compliance, save, seeMore, symptom1, symptom2, symptom3, symptom4
        )
        // Formatted with Locale.US so the key reads calendar_module_ followed by sanitizeName's
        // output whatever the device locale.
        payload = String.format(Locale.US, "calendar_module_%s", sanitizeName(module))

        // One listener serves all four tiles. It reads the Symptom that bindSymptom stored as the
        // tile's tag, so an empty tile with a null tag ignores taps.
        val symptomClick = View.OnClickListener { v -> (v.tag as? Symptom)?.let(onSymptomClick) }
        symptom1.root.setOnClickListener(symptomClick)
        symptom2.root.setOnClickListener(symptomClick)
        symptom3.root.setOnClickListener(symptomClick)
        symptom4.root.setOnClickListener(symptomClick)

        // Needed for link spans in the compliance text to react to taps.
        compliance.movementMethod = LinkMovementMethod.getInstance()
        // Default message
        compliance.text = buildComplianceText(compliance.context, null)
        // Save and see-more read item at click time, so they act on whichever SymptomsModuleItem
        // is bound then and do nothing before the first bind.
        save.setOnClickListener {
            (item as SymptomsModuleItem?)?.let { onSaveClick(selectedSymptoms(it)) }
        }
        seeMore.setOnClickListener {
            (item as SymptomsModuleItem?)?.let { onSeeMoreClick(it) }
        }
        // Replaces the text set two lines above with one built from the holder's context and a
        // callback that passes a label to trackSymptom.
        compliance.text = buildComplianceText(contextOf(this)) { label: String -> trackSymptom(label) }

        symptom1.root.applyState()
        symptom2.root.applyState()
        symptom3.root.applyState()
        symptom4.root.applyState()
    }

    constructor(
        view: View,
        titleProvider: () -> Unit,
        subtitleProvider: () -> String,
        onToolClick: (String) -> Unit,
        onLoyaltyCharmClick: (View, Card) -> Unit
    ) : super(view, null) {
        // Roles swap for this type: binding holds subtitleProvider, and the view binding goes into
        // payload.
        this.viewType = 1
        this.titleProvider = titleProvider
        this.binding = subtitleProvider
        this.clickCallback = onToolClick

        val button = ViewBindingUtils.findChildViewById(view, R.id.button) as MaterialButton?
            ?: missingView(view, R.id.button)
        // take_break_title and title are looked up only so that a layout missing them fails here.
        ViewBindingUtils.findChildViewById(view, R.id.take_break_title) as MaterialTextView?
            ?: missingView(view, R.id.take_break_title)
        ViewBindingUtils.findChildViewById(view, R.id.title) as MaterialTextView?
            ?: missingView(view, R.id.title)
        val toolItem1 = LayoutBinding.bind(
            ViewBindingUtils.findChildViewById(view, R.id.toolItem1) ?: missingView(view, R.id.toolItem1)
        )
        val toolItem2 = LayoutBinding.bind(
            ViewBindingUtils.findChildViewById(view, R.id.toolItem2) ?: missingView(view, R.id.toolItem2)
        )

        payload = LayoutBinding3(view as ConstraintLayout, button, toolItem1, toolItem2, 10)
        // Card taps read the Card that bindCard stored under view_tag_item_bound, so a tile with
        // no bound card ignores them. A root tap opens the card, and a footer tap goes to
        // onLoyaltyCharmClick with the tapped view.
        toolItem1.root.setOnClickListener {
            (toolItem1.root.getTag(R.id.view_tag_item_bound) as? Card)?.let { openCard(it) }
        }
        toolItem1.footer.setOnClickListener { v ->
            (toolItem1.root.getTag(R.id.view_tag_item_bound) as? Card)?.let { onLoyaltyCharmClick(v, it) }
        }
        toolItem2.root.setOnClickListener {
            (toolItem2.root.getTag(R.id.view_tag_item_bound) as? Card)?.let { openCard(it) }
        }
        toolItem2.footer.setOnClickListener { v ->
            (toolItem2.root.getTag(R.id.view_tag_item_bound) as? Card)?.let { onLoyaltyCharmClick(v, it) }
        }
        // Invokes the () -> Unit this constructor stored and discards its result.
        button.setOnClickListener {
            this.titleProvider.invoke()
        }
    }

    constructor(
        view: View,
        onCardClick: PromoCallback,
        onItemViewed: PromoCallback,
        onToolClick: PromoActionHandler,
        titleProvider: ValueProvider
    ) : super(view, null) {
        this.viewType = 2
        this.clickCallback = onToolClick
        this.titleProvider = titleProvider

        val imageMicrophone = ViewBindingUtils.findChildViewById(view, R.id.imageMicrophone) as ImageView?
            ?: missingView(view, R.id.imageMicrophone)
        val promoButton = ViewBindingUtils.findChildViewById(view, R.id.promoButton) as MaterialButton?
            ?: missingView(view, R.id.promoButton)
        val promoImage = ViewBindingUtils.findChildViewById(view, R.id.promoImage) as ShapeableImageView?
            ?: missingView(view, R.id.promoImage)
        val promoTitle = ViewBindingUtils.findChildViewById(view, R.id.promoTitle) as TextView?
            ?: missingView(view, R.id.promoTitle)

        this.binding = AnswersBinding(view as FrameLayout, imageMicrophone, promoButton, promoImage, promoTitle)
        // Starts empty and is replaced by the sanitized promo title on each bind.
        this.payload = ""

        // All four promo views share this listener. It does nothing until an item is bound, and
        // then reports the promo as viewed before calling onCardClick.
        val priorPromoClick = View.OnClickListener {
            val promoItem = item as PromoModuleItem? ?: return@OnClickListener
            onItemViewed(promoItem.promo)
            onCardClick(promoItem.promo)
        }
        imageMicrophone.setOnClickListener(priorPromoClick)
        promoTitle.setOnClickListener(priorPromoClick)
        promoImage.setOnClickListener(priorPromoClick)
        promoButton.setOnClickListener(priorPromoClick)
    }

    override fun bindItem(listItem: ModuleListItem, position: Int) {
        when (viewType) {
            0 -> {
                val symptomsItem = listItem as SymptomsModuleItem
                val uiBinding = binding as LayoutBinding2
                // Overwritten five lines below, where the second assignment decides. Save is
                // enabled only if some tag matches a symptom anywhere in the item's list. For
                // example, tags [7] with no symptom of id 7 leaves it disabled.
                uiBinding.firstView.isEnabled = symptomsItem.tags.isNotEmpty()
                // Positions past the list's end give null, which bindSymptom shows as an empty
                // tile.
                bindSymptom(uiBinding.secondView, symptomsItem.symptoms.getOrNull(0), symptomsItem.tags)
                bindSymptom(uiBinding.thirdView, symptomsItem.symptoms.getOrNull(1), symptomsItem.tags)
                bindSymptom(uiBinding.fourthView, symptomsItem.symptoms.getOrNull(2), symptomsItem.tags)
                bindSymptom(uiBinding.fifthView, symptomsItem.symptoms.getOrNull(3), symptomsItem.tags)
                uiBinding.firstView.isEnabled = selectedSymptoms(symptomsItem).isNotEmpty()
            }
            1 -> {
                val toolsItem = listItem as FeaturedToolsItem
                val cards1 = toolsItem.cards
                val card1 = cards1.getOrNull(0)
                val uiBinding = payload as LayoutBinding3
                // INVISIBLE rather than GONE keeps the empty tile's space, so the second card does
                // not shift.
                if (card1 == null) {
                    uiBinding.first.root.visibility = View.INVISIBLE
                } else {
                    uiBinding.first.root.visibility = View.VISIBLE
                    bindCard(toolsItem, uiBinding.first, card1)
                }

                val card2 = cards1.getOrNull(1)
                if (card2 == null) {
                    uiBinding.second.root.visibility = View.INVISIBLE
                } else {
                    uiBinding.second.root.visibility = View.VISIBLE
                    bindCard(toolsItem, uiBinding.second, card2)
                }
            }
            2 -> {
                val promoModuleItem = listItem as PromoModuleItem
                val uiBinding = binding as AnswersBinding
                val promoItem = promoModuleItem.promo

                uiBinding.promoTitle.text = promoItem.title
                // Keeps payload equal to the current promo's sanitized title on every rebind.
                payload = sanitizeName(promoItem.title)

                ImageLoading.loadImage(uiBinding.promoImage, promoItem.thumbnail)

                uiBinding.promoButton.apply {
                    // The button is hidden when catText is empty or only whitespace.
                    visibility = if (promoItem.catText.isBlank()) View.GONE else View.VISIBLE
                    text = promoItem.catText
                }
            }
            else -> {
                // Binds nothing and only casts, so an item of any other type throws
                // ClassCastException.
                listItem as ReportBirthItem
            }
        }
    }


    /**
     * Open a tool
     */
    @Suppress("UNCHECKED_CAST")
    fun openCard(card: Card) {
        // Does nothing when no activity is found from the holder's context or when targetUrl is
        // null or empty. Otherwise it routes the deep link and then reports the card title through
        // clickCallback.
        val activity = findActivity(contextOf(this))
        if (activity != null) {
            val targetUrl = card.targetUrl
            if (targetUrl != null && targetUrl.isNotEmpty()) {
                DeepLinkUtils.routeDeepLink(activity, targetUrl, null)
                (clickCallback as (String) -> Unit).invoke(card.title)
            }
        }
    }

    /**
     * Does nothing until an item is bound. Otherwise it logs a Symptoms tap with the label and the
     * item's content and user segment ids, filling the four remaining fields with "N/A".
     */
    fun trackSymptom(label: String) {
        val symptomsItem = item as SymptomsModuleItem?
        if (symptomsItem != null) {
            val dateRange = symptomsItem.dateRange
            trackHomeScreenTap(
                "Symptoms",
                label,
                dateRange.contentSegment.id,
                dateRange.userSegment.id,
                "N/A",
                "N/A",
                "N/A",
                "N/A"
            )
        }
    }

    companion object {

        @JvmStatic
        fun bindSymptom(binding: SymptomItemBinding, symptom: Symptom?, tags: List<Long>) {
            val icon = binding.icon
            val root = binding.root
            val label = binding.label
            // The tag is set even when null, so a reused tile never keeps an older symptom for the
            // click listener.
            root.tag = symptom
            // A missing symptom clears the selection, icon and text, leaving a blank tile.
            if (symptom == null) {
                root.isSelected = false
                icon.setImageDrawable(null)
                label.isSelected = false
                label.text = null
                return
            }
            // Selection is decided by whether the symptom's id is in tags, and the same flag
            // drives both root and label.
            val selected = tags.contains(symptom.id)
            root.isSelected = selected
            ImageLoading.loadImage(icon, symptom.iconUrl, symptom.iconResId)
            label.isSelected = selected
            label.text = symptom.name
        }

        @JvmStatic
        fun bindCard(data: FeaturedToolsItem, binding: LayoutBinding, card: Card) {
            // The click listeners in viewType 1's constructor read the card back from this tag.
            binding.root.setTag(R.id.view_tag_item_bound, card)
            ImageLoading.loadImage(binding.container, card.imageUrl, R.drawable.ic_default_tool)
            binding.content.text = card.title
            binding.header.text = card.teaser

            // The footer shows only when the item is enabled and the card's URL is a supported
            // deep link. Otherwise it is GONE.
            val loyaltyCharmDisplayed =
                if (data.isEnabled && DeepLinkUtils.isSupportedDeepLink(card.targetUrl)) View.VISIBLE
                else View.GONE
            binding.footer.visibility = loyaltyCharmDisplayed
        }

        /**
         * Symptoms in the order of the selected ids, each re-numbered by its place in that order.
         */
        @JvmStatic
        fun selectedSymptoms(item: SymptomsModuleItem): List<Symptom> {
            // Ids with no matching symptom are dropped, a duplicated id yields that symptom twice,
            // and if symptoms share an id the first wins. For example, tags [5, 2] over symptoms
            // with ids 2, 5 and 9 gives the id-5 symptom at position 0, then id-2 at position 1.
            val selected = item.tags.mapNotNull { id -> item.symptoms.firstOrNull { it.id == id } }
            return selected.mapIndexed { index, symptom -> symptom.copy(position = index) }
        }

    }
}

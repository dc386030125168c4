/*
 * One RecyclerView holder serves five home-feed modules: calendar note, calendar promo, bumpie,
 * peek ahead and registry. The constructor that is called picks the module and sets type. The
 * untyped fields delegate, supplementalData, data, binding and delegateType hold different objects
 * per constructor. Every cast in bindItem, buildItem, onCtaClicked and the detach and recycle
 * hooks assumes the mapping of the constructor that set type. Constructors look up views and
 * attach click handlers once, bindItem fills the views from each list item, and buildItem turns
 * the bound state into an analytics Impression whose first field moduleName repeats.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package unnamed

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView
import com.fenvetix.pregbaby.ui.nav.home.model.RegistryBuilderData
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

import java.util.Locale

class ModuleViewHolder : BaseViewHolder, Bindable {

    // 0: calendar note, 1: calendar promo, 2: bumpie, 3: peek ahead, anything else: registry
    val type: Int
    /**
     * Invoked by buildItem as the Impression's second field for types 0, 1 and 2; the peek ahead
     * and registry types read that value from data and supplementalData instead.
     */
    val delegate: Function0<*>
    /**
     * Type 0 keeps moduleTypeProvider here, type 1 clickListener, type 2 the streak-count
     * TextView, type 3 the result function and type 4 trackingIdProvider, which buildItem invokes
     * for the registry impression.
     */
    val supplementalData: Any?
    val data: Any?
    val binding: Any?
    var delegateType: Any?

    companion object {
        // Prefix of the calendar types' delegateType strings and the third Impression field for
        // types 0 and 1.
        private const val CALENDAR_MODULE_NAME = "calendar_module"
    }

    /*
    * Calendar Module - Notes
    */
    constructor(
        itemView: View,
        delegate: Function0<*>,
        moduleTypeProvider: Function2<*, *, *>,
        delegateIsExpanded: Function1<*, *>,
        name: () -> String,
        stringIsExpanded: String
    ) : super(itemView, null) {
        // Note type: delegate keeps name for impressions, data keeps delegateIsExpanded, binding
        // gets a LayoutBinding3 and delegateType gets the formatted calendar label.
        type = 0
        supplementalData = moduleTypeProvider
        data = delegateIsExpanded
        this.delegate = name
        // A missing view goes to ErrorReporter.throwNullPointer with its resource name, so a wrong
        // layout is reported when the holder is built rather than on bind. The barrier, image and
        // text lookups below are kept only for that check.
        val addNote = (ViewFinder.findViewInChildren(itemView, R.id.addNote) as MaterialButton?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.addNote)}"
            )
        val eventText = (ViewFinder.findViewInChildren(itemView, R.id.eventText) as MaterialTextView?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.eventText)}"
            )
        val eventWeekRange = (ViewFinder.findViewInChildren(itemView, R.id.eventWeekRange) as TextView?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.eventWeekRange)}"
            )
        (ViewFinder.findViewInChildren(itemView, R.id.firstItemBottomGuideline) as Barrier?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.firstItemBottomGuideline)}"
            )
        (ViewFinder.findViewInChildren(itemView, R.id.image) as ImageView?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.image)}"
            )
        (ViewFinder.findViewInChildren(itemView, R.id.text) as MaterialTextView?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.text)}"
            )

        // bindItem reads this back for type 0, using its first and second as the note text and
        // week-range TextViews.
        binding = LayoutBinding3(
            itemView as ConstraintLayout,
            addNote,
            eventText as Any,
            eventWeekRange as Any,
            14
        )

        // With Locale.US the format does not depend on the device locale. The sanitized
        // stringIsExpanded fills %s, so a sanitized value x gives calendar_module_x, which later
        // becomes the Impression's fourth field.
        delegateType = String.format(Locale.US, "${CALENDAR_MODULE_NAME}_%s", StringUtils.sanitizeName(stringIsExpanded))

        // This is the constructor's delegate parameter, not the name function stored in
        // this.delegate.
        addNote.setOnClickListener(ClickDispatcher(1, this, delegate))

        // Lets the clickable link spans that bindItem puts in the note text receive taps.
        eventText.movementMethod = LinkMovementMethod.getInstance()
    }

    /*
    * Calendar Module - Promo
    */
    constructor(
        itemView: View,
        clickListener: Function2<*, *, *>,
        name: () -> String,
        stringIsExpanded: String
    ) : super(itemView, null) {
        // Promo type: data gets the PromoBinding, binding a LayoutChangeListener, delegateType the
        // formatted calendar label and delegate the name function.
        type = 1
        supplementalData = clickListener
        delegate = name

        val advertisement = (ViewFinder.findViewInChildren(itemView, R.id.advertisement) as TextView?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.advertisement)}"
            )
        val affiliate = (ViewFinder.findViewInChildren(itemView, R.id.affiliate) as TextView?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.affiliate)}"
            )
        (ViewFinder.findViewInChildren(itemView, R.id.imageMicrophone) as ImageView?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.imageMicrophone)}"
            )
        val promoButton = (ViewFinder.findViewInChildren(itemView, R.id.promoButton) as MaterialButton?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.promoButton)}"
            )
        val promoImage = (ViewFinder.findViewInChildren(itemView, R.id.promoImage) as ShapeableImageView?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.promoImage)}"
            )
        val promoText = (ViewFinder.findViewInChildren(itemView, R.id.promoText) as TextView?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.promoText)}"
            )
        (ViewFinder.findViewInChildren(itemView, R.id.promotionContainer) as ConstraintLayout?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.promotionContainer)}"
            )

        this.data = PromoBinding(
            itemView as ConstraintLayout,
            advertisement,
            affiliate,
            promoButton,
            promoImage,
            promoText
        )

        this.delegateType = String.format(Locale.US, "${CALENDAR_MODULE_NAME}_%s", StringUtils.sanitizeName(stringIsExpanded))

        // Makes any clickable spans in the promo text respond to taps.
        promoText.movementMethod = LinkMovementMethod.getInstance()

        // One listener per holder, so onViewDetached, onViewRecycled and bindItem can remove and
        // re-add the same instance.
        binding = LayoutChangeListener(this, 0)
    }

    /**
     * Only the promo type registers a layout listener, so other types have nothing to remove.
     */
    override fun onViewDetached() {
        if (type == 1) {
            (data as PromoBinding).also { bindings ->
                bindings.promoText.removeOnLayoutChangeListener(binding as LayoutChangeListener)
            }
        }
    }

    override fun onViewRecycled() {
        if (type == 1) {
            (data as PromoBinding).also { bindings ->
                val listener = binding as LayoutChangeListener
                // Removing before adding leaves exactly one registration of the listener, whether
                // or not it was still attached.
                bindings.promoText.removeOnLayoutChangeListener(listener)
                bindings.promoText.addOnLayoutChangeListener(listener)
            }
        }
    }

    /**
     * Each branch casts item to the class its type expects; an item of another class throws
     * ClassCastException.
     */
    override fun bindItem(item: ListItem5, position: Int) {
        when (type) {
            0 -> {
                val moduleNote = item as CalendarPageNoteItem
                // Only editorial content has a week range, and each space in it becomes a line
                // break, so 'Weeks 12 - 14' shows on four lines. The note text is linkified with a
                // LinkClickHandler for this holder.
                val noteBinding = binding as LayoutBinding3

                (noteBinding.second as TextView).text = when (val entry = moduleNote.item) {
                    is EditorialContent -> entry.weekRange.replace(' ', '\n')
                    else -> ""
                }

                // The editorial text, or the logged note's, symptom's or appointment's note. The
                // item is an Identifiable2, which other kinds implement too: they show no text.
                (noteBinding.first as TextView).text = when (val entry = moduleNote.item) {
                    is EditorialContent -> entry.text
                    is Note -> entry.text
                    is Symptom -> entry.text
                    is Appointment -> entry.appointmentNote
                    else -> ""
                }.linkifyWithFormatter(LinkClickHandler(this, 0))
            }
            1 -> {
                val moduleNote = item as PromotionViewHolder
                // This local shadows the binding field; the next lines reach the field, the
                // promo's LayoutChangeListener, as this.binding.
                val binding = data as PromoBinding
                val promo = moduleNote.promotion.promotion.info

                // Remove then add keeps a single registration across repeated binds of the same
                // holder.
                binding.promoText.removeOnLayoutChangeListener(this.binding as LayoutChangeListener)
                binding.promoText.addOnLayoutChangeListener(this.binding)
                // GONE collapses the labels so they take no layout space when the promotion lacks
                // them.
                binding.affiliate.visibility = if (promo.hasAffiliate) View.VISIBLE else View.GONE
                binding.advertisement.visibility = if (promo.hasAdvertisement) View.VISIBLE else View.GONE

                // Title and description share one TextView: the title in the Heading5 appearance
                // plus a line break, then the description in Body1.
                binding.promoText.text = buildSpannedString {
                    inSpans(TextAppearanceSpan(itemView.context, R.style.FenveTix2_TextAppearance_Heading5)) {
                        append(promo.title).append('\n')
                    }
                    inSpans(TextAppearanceSpan(itemView.context, R.style.FenveTix2_TextAppearance_Body1)) {
                        append(promo.description)
                    }
                }

                // A null or empty imageUrl skips loading and leaves promoImage as it was.
                promo.imageUrl?.takeIf(String::isNotEmpty)?.let { url ->
                    ImageLoader.loadImage(
                        binding.promoImage,
                        url
                    )
                }

                binding.promoButton.also { button ->
                    button.text = promo.ctaCopy
                    // The listener is replaced on each bind so it carries the promotion now shown.
                    button.setOnClickListener(ClickDispatcher(2, this, promo))
                }
            }
            2 -> {
                val moduleNote = item as ListItem
                // The key holds the streak and shared counts shown below.
                val stats = moduleNote.key as WithoutPreviousBumpie
                (supplementalData as TextView).apply {
                    text = context.getString(
                        R.string.bumpie_module__title__streak_count,
                        stats.streakCount
                    )
                }

                (data as TextView).apply {
                    text = stats.sharedCount.toString()
                }

                (delegateType as LoyaltyCharmView).also {
                    // The loyalty charm and the elementOfDelight view are shown alternately.
                    // binding is nullable because findViewById returns null when the layout lacks
                    // that ID.
                    it.isVisible = moduleNote.selected
                    (binding as View?)?.isVisible = !moduleNote.selected
                }
            }
            3 -> {
                // The nested adapter kept in delegateType gets the week items; the see-more
                // listener is set again on each bind.
                val peekAheadItem = item as PeekAheadItem
                (delegateType as ListItemBuilderAdapter).submitSource(peekAheadItem.peekAheadData, null)

                (binding as View).setOnClickListener(ClickDispatcher3(this, 3))
            }
            else -> {
                // Only the registry constructor sets a type outside 0 to 3, namely 4.
                val builder = item as RegistryBuilderModuleItem
                val model = builder.item
                with(binding as LayoutBinding2) {
                    // The registry module's views, as the constructor binds them: ctaPrimary,
                    // ctaSecondary, description, header, moreMenu.
                    val content = fourthView as MaterialTextView
                    val footer = thirdView as MaterialTextView
                    // header and container are the two button casts: they take the primary and
                    // secondary CTA copy, and their tags take the CTA objects.
                    val header = firstView as MaterialButton
                    val container = secondView as MaterialButton
                    // Tags keep the bound model and CTAs on the views themselves, overwritten on
                    // every bind.
                    content.tag = model
                    content.text = model.header
                    footer.text = model.description
                    header.text = model.primaryCta.copy
                    header.tag = model.primaryCta
                    // Without a secondary CTA the button is hidden and its text and tag become
                    // null.
                    container.isVisible = model.secondaryCta != null
                    container.text = model.secondaryCta?.copy
                    container.tag = model.secondaryCta
                    // "state2" maps to not_linked and "state3" to registries. Any other state, or
                    // null, maps to no_registry. buildItem sends this value as the fourth Impression
                    // field.
                    delegateType = model.primaryCta.stateName.let { state ->
                        when (state) {
                            "state2" -> "registry_module_not_linked"
                            "state3" -> "registry_module_registries"
                            else -> "registry_module_no_registry"
                        }
                    } ?: "registry_module_no_registry"
                }
            }
        }
    }

    /*
    * Bumpie
    */
    constructor(
        itemView: View,
        getString: () -> String,
        getInt: () -> Unit,
        launchIntent: (Intent) -> Unit,
        onResult: Function2<*, *, *>
    ) : super(itemView, null) {
        // The bumpie type uses plain findViewById, which returns null for a missing ID instead of
        // reporting at construction; the casts in bindItem would then throw on bind.
        type = 2
        // getString feeds the impression; getInt and launchIntent go to both BumpieClickHandlers
        // below.
        delegate = getString
        supplementalData = itemView.findViewById<TextView>(R.id.streak_count)
        data = itemView.findViewById<TextView>(R.id.shared_count)
        binding = itemView.findViewById<View>(R.id.elementOfDelight)

        val loyaltyCharm = itemView.findViewById<LoyaltyCharmView>(R.id.loyaltyProgramIndicator)
        delegateType = loyaltyCharm

        // The default image and take-bumpie views share one handler class, told apart by the
        // selector 0 or 1.
        itemView.findViewById<View>(R.id.defaultImage).setOnClickListener(
            BumpieClickHandler(this, getInt, launchIntent, 0)
        )

        itemView.findViewById<View>(R.id.takeBumpie).setOnClickListener(
            BumpieClickHandler(this, getInt, launchIntent, 1)
        )

        // delegateType holds the charm so bindItem can toggle its visibility.
        loyaltyCharm.setOnClickListener(ClickDispatcher(12, this, onResult))
    }

    /*
    * Peek Ahead
    */
    constructor(
        itemView: View,
        analytics: Function0<*>,
        result: Function3<Any?, Any?, Any?, Any?>,
        events: Function0<*>
    ) : super(itemView, null) {
        // Peek ahead type: data keeps the events function, which buildItem invokes for the
        // Impression's second field; delegate keeps analytics.
        type = 3
        delegate = analytics
        supplementalData = result
        data = events

        val weekItems: RecyclerView = itemView.findViewById(R.id.weekItems)
        val seeMoreButton: View = itemView.findViewById(R.id.seeMoreButton)
        binding = seeMoreButton

        // The adapter receives result and is kept in delegateType, where bindItem submits each
        // item's peek ahead data.
        val adapter = ListItemBuilderAdapter(requireNotNull(itemView.context), result, 9)
        delegateType = adapter

        weekItems.layoutManager = LinearLayoutManager(itemView.context)
        weekItems.adapter = adapter
        // The inner list does not take part in nested scrolling with the outer feed.
        weekItems.isNestedScrollingEnabled = false
        // Adds 8 dp, converted to pixels for this context, as top spacing of the items.
        weekItems.addItemDecoration(
            SpacingItemDecoration(
                top = CommonUtils2.dpToPx(8, itemView.context)
            )
        )
    }

    /*
    * Registry Module
    */
    constructor(
        itemView: View,
        launchIntent: (Intent) -> Unit,
        sourceProvider: () -> String,
        trackingIdProvider: () -> String
    ) : super(itemView, null) {
        // Registry type: data keeps launchIntent for onCtaClicked, delegate keeps sourceProvider,
        // and supplementalData keeps trackingIdProvider for impressions.
        type = 4
        data = launchIntent
        delegate = sourceProvider
        supplementalData = trackingIdProvider

        val ctaPrimary = (ViewFinder.findViewInChildren(itemView, R.id.ctaPrimary) as MaterialButton?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.ctaPrimary)}"
            )
        val ctaSecondary = (ViewFinder.findViewInChildren(itemView, R.id.ctaSecondary) as MaterialButton?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.ctaSecondary)}"
            )
        val description = (ViewFinder.findViewInChildren(itemView, R.id.description) as MaterialTextView?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.description)}"
            )
        val header = (ViewFinder.findViewInChildren(itemView, R.id.header) as MaterialTextView?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.header)}"
            )
        (ViewFinder.findViewInChildren(itemView, R.id.image) as ImageView?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.image)}"
            )
        val moreMenu = (ViewFinder.findViewInChildren(itemView, R.id.moreMenu) as ImageView?)
            ?: ErrorReporter.throwNullPointer(
                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.moreMenu)}"
            )

        binding = LayoutBinding2(
            itemView as ConstraintLayout,
            ctaPrimary,
            ctaSecondary,
            description,
            header,
            moreMenu,
            16
        )

        // No registry state is known before the first bind
        delegateType = "registry_module_no_registry"

        // The three listeners share a class, told apart by selectors 0, 1 and 2 for the more menu,
        // primary CTA and secondary CTA.
        moreMenu.setOnClickListener(RegistryClickListener(this, 0))
        ctaPrimary.setOnClickListener(RegistryClickListener(this, 1))
        ctaSecondary.setOnClickListener(RegistryClickListener(this, 2))
    }

    /**
     * The first Impression field must stay equal to moduleName for the same type.
     */
    override fun buildItem(): Impression =
        when (type) {
            // The five fields are the module name (equal to moduleName), the provider's value, two
            // labels and null. For the calendar types the fourth is the calendar_module_ label
            // from the constructor.
            0 -> Impression(
                "calendar_module_note",
                delegate.invoke() as String,
                CALENDAR_MODULE_NAME,
                delegateType as String,
                null
            )
            1 -> Impression(
                "calendar_module_promo",
                delegate.invoke() as String,
                CALENDAR_MODULE_NAME,
                delegateType as String,
                null
            )
            // Bumpie uses fixed values in both label fields.
            2 -> Impression(
                "bumpie_promo",
                delegate.invoke() as String,
                "bumpie_promo",
                "bumpie_promo",
                null
            )
            // Peek ahead takes its second field from data, not delegate.
            3 -> Impression(
                "peek_ahead_basic_content",
                (data as Function0<*>).invoke() as String,
                "peek_ahead",
                "basic_content",
                null
            )
            else -> Impression(
                "registry_module",
                (supplementalData as Function0<*>).invoke() as String,
                "registry_module",
                delegateType as String,
                null
            )
        }

    /**
     * Keep this in step with the first field of each Impression in buildItem.
     */
    override val moduleName: String
        get() = when (type) {
            0 -> "calendar_module_note"
            1 -> "calendar_module_promo"
            2 -> "bumpie_promo"
            3 -> "peek_ahead_basic_content"
            else -> "registry_module"
        }

    /**
     * Tags the interaction, tracks an event with user, screen and entity contexts, then opens
     * cta.link in a web view. The launch goes through the launcher in data, which only the
     * registry constructor stores there.
     */
    fun onCtaClicked(cta: RegistryBuilderData.Cta) {
        LocalyticsTracker.tagRegistryBuilderInteraction(
            "CTA",
            cta.copy,
            cta.link,
            "Home Feed"
        )

        // The user context is built from the current app state at click time.
        val appContext = ParamFactory.buildUserContext(AppUtils5.getAppState())
        // Only spaces are replaced, and Locale.ROOT keeps lowercasing locale-independent: copy
        // 'Create Registry' gives rm_create_registry_from_apps.
        val elementId = "rm_${cta.copy.replace(" ", "_")}_from_apps".lowercase(Locale.ROOT)
        AnalyticsTracker3.trackEventDefaults(
            itemView.context,
            cta.stateName,
            cta.link,
            cta.copy,
            contexts = listOf(
                appContext,
                buildScreenContext(itemView.context, "homescreen", elementId, "homescreen", "homescreen", "", "", ""),
                ScreenEntity("1e384f54acc440478bebd74ff24d92d4", "homescreen", "homescreen", "", "", "", "")
            ),
        )

        (data as (Intent) -> Unit).invoke(
            WebViewActivity.createWebViewIntent(itemView.context, cta.link, false, pageName = "homescreen")
        )
    }
}

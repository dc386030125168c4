/*
 * Applies a one-argument function whose kind picks a body run on the captured object and the item
 * passed in. Many bodies build view holders from an inflated view plus a delegate or callback
 * taken from the captured adapter. Others render collection elements or map entries as text,
 * attach retry actions to snackbars, prepare intents, look up cached ads or route to settings. A
 * kind with no body of its own reaches the final branch, which treats the captured object as a
 * TimeRule.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity
import com.fenvetix.pregbaby.ui.nav.tools.babynames.details.BabyNameDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.AdSize
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

// One function object shared by many call sites: [kind] selects the body applied to [captured].
/**
 * Kinds of DispatchFunction that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedDispatchFunction4(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Keeps birthPrefs as the captured object under kind 12; resources is not stored.
     */
    constructor(resources: StringResources, birthPrefs: BirthPreferences) : this(birthPrefs, 12)

    /**
     * Kinds 1, 8, 10, 11, 17 and 28 return nothing of their own and yield the Unit at the end.
     */
    override fun invoke(item: Any?): Any? {
        when (this.kind) {
            // Kind 0 renders one element of a collection's text form. An element that is the
            // collection itself prints as (this Collection) instead of recursing, and a null
            // element prints as null.
            0 -> {
                val self = this.captured as AbstractCollection<*>
                return if (item === self) "(this Collection)" else item.toString()
            }
            // Kind 1 stores the element under the most recent tag; last() throws
            // NoSuchElementException when tags is empty.
            1 -> {
                val y = this.captured as ReceiverDispatchFunction3
                val b = item as kotlinx.serialization.json.b
                y.putElement(y.tags.last(), b)
            }
            // Kind 2 renders a map entry as key=value, printing a key or value that is the map
            // itself as (this Map); key 1 with value a gives 1=a.
            2 -> {
                val self = this.captured as AbstractMap<*, *>
                val pair = item as Map.Entry<*, *>
                val k = pair.key
                val v = pair.value
                return StringBuilder().append(if (k === self) "(this Map)" else k.toString()).append('=').append(if (v === self) "(this Map)" else v.toString()).toString()
            }
            // Kind 4 finds the cached ad by the item's request, giving null when none is stored
            // for it.
            4 -> {
                val fe1 = this.captured as AdsAwareAdapter
                val cachedItem = item as AdViewHolderItem
                return fe1.adsByRequest[cachedItem.adRequest]
            }
            8 -> {
                var e = this.captured as BabyNameDetailsActivity
                var bar = item as CustomSnackbar
                bar.setAction(R.string.error_try_again, NameActionClickListener(e, 4))
            }
            9 -> {
                val fq = this.captured as ListItemBuilderAdapter
                val it = item as View
                val delegate = fq.delegate as DispatchFunction6
                return LabelBinder(it, delegate)
            }
            // Kind 10 makes the intent start a new task that clears any existing one, then copies
            // the activity's deep-link extras onto it.
            10 -> {
                val ou = this.captured as BaseActivity
                val it = item as Intent
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                DeepLinkUtils.copyDeepLinkExtras(ou, it)
            }
            11 -> {
                val lh = this.captured as ActionHandler
                val bar = item as CustomSnackbar
                bar.setAction(R.string.error_try_again, ClickListener3(lh, 9))
            }
            13 -> {
                val d = this.captured as PreferenceTabs
                val it = item as Int
                return d.tabForIndex(it)
            }
            // Kind 14 requires three child views and builds a card holder from them, using the
            // adapter's callback and data functions.
            14 -> {
                val a = this.captured as ListDelegateAdapter
                val view = item as View
                // Resource id reported if a required child view is missing
                var missingId = R.id.desc
                val txt = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.desc)
                if (txt != null) {
                    // Each found view moves missingId on to the next child looked up, so the error
                    // names the first one absent: with desc and image present but no title, it
                    // names the title id.
                    missingId = R.id.image
                    val img = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image)
                    if (img != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                        if (title != null) {
                            val root = view as ConstraintLayout
                            val zta1 = ItemBinding(root, txt, img, title)
                            return CardViewHolder(
                                zta1,
                                a.callback as Function1<Any?, Any?>,
                                a.data as Function1<Any?, Any?>,
                            )
                        }
                    }
                }
                // Reached only when a child is missing. getResourceName gives the full name in
                // package:type/entry form.
                Errors.throwNullPointer("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
                return null
            }
            17 -> {
                val activity = this.captured as CalendarSearchActivity
                val text = item as String
                activity.setSearchText(text)
                activity.submitSearch(text)
            }
            // Kind 18 is true for every position before the last: with 5 items, positions 0 to 3
            // give true and 4 gives false. An unbound holder reports NO_POSITION, -1, and also
            // gives true.
            18 -> {
                val vj = this.captured as ReactionHolder
                val it = item as RecyclerView.ViewHolder
                return it.bindingAdapterPosition < (vj.adapter as ListDelegateAdapter).getItemCount() - 1
            }
            19 -> {
                val sn = this.captured as ViewHostB
                val it = item as View
                val onItemClick = sn.onItemClick
                val options = sn.options
                return LabelBinder(it, onItemClick, options)
            }
            // Kind 20 ignores the item and returns the captured view's button child, or null when
            // it has none.
            20 -> {
                val recipe = this.captured as View
                return recipe.findViewById<View>(R.id.button)
            }
            21 -> {
                val fq = this.captured as ListItemBuilderAdapter
                val it = item as View
                val delegate = fq.delegate as Function1<Any?, Any?>
                return ChipHolder(it, delegate)
            }
            24 -> {
                val fq = this.captured as ListItemBuilderAdapter
                val it = item as View
                val delegate = fq.delegate as DispatchFunction6
                return GridCellHolder(it, delegate)
            }
            // Kind 26 checks the card, daily insight title, description and title in that order,
            // using the same missingId scheme as kind 14.
            26 -> {
                val fq = this.captured as ListItemBuilderAdapter
                val view = item as View
                // Resource id reported if a required child view is missing
                var missingId = R.id.card
                val card = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.card)
                if (card != null) {
                    missingId = R.id.daily_insight_title
                    val user = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.daily_insight_title)
                    if (user != null) {
                        missingId = R.id.description
                        val week = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.description)
                        if (week != null) {
                            missingId = R.id.title
                            val root = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                            if (root != null) {
                                val date = view as FrameLayout
                                return ReactionHolder(
                                    LayoutBinding(date, card, user, week, root, 11),
                                    fq.delegate as DispatchFunction6,
                                    0.toByte(),
                                )
                            }
                        }
                    }
                }
                Errors.throwNullPointer("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
                return null
            }
            27 -> {
                val wn = this.captured as TypeHolder
                val it = item as View
                return LabelBinder(
                    it,
                    wn.delegate,
                    wn.onAction,
                    wn.enabled,
                    DeepLinkActionFunction19(19),
                )
            }
            // Kind 28 opens settings with the notification-enable action. The section name extra
            // is added only when the bundle is non-null and holds section_name.
            28 -> {
                val bundle = this.captured as Bundle?
                val qv = item as DeepLinkRouter
                val sectionName = bundle?.getString("section_name")
                val generic = GenericDestination(true)
                qv.navigate(generic, Intent(qv.context, SettingsActivity::class.java).putExtra("EXTRA.action", "ACTION.show_notifications_enable").apply {
                    if (sectionName != null) {
                        putExtra("EXTRA.section_name", sectionName)
                    }
                })
            }
            else -> {
                // Every kind without its own branch lands here. The match holds only when the
                // tracker's event id is non-null and equals the rule's id, so a null id never
                // matches.
                val self = this.captured as TimeRule
                val tracker = item as PregnancyWeekSource
                val trackerEventId = tracker.eventId
                val ruleEventId = self.id
                return trackerEventId != null && trackerEventId == ruleEventId
            }
        }
        return Unit
    }
}

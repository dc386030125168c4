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
class DispatchFunction(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Ignores resources and binds birthPrefs to kind 12, which writes the birth-preference notes.
     */
    constructor(resources: StringResources, birthPrefs: BirthPreferences) : this(birthPrefs, 12)

    /**
     * Each kind casts captured and item to its own types, so a kind paired with the wrong objects
     * throws ClassCastException. Kinds that build no value fall through to return Unit.
     */
    override fun invoke(item: Any?): Any? {
        when (this.kind) {
            0 -> {
                val self = this.captured as AbstractCollection<*>
                // The identity check stops endless recursion when the collection contains itself.
                // A null element prints as "null".
                return if (item === self) "(this Collection)" else item.toString()
            }
            1 -> {
                val y = this.captured as ReceiverDispatchFunction3
                val b = item as kotlinx.serialization.json.b
                // The element is stored under the innermost tag. tags.last() throws
                // NoSuchElementException when no tag is open.
                y.putElement(y.tags.last(), b)
            }
            2 -> {
                val self = this.captured as AbstractMap<*, *>
                val pair = item as Map.Entry<*, *>
                val k = pair.key
                val v = pair.value
                // This applies the same self-reference guard as kind 0, separately to key and
                // value. For example, a map holding itself under key "a" prints "a=(this Map)".
                return StringBuilder().append(if (k === self) "(this Map)" else k.toString()).append('=').append(if (v === self) "(this Map)" else v.toString()).toString()
            }
            3 -> {
                val i3 = this.captured as AdItem
                val builder = item as TextReportBuilder
                val adType = when (val baseAdFormatInfo = i3) {
                    is Ad2 -> {
                        // A fluid banner is reported as "Banner[Fluid]"; any other size is
                        // reported as plain "Banner".
                        val size = "Banner" + if (baseAdFormatInfo.size == AdSize.FLUID) "[Fluid]" else ""
                        size
                    }
                    is ContentHeader -> "Native"
                    is Waterfall -> "Waterfall"
                    is VideoAd -> "Video"
                    is Interstitial -> "Interstitial"
                    is HtmlAd -> "Html"
                }
                builder.appendLine(adType)
                builder.appendKeyValue("Ad unit id", i3.adUnitId)
                when (val baseAdFormatInfo = i3) {
                    is Ad2 -> {
                        builder.appendKeyValue("AdSize", baseAdFormatInfo.size.toString())
                    }
                    is ContentHeader -> {
                        builder.appendKeyValue("Templates", baseAdFormatInfo.templates.joinToString())
                    }
                    is Waterfall -> {
                        var i2 = 0
                        for (request in baseAdFormatInfo.requests) {
                            i2++
                            builder.content.append('\n')
                            builder.appendLine("Request #$i2:")
                            // Each request is rendered recursively with kind 3 into the same
                            // builder, numbered from 1. For example, two requests give "Request
                            // #1:" and "Request #2:".
                            DispatchFunction(request, 3).invoke(builder)
                        }
                        // This returns early, so a waterfall writes no content url, ids or
                        // targeting of its own. Those lines appear only under each nested request.
                        return Unit
                    }
                    is VideoAd -> builder.appendKeyValue("VideoId", baseAdFormatInfo.videoId)
                    is Interstitial -> Unit
                    is HtmlAd -> Unit
                }
                builder.appendKeyValue("Content url", i3.contentUrl)
                val publisherProvidedId = i3.publisherProvidedId
                // A null id is written as an empty value so the key line still appears.
                builder.appendKeyValue("publisherProvidedId", publisherProvidedId ?: "")
                builder.appendKeyValue("prebidConfigId", i3.prebidConfigId)
                // A blank line separates the targeting block from the ad fields above it.
                builder.content.append('\n')
                builder.appendLine("Targeting params")
                // Writes one line per targeting key, with the value formatted by
                // TargetingFormat.join.
                for ((key, value) in i3.targeting.entries) {
                    builder.appendKeyValue(key, TargetingFormat.join(value))
                }
            }
            4 -> {
                val fe1 = this.captured as AdsAwareAdapter
                val cachedItem = item as AdViewHolderItem
                // Returns null when nothing is cached for this request.
                return fe1.adsByRequest[cachedItem.adRequest]
            }
            5 -> {
                val nalog = this.captured as BirthPreferencesController
                val it = item as View
                return DailyReadsHolder(it, nalog.itemCallbacks)
            }
            6 -> {
                val st1 = this.captured as AppCalendarLookAheadFragment
                val rt1 = item as CalendarMode
                // The CTA is anchored at the start of today, so the current time of day does not
                // shift it.
                st1.addGrowthRecordCta(MiscHelpers.startOfToday(), rt1)
            }
            7 -> {
                val st1 = this.captured as AppCalendarTimelineFragment
                val rt1 = item as CalendarMode
                // Uses the same start-of-today anchor as kind 6, for the timeline fragment.
                st1.addGrowthRecordCta(MiscHelpers.startOfToday(), rt1)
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
            10 -> {
                val ou = this.captured as BaseActivity
                val it = item as Intent
                it.addFlags(268468224)
                DeepLinkUtils.copyDeepLinkExtras(ou, it)
            }
            11 -> {
                val lh = this.captured as ActionHandler
                val bar = item as CustomSnackbar
                bar.setAction(R.string.error_try_again, ClickListener3(lh, 9))
            }
            12 -> {
                val g = this.captured as BirthPreferences
                val section = item as SectionBuilder
                val p1 = g.laborPreferences
                // Empty notes are dropped and newlines are flattened to spaces, so each note stays
                // on one line.
                val s1 = p1?.notes?.text?.takeIf(String::isNotEmpty)?.replace('\n', ' ')

                val p2 = g.afterDelivery
                val s2 = p2?.notes?.text?.takeIf(String::isNotEmpty)?.replace('\n', ' ')

                // Labor notes come before after-delivery notes. If both are null or empty, nothing
                // is appended. The weight is set again before each entry.
                for (entry in listOfNotNull(s1, s2)) {
                    section.setWeight(5f)
                    StringResources.appendEntry(section, entry)
                }
            }
            13 -> {
                val d = this.captured as PreferenceTabs
                val it = item as Int
                return d.tabForIndex(it)
            }
            14 -> {
                val a = this.captured as ListDelegateAdapter
                val view = item as View
                // Resource id reported if a required child view is missing
                var missingId = R.id.desc
                // Children are looked up in a fixed order. missingId always holds the id being
                // checked, so the error names the first absent view.
                val txt = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.desc)
                if (txt != null) {
                    missingId = R.id.image
                    val img = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image)
                    if (img != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                        if (title != null) {
                            // The root is cast only after all children are found. A root that is
                            // not a ConstraintLayout throws here.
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
                // Reached only when a lookup returned null. The null is returned if fail itself
                // returns.
                Errors.throwNullPointer("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
                return null
            }
            15 -> {
                val activity = this.captured as BumpiesActivity
                val isAuthorized = item as Boolean
                val user = activity.viewModel.user
                // Both the sync and the tracking event need an authorized result and a loaded
                // user. Otherwise the call does nothing.
                if (isAuthorized && user != null) {
                    MediaNavigationHelper.enqueueBumpieSync(activity, user.globalId, null, androidx.work.ExistingWorkPolicy.KEEP)
                    LocalyticsTracker.tagEvent("Bumpie interaction", mapOf(Pair("Interaction", "Refresh")))
                }
            }
            16 -> {
                val ee = this.captured as CalendarGridAdapter
                val it = item as View
                val onDayClick = ee.onDayClick
                return ItemViewHolder(it, onDayClick)
            }
            17 -> {
                val activity = this.captured as CalendarSearchActivity
                val text = item as String
                // The field text is set before submitting, so the shown query matches the search
                // that runs.
                activity.setSearchText(text)
                activity.submitSearch(text)
            }
            18 -> {
                val vj = this.captured as ReactionHolder
                val it = item as RecyclerView.ViewHolder
                // True for every row except the last. For example, with 5 items, positions 0 to 3
                // return true and position 4 returns false.
                return it.bindingAdapterPosition < (vj.adapter as ListDelegateAdapter).getItemCount() - 1
            }
            19 -> {
                val sn = this.captured as ViewHostB
                val it = item as View
                val onItemClick = sn.onItemClick
                val options = sn.options
                return LabelBinder(it, onItemClick, options)
            }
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
            22 -> {
                val a = this.captured as ListDelegateAdapter
                val it = item as View
                return MultiTypeViewHolder(
                    it,
                    a.callback as Function1<*, *>,
                    a.data as Function1<*, *>,
                )
            }
            23 -> {
                val ee = this.captured as CalendarGridAdapter
                val it = item as View
                return GridCellHolder(it, ee.onDayClick)
            }
            24 -> {
                val fq = this.captured as ListItemBuilderAdapter
                val it = item as View
                val delegate = fq.delegate as DispatchFunction6
                return GridCellHolder(it, delegate)
            }
            25 -> {
                val a = this.captured as ListDelegateAdapter
                val view = item as View
                val root = view as LinearLayout
                // Resource id reported if a required child view is missing
                var missingId = R.id.length
                // Uses the same ordered lookup as kind 14: length, then startStop, then timeApart.
                val start = ViewBindings.findChildViewById<TextView>(view, R.id.length)
                if (start != null) {
                    missingId = R.id.startStop
                    val caption = ViewBindings.findChildViewById<TextView>(view, R.id.startStop)
                    if (caption != null) {
                        missingId = R.id.timeApart
                        val username = ViewBindings.findChildViewById<TextView>(view, R.id.timeApart)
                        if (username != null) {
                            return ItemViewHolder3(
                                ContractionItemBinding(root, start, caption, username),
                                a.callback as Function1<Any?, Any?>,
                                a.data as Function1<Any?, Any?>,
                            )
                        }
                    }
                }
                // The message names the first child id that was not found.
                Errors.throwNullPointer("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
                return null
            }
            26 -> {
                val fq = this.captured as ListItemBuilderAdapter
                val view = item as View
                // Resource id reported if a required child view is missing
                var missingId = R.id.card
                // Lookup order is card, daily_insight_title, description, title. The FrameLayout
                // cast of the root happens only after all four are found.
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
            28 -> {
                val bundle = this.captured as Bundle?
                val qv = item as DeepLinkRouter
                val sectionName = bundle?.getString("section_name")
                val generic = GenericDestination(true)
                // The section name is forwarded only when present. A null bundle still opens the
                // notifications action, just without a section.
                qv.navigate(generic, Intent(qv.context, SettingsActivity::class.java).putExtra("EXTRA.action", "ACTION.show_notifications_enable").apply {
                    if (sectionName != null) {
                        putExtra("EXTRA.section_name", sectionName)
                    }
                })
            }
            else -> {
                val self = this.captured as TimeRule
                val tracker = item as PregnancyWeekSource
                val trackerEventId = tracker.eventId
                val ruleEventId = self.id
                // A tracker without an event id never matches, even when the rule id is also null.
                return trackerEventId != null && trackerEventId == ruleEventId
            }
        }
        return Unit
    }
}

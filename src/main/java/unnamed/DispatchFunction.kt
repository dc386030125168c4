/*
 * Runs one of several unrelated bodies chosen by kind, each casting captured and the argument to
 * the types that branch expects. Kind 3 writes a readable description of an ad item into a
 * TextReportBuilder, and calls itself with kind 3 for each request of a waterfall. Kinds 5, 16,
 * 22, 23 and 25 turn an inflated View into a holder wired to the captured object's callbacks.
 * Kinds 6 and 7 add a growth-record call to action dated today, and kind 15 may start a bumpie
 * sync. Branches that build nothing return Unit, and any other kind throws.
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
class DispatchFunction(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * The argument's type depends on kind: a TextReportBuilder, a View, a CalendarMode or a
     * Boolean. A mismatch fails with ClassCastException at the cast.
     */
    override fun invoke(item: Any?): Any? {
        when (this.kind) {
            3 -> {
                val adItem = this.captured as AdItem
                val builder = item as TextReportBuilder
                // This first when only picks the heading line; the second when adds the
                // format-specific fields. A format not listed here throws before anything is
                // written.
                val adType = when (val baseAdFormatInfo = adItem) {
                    is Ad2 -> {
                        // For example, an Ad2 whose size equals AdSize.FLUID gives the heading
                        // Banner[Fluid], and any other size gives plain Banner.
                        val size = "Banner" + if (baseAdFormatInfo.size == AdSize.FLUID) "[Fluid]" else ""
                        size
                    }
                    is ContentHeader -> "Native"
                    is Waterfall -> "Waterfall"
                    is VideoAd -> "Video"
                    is Interstitial -> "Interstitial"
                    is HtmlAd -> "Html"
                    // The six formats above are every AdItem the app builds (AdItem was sealed).
                    else -> throw NoWhenBranchMatchedException()
                }
                builder.appendLine(adType)
                builder.appendKeyValue("Ad unit id", adItem.adUnitId)
                when (val baseAdFormatInfo = adItem) {
                    is Ad2 -> {
                        builder.appendKeyValue("AdSize", baseAdFormatInfo.size.toString())
                    }
                    is ContentHeader -> {
                        builder.appendKeyValue("Templates", baseAdFormatInfo.templates.joinToString())
                    }
                    is Waterfall -> {
                        // Requests are numbered from 1, with a newline appended before each
                        // numbered header. Each request goes back through kind 3 as an AdItem with
                        // the same builder, so its heading, fields and targeting appear under its
                        // number.
                        var requestNumber = 0
                        for (request in baseAdFormatInfo.requests) {
                            requestNumber++
                            builder.builder.append('\n')
                            builder.appendLine("Request #$requestNumber:")
                            DispatchFunction(request, 3).invoke(builder)
                        }
                        // Returning here means a waterfall prints no content url, ids or targeting
                        // of its own; only its requests do.
                        return Unit
                    }
                    is VideoAd -> builder.appendKeyValue("VideoId", baseAdFormatInfo.videoId)
                    is Interstitial -> Unit
                    is HtmlAd -> Unit
                }
                builder.appendKeyValue("Content url", adItem.contentUrl)
                val publisherProvidedId = adItem.publisherProvidedId
                // A null publisherProvidedId is written as an empty value rather than skipped, so
                // the key still appears.
                builder.appendKeyValue("publisherProvidedId", publisherProvidedId ?: "")
                builder.appendKeyValue("prebidConfigId", adItem.prebidConfigId)
                builder.builder.append('\n')
                builder.appendLine("Targeting params")
                // Each targeting entry becomes one line, its value formatted by
                // TargetingFormat.join; an empty map leaves only the Targeting params header.
                for ((key, value) in adItem.targeting.entries) {
                    builder.appendKeyValue(key, TargetingFormat.join(value))
                }
            }
            5 -> {
                val nalog = this.captured as BirthPreferencesController
                val it = item as View
                // The review-PDF row's tap is the controller's presenter (its only row callback).
                it.setOnClickListener { nalog.presenter.invoke() }
                return DailyReadsHolder(it, nalog.presenter)
            }
            6 -> {
                val st1 = this.captured as AppCalendarLookAheadFragment
                val rt1 = item as CalendarMode
                // Both calendar fragments get the same call: the start of today plus the mode
                // passed in.
                st1.addGrowthRecordCta(MiscHelpers.startOfToday(), rt1)
            }
            7 -> {
                val st1 = this.captured as AppCalendarTimelineFragment
                val rt1 = item as CalendarMode
                st1.addGrowthRecordCta(MiscHelpers.startOfToday(), rt1)
            }
            15 -> {
                val activity = this.captured as BumpiesActivity
                val isAuthorized = item as Boolean
                // Nothing happens unless the argument is true and the view model has a user. Then
                // a sync for that user's globalId is enqueued with the KEEP policy passed through,
                // and the Refresh interaction is tagged.
                val user = activity.viewModel.user
                if (isAuthorized && user != null) {
                    MediaNavigationHelper.enqueueBumpieSync(activity, user.globalId, null, androidx.work.ExistingWorkPolicy.KEEP)
                    LocalyticsTracker.tagEvent("Bumpie interaction", mapOf(Pair("Interaction", "Refresh")))
                }
            }
            16 -> {
                val ee = this.captured as CalendarGridAdapter
                val it = item as View
                @Suppress("UNCHECKED_CAST")
                val onDayClick = ee.onDayClick as (java.util.Calendar) -> Unit
                return ItemViewHolder(it, onDayClick)
            }
            22 -> {
                val a = this.captured as ListDelegateAdapter
                val it = item as View
                // The community promo category card (two groups side by side): ViewBinder's kind 1.
                return ViewBinder(
                    it,
                    a.callback as Function1<Any?, Any?>,
                    a.data as Function1<Any?, Any?>,
                )
            }
            23 -> {
                val ee = this.captured as CalendarGridAdapter
                val it = item as View
                // Unlike kind 16, onDayClick is handed over without a cast.
                return GridCellHolder(it, ee.onDayClick)
            }
            25 -> {
                val a = this.captured as ListDelegateAdapter
                val view = item as View
                val root = view as LinearLayout
                // Resource id reported if a required child view is missing
                var missingId = R.id.length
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
                // The message carries the full resource name of the missing id, taken from the
                // view's resources.
                Errors.throwNullPointer("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
                return null
            }
            else -> throw IllegalStateException("DispatchFunction: no kind " + kind)
        }
        // Kinds 6, 7 and 15, and kind 3 for every format but Waterfall, reach here, so their
        // result is Unit.
        return Unit
    }
}

package unnamed


import android.view.View
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.player.LullabyPlayerService
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import java.util.Date
import java.util.Locale

// Deferred work chosen by [kind]; most kinds only build a log message.
class DeferredTask(val first: Any?, val kind: Int, val second: Any?, val third: Any?) : Function0<Any?> {

    /**
     * Each kind casts first, second and third to fixed types, so a mismatched triple throws
     * ClassCastException. Several kinds only build a log string.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            first as AdLoader
            val item = second as AdItem
            // A null error yields a generic message instead of the code and message.
            val error: AdError? = third as LoadAdError?
            val details = if (error == null) "Ad loading error" else "[ErrorCode=${error.code}, Message=${error.message}${error.cause?.let { ", Cause=$it]" } ?: "]"}"
            "${AdLoader.describeRequest(item)} ad error: $details"
        }
        1 -> {
            second as PreferencesCookieStore
            // Each stored cookie in its Set-Cookie form.
            "--> put[${first as String}]: ${(third as ArrayList<*>).joinToString { (it as CacheEntry).serialize().toString() }}"
        }
        2 -> {
            (first as ArticleAdapter).removeItems(
                second as List<*>, false, (third as AdapterUpdate).payload)
            Unit
        }
        3 -> {
            (first as ArticleAdapter).removeSlideshowHeader(
                second as List<*>, (third as StageSymptom).payload, null)
            Unit
        }
        4 -> {
            val card = first as Card
            val videoId = second as String
            val cardIdsByVideo = third as LinkedHashMap<String, *>
            "filterVideos: cardId=${card.id} - duplicate, videoId=$videoId, cardId=${cardIdsByVideo[videoId]}"
        }
        6 -> "${first as String}- not eligible by targeting: ${second as String} -> ${(third as ChecklistTaskJson).targeting}"
        8 -> "loadRemoteConsentFeed: ${first as Locale}(${second as AddressResult}), ${third as OnboardingStep}"
        9 -> "prepare checklists for userId=${first as String}, date=${second as String}, children=${(third as List<*>).size}"
        11 -> {
            val view = first as View
            val host = second as ScreenHost
            val container = third as View
            // Absent insets count as 0 for both types.
            val insets = ViewInsetsHelper.getRootInsets(view)
            // type 2: navigation bars, type 64: tappable element
            val navigationBottom = insets?.impl?.insetsOf(2)?.bottom ?: 0
            val tappableBottom = insets?.impl?.insetsOf(64)?.bottom ?: 0
            val binding = host.binding
            if (binding != null) {
                // Example: container height 2000, view bottom 1800, tappable 48 and navigation 48
                // give 200. With no tappable inset, the result is 248.
                binding.footer.translationY =
                    (container.height - view.bottom - (tappableBottom - navigationBottom)).toFloat()
            }
            Unit
        }
        12 -> "updatePlaybackDuration: ${first as DurationMinutes} -> ${second as DurationMinutes}, stop at ${Date((third as LullabyPlayerService).timerEndTime)}"
        13 -> "validateInput: ${(first as OfferInfo).fieldType()}(${first.label}), '$second' is not valid, rule: ${third as ValidationRule}"
        else -> "getValue[${first as String}/${second as String}]: accept the value from unknown source [${(third as ValueSource).id}]"
    }
}

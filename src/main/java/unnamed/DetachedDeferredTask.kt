package unnamed


import android.view.View
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.player.LullabyPlayerService
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import java.util.Date
import java.util.Locale

// Deferred work chosen by [kind]; most kinds only build a log message.
/**
 * Kinds of DeferredTask that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedDeferredTask(val first: Any?, val kind: Int, val second: Any?, val third: Any?) : Function0<Any?> {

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
        9 -> "prepare checklists for userId=${first as String}, date=${second as String}, children=${(third as List<*>).size}"
        13 -> "validateInput: ${(first as OfferInfo).fieldType()}(${first.label}), '$second' is not valid, rule: ${third as ValidationRule}"
        else -> throw IllegalStateException("DetachedDeferredTask: no kind " + kind)
    }
}

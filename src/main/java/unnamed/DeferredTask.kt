package unnamed


import androidx.work.ProgressUpdater
import android.net.ConnectivityManager
import android.view.View
import androidx.work.impl.WorkDatabase
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.player.LullabyPlayerService
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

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
        1 -> "--> put[${first as String}]: ${CookieStore.joinCookies(second as CookieStore, third as ArrayList<SerializedCookie>)}"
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
        5 -> CertificatePinner.a(first as CertificatePinner, second as List<*>, third as String)
        6 -> "${first as String}- not eligible by targeting: ${second as String} -> ${(third as ChecklistTaskJson).targeting}"
        7 -> ConnectPlan.a(first as CertificatePinner, second as Handshake, third as Address)
        8 -> "loadRemoteConsentFeed: ${first as Locale}(${second as AddressResult}), ${third as OnboardingStep}"
        9 -> "prepare checklists for userId=${first as String}, date=${second as String}, children=${(third as List<*>).size}"
        10 -> {
            val registered = first as Ref.BooleanRef
            val manager = second as ConnectivityManager
            val callback = third as ConstraintNetworkCallback
            // Unregistering a callback that was never registered throws IllegalArgumentException,
            // so the flag guards the call.
            if (registered.element) {
                androidx.work.Logger.get().debug(NetworkRequestConstraints.TAG, "NetworkRequestConstraintController unregister callback")
                manager.unregisterNetworkCallback(callback)
            }
            Unit
        }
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
        14 -> "getValue[${first as String}/${second as String}]: accept the value from unknown source [${(third as ValueSource).id}]"
        else -> {
            // Any kind outside 0-14 lands here and returns null after the update.
            val updater = first as ProgressUpdater
            val id = second as UUID
            val progress = third as ProgressData
            val workSpecId = id.toString()
            androidx.work.Logger.get().debug(ProgressUpdater.TAG, "Updating progress for $id ($progress)")
            val database: WorkDatabase = updater.workDatabase
            // c() runs before the try. s() is reached only when nothing threw, while h() in
            // finally runs on every path.
            database.c()
            try {
                // A missing WorkSpec throws here, and the catch below logs it and rethrows.
                val workSpec = database.z().d(workSpecId)
                    ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                // Progress is stored only for RUNNING work. Other states just log a warning and
                // still reach s().
                if (workSpec.state == WorkState.RUNNING) {
                    val entry = ProgressEntry(workSpecId, progress)
                    val progressDao = database.y()
                    DbCalls.perform(progressDao.database, false, true, DaoAction(7, progressDao, entry))
                } else {
                    androidx.work.Logger.get().warning(
                        ProgressUpdater.TAG,
                        "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state."
                    )
                }
                database.s()
            } catch (e: Throwable) {
                androidx.work.Logger.get().error(ProgressUpdater.TAG, "Error updating Worker progress", e)
                // The exception is rethrown after logging so the caller still sees the failure.
                throw e
            } finally {
                database.h()
            }
            null
        }
    }
}

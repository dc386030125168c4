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
        8 -> "loadRemoteConsentFeed: ${first as Locale}(${second as RegionCode?}), ${third as OnboardingStep}"
        11 -> {
            val view = first as View
            // The logged symptom sheet (DialogShowListener kind 1): its footer, the medical disclaimer, stays
            // on the visible part of the sheet.
            val host = second as LogSymptomsInfoDialog
            val container = third as View
            // Absent insets count as 0 for both types.
            val insets = androidx.core.view.ViewCompat.getRootWindowInsets(view)
            // type 2: navigation bars, type 64: tappable element
            val navigationBottom = insets?.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
            val tappableBottom = insets?.getInsets(androidx.core.view.WindowInsetsCompat.Type.tappableElement())?.bottom ?: 0
            val binding = host.binding
            if (binding != null) {
                // Example: container height 2000, view bottom 1800, tappable 48 and navigation 48
                // give 200. With no tappable inset, the result is 248.
                binding.medicalDisclaimer.translationY =
                    (container.height - view.bottom - (tappableBottom - navigationBottom)).toFloat()
            }
            Unit
        }
        12 -> "updatePlaybackDuration: ${first as DurationMinutes} -> ${second as DurationMinutes}, stop at ${Date((third as LullabyPlayerService).timerEndTime)}"
        else -> "getValue[${first as String}/${second as String}]: accept the value from unknown source [${(third as com.google.firebase.remoteconfig.FirebaseRemoteConfigValue).source}]"
    }
}

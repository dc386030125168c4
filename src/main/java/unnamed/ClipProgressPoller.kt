package unnamed

import kotlinx.coroutines.delay

/**
 * Polls an ad clip's playback every 200 ms while its scope is active: each tick advances [launched]
 * and, once the clip's duration is known, moves every progress bar and tracks the first quartile,
 * the midpoint and the third quartile as playback passes them. R8 had merged this body into
 * CoroutineTaskLambda2 (kind 5), whose callers never start it.
 */
class ClipProgressPoller(private val launched: ActionRunner) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? {
        val scopeHolder = scope as CoroutineScopeHolder
        // Polls every 200 ms until the scope stops being active.
        while (ScopeState.isActive(scopeHolder)) {
            launched.tick()
            if (launched.total <= 0L) {
                // No progress to report while the duration is unknown
                launched.actions.forEach { it as ActionImpl }
            } else {
                launched.actions.forEach {
                    val elapsed = launched.elapsed
                    val total = launched.total
                    val p = it as ActionImpl
                    // Example: elapsed 30000 and total 120000 give 0.25, so progress 25
                    // and the first quartile is tracked. Every tick re-checks all
                    // thresholds, so at 0.8 all three quartiles go to track.
                    val fraction = elapsed.toFloat() / total
                    p.progressBar.progress = (fraction * 100).toInt()
                    // The bar is only shown once the duration is set
                    if (total != -9223372036854775807L) {
                        p.progressBar.visibility = android.view.View.VISIBLE
                    }
                    if (fraction >= 0.25f) {
                        p.track(AdEvent2.FIRST_QUARTILE)
                    }
                    if (fraction >= 0.5f) {
                        p.track(AdEvent2.MIDPOINT)
                    }
                    if (fraction >= 0.75f) {
                        p.track(AdEvent2.THIRD_QUARTILE)
                    }
                }
            }
            delay(200L)
        }
        return Unit
    }
}

/*
 * Pulses a TransitionDrawable: 300 ms forward, held until 1300 ms after starting, then 300 ms
 * back.
 */
package unnamed

import android.graphics.drawable.TransitionDrawable
import kotlinx.coroutines.delay

class TransitionPulseCoroutine(private val drawable: TransitionDrawable, val kind : Int) {

    suspend fun pulse() {
        drawable.startTransition(300)
        delay(1300)
        drawable.reverseTransition(300)
    }
}

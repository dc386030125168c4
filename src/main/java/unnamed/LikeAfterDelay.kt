/*
 * Suspends for two seconds, then asks the activity to show the Like prompt, passing opens, days
 * since the last prompt and prompt count from the state.
 */
package unnamed

import com.fenvetix.pregbaby.ui.main.MainTabActivity

import kotlinx.coroutines.delay
import unnamed.AppRaterDialogFragment.PromptType

internal class LikeAfterDelay(private val activity: MainTabActivity, private val state: AppRaterState) {

    suspend operator fun invoke() {
        // Wait two seconds before showing the prompt.
        delay(2_000)
        // If the coroutine is cancelled during the delay, delay throws CancellationException and
        // this line never runs.
        activity.showPromptDialog(PromptType.Like, state.opensSinceLastPrompt, state.daysSinceLastPrompt, state.promptCount)
    }
}

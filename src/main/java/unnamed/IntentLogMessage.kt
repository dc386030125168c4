package unnamed

import android.content.Intent

/**
 * A log line about an intent, built only when the logger writes it. Kind 1: no activity could be
 * started for the intent; kind 2 (and any other): an app widget provider received the intent.
 */
class IntentLogMessage(val kind: Int, val intent: Intent) : () -> String {
    override fun invoke(): String = when (kind) {
        1 -> "Unable to start activity for intent: $intent"
        else -> "onReceive: $intent"
    }
}

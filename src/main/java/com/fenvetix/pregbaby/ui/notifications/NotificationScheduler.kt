/*
 * Declares a deprecated broadcast receiver that takes no action on any broadcast it receives.
 */
package com.fenvetix.pregbaby.ui.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

@Deprecated("")
class NotificationScheduler : BroadcastReceiver() {

    companion object {
    }

    /**
     * Context and intent may be null and are never read, so delivery has no effect.
     */
    override fun onReceive(context: Context?, intent: Intent?) = Unit
}

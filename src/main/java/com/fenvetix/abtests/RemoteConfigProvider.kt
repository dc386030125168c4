/*
 * Holds one process-wide BcRemoteConfig built on the Firebase implementation. It is created on the
 * first request using double-checked locking.
 */
package com.fenvetix.abtests

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.fenvetix.abtests.firebase.RemoteConfigFirebaseImpl
import kotlin.jvm.JvmStatic

object RemoteConfigProvider {
    @Volatile
    private var instance: BcRemoteConfig? = null

    @JvmStatic
    fun getInstance(context: Context, defaults: RemoteConfigDefaults): BcRemoteConfig {
        // The second null check inside the lock stops two threads that both saw null from building
        // two instances. Defaults passed after the first call are ignored.
        return instance ?: synchronized(this) {
            instance?.let { return it }
            // Keeps the application context so the singleton does not retain the caller's context.
            val impl = RemoteConfigFirebaseImpl(context.applicationContext)
            BcRemoteConfig(defaults, impl).also {
                instance = it
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val DEBUG_INSTANCE: BcRemoteConfig?
        get() = instance
}

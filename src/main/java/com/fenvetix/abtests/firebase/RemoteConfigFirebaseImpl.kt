/*
 * Brings Firebase Remote Config up to date: initialize optionally fetches within a time limit,
 * then registers each property's default and activates the fetched values. The Firebase providers
 * read the same shared instance, so they see what is activated here.
 */
package com.fenvetix.abtests.firebase

import android.content.Context
import com.fenvetix.abtests.RemoteConfigBaseImpl
import com.fenvetix.abtests.ValueProviderFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Handles Firebase Remote Config initialization
 */
public class RemoteConfigFirebaseImpl(context: Context) :
    RemoteConfigBaseImpl(context.createProviderFactory()) {

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    override val providerName = "Firebase"

    /**
     * Call this method to initialize the remote config.
     *
     * @param timeout milliseconds after which the suspending method will resume.
     * Use 0 for no timeout
     */
    override suspend fun initialize(timeout: Long): Boolean = withContext(Dispatchers.IO) {
        // Hitting the timeout cancels only the launched child, so join returns and defaults and
        // activation still run; a timeout of 0 or below fetches without limit.
        if (timeout > 0L) {
            launch {
                withTimeout(timeout) {
                    fetch()
                }
            }.join()
        } else {
            fetch()
        }

        initAndActivate()
    }

    internal suspend fun initAndActivate(): Boolean {
        initDefaults()
        return activate()
    }

    private suspend fun activate(): Boolean = remoteConfig.activate().await()

    internal suspend fun fetch() {
        // Values fetched within the last 10800 seconds (three hours) are reused rather than
        // fetched again.
        remoteConfig.fetch(FETCH_INTERVAL_SECONDS).await()
    }

    private suspend fun initDefaults() {
        // For duplicate keys, the last property's default wins.
        remoteConfig.setDefaultsAsync(properties.associate { it.key to it.default }).await()
    }

    companion object {
        private const val FETCH_INTERVAL_SECONDS = 10800L

        private fun Context.createProviderFactory(): ValueProviderFactory = FirebaseValueProviderFactory()
    }
}

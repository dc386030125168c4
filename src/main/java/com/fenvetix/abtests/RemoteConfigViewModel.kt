/*
 * Runs remote config initialization in the background and reports its outcome through LiveData,
 * holding the result back until a minimum delay has passed. Work runs on GlobalScope as children
 * of a private SupervisorJob, so onCleared cancels it, while one failed run does not cancel the
 * others. Any uncaught exception is recorded and posted as false. The companion factory lets a
 * ViewModelProvider build it with a given config.
 */
package com.fenvetix.abtests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RemoteConfigViewModel(private val remoteConfig: BcRemoteConfig) : ViewModel() {
    /**
     * Combines the job and the handler into one context, which is passed to each launch.
     */
    private val scope = SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
        FirebaseCrashlytics.getInstance().recordException(throwable)
        initialized.postValue(false)
    }

    internal val initialized = MutableLiveData<Boolean>()

    /**
     * Each call launches new work on GlobalScope, cancelled when the ViewModel is cleared. All calls post to
     * the same LiveData.
     */
    fun init(timeoutInSeconds: Long, minDelayInMillis: Long): LiveData<Boolean> {
        GlobalScope.launch(scope) {
            val startTime = System.currentTimeMillis()
            // The seconds value is passed unchanged as the timeout for initialize.
            val success = remoteConfig.initialize(timeoutInSeconds)
            val endTime = System.currentTimeMillis()
            val elapsedTime = endTime - startTime
            // For example, a 1500 ms minimum and 400 ms elapsed waits 1100 ms more. An elapsed
            // time of 0, or one at or above the minimum, posts at once.
            if (elapsedTime < minDelayInMillis && elapsedTime >= 1) {
                // wait out the rest of the minimum delay before posting the result
                delay(minDelayInMillis - elapsedTime)
            }
            // postValue works off the main thread; observers may see only the latest of quickly
            // repeated posts.
            initialized.postValue(success)
        }
        return initialized
    }

    override fun onCleared() {
        // Cancelling the supervisor cancels any init work still running under it.
        scope.cancel()
        super.onCleared()
    }

    companion object {
        fun factory(remoteConfig: BcRemoteConfig): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    if (modelClass == RemoteConfigViewModel::class.java) {
                        return RemoteConfigViewModel(remoteConfig) as T
                    }
                    // Any other class makes create throw IllegalStateException.
                    error("This factory dedicated to creating RemoteConfigViewModel only")
                }
            }
        }
    }
}

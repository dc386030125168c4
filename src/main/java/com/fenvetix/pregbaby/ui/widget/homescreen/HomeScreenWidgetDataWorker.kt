/*
 * Refreshes the home screen widgets through HomeScreenWidgetUpdater.updateWidgets with an injected
 * AgeUpdateUtil, by two paths. WorkManager calls doWork, which injects the worker and runs the
 * update on the Default dispatcher before reporting success. refresh instead builds an
 * AgeUpdateRunner, which injects itself and launches the same update in GlobalScope without
 * waiting. Each path injects before reading the lateinit ageUpdateUtil, which would otherwise
 * throw.
 */
package com.fenvetix.pregbaby.ui.widget.homescreen

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenvetix.pregbaby.PregBabyApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil
import javax.inject.Inject

/**
 * Worker that refreshes the home screen widget.
 */
class HomeScreenWidgetDataWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    companion object {
        fun refresh(context: Context) {
            val updateRunner =
                AgeUpdateRunner()
            // Each call builds a new runner, so refreshes share no job or injected state.
            updateRunner.start(context)
        }


    }

    class AgeUpdateRunner {
        // Exceptions thrown in the launched coroutine are logged to Crashlytics
        private val coroutineContext =
            SupervisorJob().plus(Dispatchers.Default).plus(
                CoroutineExceptionHandler { _, exception ->
                    exception.message?.takeIf { it.isNotEmpty() }
                        ?.let { FirebaseCrashlytics.getInstance().log(it) }
                }
            )

        @Inject
        lateinit var ageUpdateUtil: AgeUpdateUtil

        fun start(context: Context) {
            PregBabyApplication.getAppComponent().inject(this)

            // start returns before the update ends, and its failures reach the handler above, not
            // the caller.
            GlobalScope.launch(coroutineContext) {
                HomeScreenWidgetUpdater.updateWidgets(context.applicationContext, ageUpdateUtil)
            }
        }
    }



    @Inject
    lateinit var ageUpdateUtil: AgeUpdateUtil

    override suspend fun doWork(): Result {
        PregBabyApplication.getAppComponent().inject(this@HomeScreenWidgetDataWorker)
        withContext(Dispatchers.Default) {
            HomeScreenWidgetUpdater.updateWidgets(applicationContext, ageUpdateUtil)
        }
        // Success follows any normal return of updateWidgets, and an exception it throws leaves
        // doWork instead.
        return Result.success()
    }


}

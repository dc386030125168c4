/*
 * Recreates an Activity when run with case 0; any other case does nothing, and so does a finishing
 * activity. From API 28 it calls recreate() directly. Below that, it tries a reflective relaunch
 * through ActivityRecreateHelper's cached fields and methods, registering lifecycle callbacks
 * around it and posting their cleanup to the main handler. If a needed reflective piece is
 * missing, null or throws, it falls back to a plain recreate().
 */
package unnamed

import android.app.Activity
import android.os.Build

/** androidx core's activity recreate (reflective relaunch before API 28), split from CaseRunnable by role; library internal, no app caller. */
class ActivityRecreateRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            0 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val handler = ActivityRecreateHelper.mainHandler
                    val relaunchMethod = ActivityRecreateHelper.relaunchActivityMethod
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // On API 26 and 27 the reflective path needs relaunchMethod, and every
                        // version needs one of the two performStop methods. For example, API 27
                        // with relaunchMethod null skips straight to the plain recreate() below.
                        if (((sdkInt != 26 && sdkInt != 27) || relaunchMethod != null) &&
                            (ActivityRecreateHelper.performStopThreeParamsMethod != null ||
                                ActivityRecreateHelper.performStopTwoParamsMethod != null)
                        ) {
                            // Any failure of the reflective relaunch falls back to a plain recreate().
                            try {
                                val token = ActivityRecreateHelper.tokenField.get(activity)
                                val activityThread =
                                    if (token != null) ActivityRecreateHelper.mainThreadField.get(activity) else null
                                // If either the token or the activity thread is null, control
                                // leaves the try and reaches the fallback recreate().
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val callbacks = LifecycleCheckCallbacks(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    handler.post(PairRunnable(callbacks, 1, token, false))
                                    // Only API 26 and 27 relaunch through the reflective method;
                                    // other versions below 28 call recreate() while the callbacks
                                    // are registered.
                                    val needsRelaunch = sdkInt == 26 || sdkInt == 27
                                    try {
                                        if (needsRelaunch) {
                                            relaunchMethod!!.invoke(
                                                activityThread, token, null, null, 0, false, null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // The cleanup post runs even when invoke throws. The
                                        // exception then reaches the empty catch, so the activity
                                        // is still recreated by the fallback below.
                                        handler.post(PairRunnable(application, 2, callbacks, false))
                                    }
                                    // Returning here skips the fallback, so a successful path
                                    // recreates only once.
                                    return
                                }
                            } catch (e: Throwable) {
                            }
                        }
                        activity.recreate()
                    }
                }
                return
            }
        }
    }
}

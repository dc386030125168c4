/*
 * Collects details of this app's running processes and reads parcelable flow and mode values out
 * of bundles and intents with fallbacks. getAppProcesses asks ActivityManager for running
 * processes and keeps those with the app's uid. getCurrentProcessInfo picks the current pid from
 * that list, or builds its own entry when the pid is not there. The bundle and intent readers
 * choose the typed or deprecated getParcelable by API level and log any exception. When a value is
 * absent, fails to read or has the wrong type, each reader returns its own default.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

object ProcessUtils3 {
    @JvmStatic
    fun getAppProcesses(context: Context): ArrayList<ProcessDetails>? {
        // Processes are matched by the app's uid, so all of this app's processes are kept and
        // other apps' processes are dropped.
        val appUid = context.applicationInfo.uid
        val apkProcessName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list both become an empty list, so the
        // result is then an empty list.
        val activeProcesses = activityManager?.runningAppProcesses.orEmpty().toMutableList()
        val currentAppProcesses = activeProcesses.filterTo(mutableListOf()) { it.uid == appUid }
        return currentAppProcesses.mapTo(ArrayList(currentAppProcesses.size)) { process ->
            val name = process.processName ?: run {
                // A process without a name fails the whole list (PlayerListenerAdapter.throwNullPointer's
                // throw, written out: that merged class cannot be reached from here).
                throw NullPointerException("Null processName")
            }
            ProcessInfoBuilder().also {
                it.processName = name
                it.pid = process.pid
                it.importance = process.importance
                // A process is marked default only when its name equals the application's
                // processName.
                it.defaultProcess = name == apkProcessName
                it.setFields = 7
            }.build()
        }
    }

    fun getCurrentProcessInfo(context: Context): ProcessDetails {
        val pid = android.os.Process.myPid()
        // If no listed process has the current pid, for example because the list is empty, details
        // are built by hand.
        return getAppProcesses(context)?.firstOrNull { it.pid == pid } ?: run {
            // The name comes from the platform only on newer releases. Below P it stays an empty
            // string.
            val processName = when {
                Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> android.os.Process.myProcessName()
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
                else -> ""
            }
            ProcessInfoBuilder().also {
                it.processName = processName
                it.pid = pid
                // In this fallback, importance 0 and defaultProcess false are fixed values, not
                // read from the system.
                it.importance = 0
                it.defaultProcess = false
                it.setFields = 7
            }.build()
        }
    }

    @JvmStatic
    fun getAddressCaptureFlow(bundle: Bundle?): Consent2 {
        // The reader starts from DeepLink2(null). A null bundle, an absent key, a read failure or
        // a value of another type all end as that default.
        var flow: Any? = DeepLink2(null)
        if (bundle != null) {
            @Suppress("TooGenericExceptionCaught")
            flow = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and later use the type-checked overload. Older releases use the
                    // untyped form, whose result is checked by the cast at the end.
                    bundle.getParcelable("ARGS.address_capture_flow", Consent2::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("ARGS.address_capture_flow")
                }
            } catch (error: Throwable) {
                Logger2.f("BundleUtils", error, AddressCaptureLogMessages.BUNDLE_FLOW_ERROR)
                DeepLink2(null)
            }
        }
        return flow as? Consent2 ?: DeepLink2(null)
    }

    @JvmStatic
    fun getAddressCaptureFlowFromIntent(intent: Intent?): Consent2 {
        // Works like the bundle reader, but it reads the intent's extras under an EXTRA key and
        // logs a different message.
        var flow: Any? = DeepLink2(null)
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                @Suppress("TooGenericExceptionCaught")
                flow = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable("EXTRA.address_capture_flow", Consent2::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelable("EXTRA.address_capture_flow")
                    }
                } catch (error: Throwable) {
                    Logger2.f("BundleUtils", error, AddressCaptureLogMessages.INTENT_FLOW_ERROR)
                    DeepLink2(null)
                }
            }
        }
        return flow as? Consent2 ?: DeepLink2(null)
    }

    @JvmStatic
    fun getOptInFlow(intent: Intent?): OptInFlow {
        // Unlike the other readers, this one leaves flow null after a failure, and the last line
        // substitutes OptInFlowDefaults.DEFAULT.
        var flow: Any? = null
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                @Suppress("TooGenericExceptionCaught")
                try {
                    flow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable("EXTRA.opt_in_flow", OptInFlow::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelable("EXTRA.opt_in_flow")
                    }
                } catch (error: Throwable) {
                    Logger2.f("BundleUtils", error, BundleLogMessages.OPT_IN_FLOW_ERROR)
                }
            }
        }
        return flow as? OptInFlow ?: OptInFlowDefaults.DEFAULT
    }

    @JvmStatic
    fun getExtraOrDefault(extraKey: String, intent: Intent?): RegistrationMode {
        // The default is a TtcRegistrationMode with a control variant, and a new instance is built
        // at each fallback.
        var registrationMode: Any? = TtcRegistrationMode(ControlAbTestVariant("control", "control"))
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                @Suppress("TooGenericExceptionCaught")
                registrationMode = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The caller supplies extraKey, so any RegistrationMode extra is read with
                        // the same fallback.
                        extras.getParcelable(extraKey, RegistrationMode::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelable(extraKey)
                    }
                } catch (error: Throwable) {
                    Logger2.f("BundleUtils", error, BundleLogMessages.EXTRA_ERROR)
                    TtcRegistrationMode(ControlAbTestVariant("control", "control"))
                }
            }
        }
        return registrationMode as? RegistrationMode ?: TtcRegistrationMode(ControlAbTestVariant("control", "control"))
    }
}

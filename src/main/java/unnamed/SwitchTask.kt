package unnamed

import androidx.work.impl.background.systemjob.SystemJobScheduler

import com.fenvetix.pregbaby.api.model.UsState
import android.app.job.JobScheduler
import android.os.Build
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.home.model.WeBelieveStatement
import com.fenvetix.pregnancytracker.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Date

/**
 * taskId picks which body runs, and each branch casts payload to its own type, so a payload that
 * doesn't match its taskId throws ClassCastException.
 */
class SwitchTask(
    val payload: Any?,
    val taskId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (taskId) {
            0 -> UkAddressFragment.createAddressConfig(payload as UkAddressFragment)

            1 -> {
                val migrationManager = payload as MigrationManager
                val lastVersion = BlockingValues.read(
                    (migrationManager.preferences as VersionPreferences).lastVersion
                ) as String?
                val fromVersion = if (lastVersion != null) {
                    try {
                        AppVersion(lastVersion)
                    } catch (e: Throwable) {
                        null
                    }
                } else {
                    null
                }
                // With no known previous version, no migrations are returned at all.
                if (fromVersion != null) {
                    val steps = listOf(
                        StandaloneMigrationStep(1, null),
                        ManagerMigrationStep(migrationManager, null, 0)
                    )
                    val scopedStorageMigration = AppMigration(
                        fromVersion,
                        steps,
                        migrationManager::handleScopedStorageMigration,
                        2
                    )
                    val serviceHandler = ServiceMigrationHandler()
                    val component = App.appComponent
                    serviceHandler.application = component.applicationHolder.value as PregBabyApplication
                    serviceHandler.dataRepository = component.dataRepositoryProvider.get() as DataRepository
                    serviceHandler.appSettings = component.appSettingsProvider.get() as AppSettings
                    serviceHandler.userRepository = component.userRepositoryProvider.get() as UserRepository
                    val serviceMigration = AppMigration(fromVersion, null, serviceHandler, 6)
                    // Only this third migration gets a fixed target version; the other two take
                    // just the starting version.
                    val targetVersion = AppVersion("6.08.0")
                    val versionSteps = listOf(ManagerMigrationStep(migrationManager, null, 1))
                    val versionHandler = VersionMigrationHandler()
                    val versionComponent = App.appComponent
                    versionHandler.appSettings = versionComponent.appSettingsProvider.get() as AppSettings
                    versionHandler.accountService = versionComponent.accountServiceProvider.get() as AccountService
                    versionHandler.workScheduler = versionComponent.workSchedulerProvider.get() as WorkScheduler
                    listOf(
                        scopedStorageMigration,
                        serviceMigration,
                        AppMigration(fromVersion, targetVersion, versionSteps, versionHandler)
                    )
                } else {
                    emptyList<Any>()
                }
            }

            2 -> UsAddressFragment.createAddressConfig(payload as UsAddressFragment)

            3 -> {
                val screenContentStore = payload as ScreenContentStore
                val ctx = screenContentStore.appContext
                val resources = ctx.resources
                val reader = BufferedReader(
                    InputStreamReader(
                        resources.openRawResource(R.raw.us_states),
                        Charsets.UTF_8
                    ),
                    8192
                )
                // use closes the raw resource stream whether parsing returns or throws.
                val parsedStates = reader.use {
                    val type = object : TypeToken<List<UsStateDto>>() {}.type
                    // A parse failure is logged and becomes null, so this branch yields an empty
                    // list instead of throwing.
                    val parsed: Any? = try {
                        Gson().fromJson<Any?>(it, type)
                    } catch (e: Throwable) {
                        AppLogger.logError("JsonUtils", e, ParseErrorMessages.US_STATES)
                        null
                    }
                    @Suppress("UNCHECKED_CAST")
                    parsed as List<UsStateDto>?
                }
                if (parsedStates != null) {
                    val states = ArrayList<UsState>()
                    for (stateDto in parsedStates) {
                        val code = stateDto.code
                        // Entries without a code are dropped whatever the store state.
                        var state: UsState? = if (code == null) null else UsState(code, stateDto.name)
                        if (state != null) {
                            // States without a name are only kept when the store is enabled
                            val name = state.name
                            if (name.isNullOrEmpty() && !screenContentStore.enabled) {
                                state = null
                            }
                        }
                        if (state != null) {
                            states.add(state)
                        }
                    }
                    states
                } else {
                    emptyList<UsState>()
                }
            }

            4 -> {
                val apiFailure = payload as ApiSuccess
                StringHashUtils.prefixed(apiFailure.status, "User consent status: ")
            }

            5 -> {
                val bannerAd = payload as UserPhaseArticle
                "switchToDataState: $bannerAd"
            }

            6 -> {
                val any = payload as ParcelableItem2
                "switchToDataState: $any"
            }

            7 -> {
                val stageNotification = payload as StageNotification
                // Date reads the timestamp as milliseconds since the epoch, so Date(0) is the
                // start of 1970 UTC.
                val timestamp = stageNotification.timestamp
                "scheduleNotification: \tdate= ${Date(timestamp)}"
            }

            8 -> {
                val pinkiPieAdModel = payload as AdRequestHost
                "Execute ad request: " + AppUtils8.describe(pinkiPieAdModel.request)
            }

            9 -> {
                val weBelieveExtension = payload as FeedStateStore
                val appContext = weBelieveExtension.input as PregBabyApplication
                val resources = appContext.resources
                val reader = BufferedReader(
                    InputStreamReader(
                        resources.openRawResource(R.raw.believe_statements),
                        Charsets.UTF_8
                    ),
                    8192
                )
                val statements = reader.use {
                    val type = object : TypeToken<List<WeBelieveStatement>>() {}.type
                    var parsed: Any? = null
                    try {
                        parsed = Gson().fromJson<Any?>(it, type)
                    } catch (e: Throwable) {
                        AppLogger.logError("JsonUtils", e, ParseErrorMessages.BELIEVE_STATEMENTS)
                    }
                    parsed as List<*>?
                }
                // A parse failure or a JSON null both give an empty list.
                statements ?: emptyList<Any>()
            }

            10 -> WelcomeFragment.resolveNextStep(payload as WelcomeFragment)

            11 -> WelcomeHeartsFragment.readVariant(payload as WelcomeHeartsFragment)

            12 -> {
                val installReferrer = payload as InstallReferrer
                "setInstallReferrerData: $installReferrer"
            }

            13 -> {
                val continuation = payload as p6b
                val flag = ContinuationProcessor.TAG
                val workManager = continuation.a
                val workDatabase = workManager.workDatabase
                val set = HashSet<String>()
                set.addAll(continuation.e)
                var hasCycles = false
                // Any id of the continuation that also shows up among these ids marks a cycle.
                val childIds = p6b.b(continuation)
                val iterator = set.iterator()
                // A continuation whose prerequisites include its own ids has cycles
                while (true) {
                    if (!iterator.hasNext()) {
                        set.removeAll(continuation.e)
                        break
                    }
                    if (childIds.contains(iterator.next())) {
                        hasCycles = true
                        break
                    }
                }
                if (!hasCycles) {
                    val configuration = workManager.configuration
                    // The trigger-limit check and processing share one transaction.
                    // setTransactionSuccessful is reached only if neither throws, so
                    // endTransaction otherwise discards the writes.
                    workDatabase.beginTransaction()
                    val success = try {
                        CommonUtils.checkTriggerLimits(workDatabase, configuration, continuation)
                        val processed = ContinuationProcessor.processContinuation(continuation)
                        workDatabase.setTransactionSuccessful()
                        processed
                    } finally {
                        workDatabase.endTransaction()
                    }
                    // Scheduling runs only after the commit, and only when processing reports
                    // success.
                    if (success) {
                        SchedulingHelper.schedule(configuration, workDatabase, workManager.schedulers)
                    }
                    Unit
                } else {
                    // A cyclic continuation is failed rather than processed, and this branch
                    // returns null.
                    ErrorUtils.fail(continuation, "WorkContinuation has cycles (", ")")
                    null
                }
            }

            else -> {
                val addAddressTelehealthDto = payload as AppContextRef
                val workDatabase = addAddressTelehealthDto.workDatabase
                val context = addAddressTelehealthDto.context
                // On API 34 and above, cancelAll runs first, before the per-job cancellation
                // below.
                if (Build.VERSION.SDK_INT >= 34) {
                    v25.b(context)
                        .cancelAll()
                }
                // WorkManager's own SystemJobScheduler.cancelAll: cancels every pending job of the
                // app's JobScheduler that WorkManager scheduled (a null or empty list cancels none).
                SystemJobScheduler.cancelAll(context)
                (DatabaseRunner.execute(workDatabase.z().a, false, true, StatementBlock(7)) as Number).toInt()
                // Rescheduling comes last, after jobs are cancelled and the database statement has
                // run.
                SchedulingHelper.schedule(
                    addAddressTelehealthDto.configuration,
                    workDatabase,
                    addAddressTelehealthDto.schedulers
                )
                Unit
            }
        }
    }
}

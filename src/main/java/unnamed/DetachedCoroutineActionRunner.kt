/*
 * Runs one of several short suspend actions against a target object, chosen by caseId, as a
 * two-argument suspend lambda built on the coroutine SuspendLambda base. invoke makes a fresh
 * instance through create, carrying the same target and caseId, and starts it with a successful
 * Unit result. invokeSuspend then runs a small state machine held in label. Label 0 does the work
 * up to the first suspending call and records the next label before making that call. If the call
 * returns COROUTINE_SUSPENDED, the continuation later re-enters invokeSuspend at the matching
 * label. The label is only ever raised, never reset, so an instance does not repeat its work.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseShareActivity
import com.fenvetix.pregbaby.ui.notifications.UserStageNotificationsWorker
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Kinds of CoroutineActionRunner that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedCoroutineActionRunner(
    private val target: Any?,
    completion: Continuation<Any?>?,
    private val caseId: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?>

{
    /**
     * Resume point of the state machine: 0 before the first run, 1 after the first suspending
     * call, and 2 only in case 7 after its second dispatch. Any other value reaching a case's when
     * falls to that case's else branch.
     */
    private var label = 0

    /**
     * Switches first on caseId, then on label. Every branch calls result.getOrThrow() on entry, so
     * a failure delivered to a resumed continuation is rethrown here and the rest of the case is
     * skipped. Cases return Unit when done, except case 10, which returns a value derived from the
     * loaded profile.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            0 -> {
                val binding = target as RegistrationViewModel

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val registrationTask = binding.registrationTask
                        // The label is set before emitting so that, if emit suspends, the resumed
                        // call lands in branch 1 and does not emit a second time.
                        label = 1
                        // Emits null on the registration task; if emit finishes without
                        // suspending, control falls straight through to return Unit.
                        if (registrationTask.emit(null, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        // Reached only when invokeSuspend is entered with a label other than 0 or
                        // 1; the case logs and returns null instead of throwing.
                        Logger4.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            1 -> {
                val holder = target as WebView

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Waits 1500 ms before destroying the WebView held as target.
                        if (Delays.delay(1500L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // On resume, a failure passed in is rethrown here, so destroy below is not
                    // reached in that case.
                    1 -> result.getOrThrow()
                    else -> {
                        Logger4.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Runs on both paths: straight after a delay that did not suspend, or after
                // resuming with label 1.
                holder.destroy()
                return Unit
            }
            2 -> {
                val timestampHolder = target as TimestampHolder

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val timestampFlow = timestampHolder.timestamp
                        val currentTimeMillis = System.currentTimeMillis()

                        label = 1

                        // Stores the current wall-clock time in milliseconds as the new timestamp.
                        // updateState is not awaited as a suspend point here, so the case returns
                        // Unit in the same run even though label is now 1.
                        timestampFlow.updateState(null, currentTimeMillis)
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Logger4.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            4 -> {
                val calendarViewModel = target as CalendarViewModel

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Flips the Boolean held in toggleState, so true becomes false and false
                        // becomes true. The cast needs the current value to be a non-null Boolean,
                        // and fails otherwise.
                        val newValue = !(calendarViewModel.toggleState.value as Boolean)
                        val stateFlow = calendarViewModel.toggleState

                        label = 1
                        stateFlow.updateState(null, newValue)
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Logger4.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            6 -> {
                val repository = target as Repository

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Awaits the repository refresh; its result is not used, only its
                        // completion or failure.
                        if (repository.refresh(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Logger4.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            7 -> {
                val binding = target as UiViewModel

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val sessionStore = binding.sessionStore
                        label = 1
                        // First of two dispatches: sends a SessionCancel action to the session
                        // store. Label 1 means this dispatch has finished and the page reset below
                        // still has to run.
                        if ((sessionStore.store as Store).dispatch(SessionCancel(), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    // Label 2 means the second dispatch has also finished, so nothing is left to
                    // do.
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        Logger4.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val pageStore = binding.pageStore
                // Label 2 is set before the second dispatch, so a resume after it suspends returns
                // Unit from branch 2 instead of repeating the cancel and reset.
                label = 2
                pageStore.pending = null
                if ((pageStore.store as Store).dispatch(PageAction(null), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            9 -> {
                val configRetriever = target as FetchConfig

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val stepStore = configRetriever.navigator
                        label = 1
                        // Asks the navigator to move to the CreateAccount onboarding step and
                        // waits for it.
                        if (stepStore.navigateTo(null, OnboardingStep.CreateAccount, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Logger4.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            10 -> {
                val stageNotificationsWorker = target as UserStageNotificationsWorker
                // Holds the loaded profile, taken either from the direct call or from the result
                // of a resume.
                val value: Any?

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val repository = stageNotificationsWorker.profileRepo
                        label = 1
                        // loadProfile returns either the profile at once or COROUTINE_SUSPENDED;
                        // in the second case the profile arrives later as the result handled in
                        // branch 1.
                        value = repository.loadProfile(this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> value = result.getOrThrow()
                    else -> {
                        Logger4.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null profile gives null. Otherwise CommonUtils2.getMediaSource applied to the
                // user becomes the coroutine's result.
                val user = value as User2?
                return user?.let(CommonUtils2::getMediaSource)
            }
            11 -> {
                val webViewActivity: WebViewActivity = target as WebViewActivity

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Waits 5000 ms, then stops the pull-to-refresh indicator in the
                        // activity's layout.
                        if (Delays.delay(5000L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Logger4.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val binding = webViewActivity.binding
                (binding.pullToRefresh as SwipeRefreshLayout).setRefreshing(false)
                return Unit
            }
            12 -> {
                val trackViewModel = target as TrackerViewModel

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val repository = trackViewModel.repository
                        label = 1
                        // Awaits the repository sync; only its completion or failure matters here.
                        if (repository.sync(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Logger4.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            13 -> {
                val profileViewModel = target as YourBabyViewModel

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Same toggle as case 4: the current non-null Boolean is inverted and
                        // written back to the same flow.
                        val newValue = !(profileViewModel.navigateToWebViewFlow.value as Boolean)
                        val navigateToWebViewFlow = profileViewModel.navigateToWebViewFlow
                        label = 1
                        navigateToWebViewFlow.updateState(null, newValue)
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Logger4.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                // Reached by every caseId not matched above, among them 3, 5, 8 and anything above
                // 13. Each of these treats target as a ProfileViewModel2, so the cast fails for a
                // target of any other type.
                val profileViewModel = target as ProfileViewModel2

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val newValue = !(profileViewModel.navigateToWebViewFlow.value as Boolean)
                        val navigateToWebViewFlow = profileViewModel.navigateToWebViewFlow
                        label = 1
                        navigateToWebViewFlow.updateState(null, newValue)
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Logger4.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }

    }

    /**
     * Builds a fresh instance for the same target and caseId, starting at label 0. value is not
     * kept, since no case reads an argument.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DetachedCoroutineActionRunner(target, completion as Continuation<Any?>, caseId)
    }

    /**
     * Entry point as a Function2. p1 only passes through create and is dropped, and p2 must be the
     * caller's Continuation. The first step runs at once, so the return value is
     * COROUTINE_SUSPENDED, the case's final result, or null from an else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val create = create(p1, p2 as Continuation<*>) as DetachedCoroutineActionRunner
        return create.invokeSuspend(Result.success(Unit))
    }

}

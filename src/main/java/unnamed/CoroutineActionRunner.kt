/*
 * A hand-written suspend lambda that picks one of three bodies by caseId and runs it as a
 * resumable state machine. invoke makes a fresh copy bound to the given continuation and starts it
 * with a Unit result. Each body sets label to 1 before a call that may suspend, so a later resume
 * skips the setup and only finishes the work. Kind 3 collects a flow built from a story pager's
 * pages, page index and a PagesTransform on the IO dispatcher. Kind 5 awaits a bitmap from
 * LoadBitmapLambda on the background dispatcher and shows it as the timelapse thumbnail. Kind 8
 * passes null to an address view model's updateValue.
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
 * Arity 2 matches Function2: the first invoke argument is ignored and the second must be the
 * Continuation that receives the result.
 */
class CoroutineActionRunner(
    private val target: Any?,
    completion: Continuation<Any?>?,
    private val caseId: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?>

{
    /**
     * Resume point: 0 on first entry, 1 after the first suspension. Any other value is logged and
     * the branch returns null instead of throwing. (Kind 7, built only by the unused
     * ControlClickListener, stands in DetachedCoroutineActionRunner.)
     */
    private var label = 0

    /**
     * Returns COROUTINE_SUSPENDED when a step suspends, otherwise Unit, or null for an unknown
     * label; getOrThrow rethrows a failure delivered on resume.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            3 -> {
                val storyPagerViewModel = target as StoryPagerViewModel

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dataFlow = storyPagerViewModel.pages
                        val pageIndexState = storyPagerViewModel.pageIndex
                        val transform = PagesTransform(3, null, 0)

                        val processedData = FlowOperator(dataFlow, 2, pageIndexState, transform)

                        val flow = FlowUtils.runOn(processedData, AppDispatchers.io)
                        // label must change before collectWith: if it suspends, the resume
                        // re-enters with label 1 and goes straight to returning Unit.
                        label = 1
                        if (FlowUtils.collectWith(
                                flow,
                                PagerCollector(storyPagerViewModel, null),
                                this,
                            ) === COROUTINE_SUSPENDED
                        ) return COROUTINE_SUSPENDED
                    }
                    // Reached when collection resumes after suspending; a failed collection is
                    // rethrown here.
                    1 -> result.getOrThrow()
                    else -> {
                        Logger4.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            5 -> {
                val timelapseActivity = target as TimelapseShareActivity
                val value: Any?

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // withContext returns either COROUTINE_SUSPENDED or, when it finishes
                        // without suspending, the bitmap itself.
                        value = CoroutineLauncher.withContext(BackgroundDispatcher.instance, LoadBitmapLambda(timelapseActivity, null) as Function2<Any?, Any?, Any?>, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // On resume the bitmap arrives as the result.
                    1 -> value = result.getOrThrow()
                    else -> {
                        Logger4.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Both paths reach this point, so the thumbnail is set whether or not withContext
                // suspended; the cast is unchecked and expects a non-null Bitmap.
                val bitmap = value as Bitmap
                timelapseActivity.binding.thumbnail.setImageBitmap(bitmap)
                return Unit
            }
            8 -> {
                val addressCaptureViewModel = target as AddressCaptureViewModel

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The form is no longer for a state of residence: its consent feed loads
                        // for none.
                        label = 1
                        // Its return value is never compared with COROUTINE_SUSPENDED, so on first
                        // entry the body goes straight on to return Unit.
                        addressCaptureViewModel.updateValue(null)
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Logger4.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> throw IllegalStateException("CoroutineActionRunner: no kind " + caseId)
        }

    }

    /**
     * Copies target and caseId into a new instance whose label is 0, so each invocation runs its
     * own state machine; value is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CoroutineActionRunner(target, completion as Continuation<Any?>, caseId)
    }

    /**
     * Starts the new copy at once with a successful Unit result, which the label-0 branches pass
     * through getOrThrow.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val create = create(p1, p2 as Continuation<*>) as CoroutineActionRunner
        return create.invokeSuspend(Result.success(Unit))
    }

}

@file:JvmName("SuspendSteps")

package unnamed

import android.app.Application
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.LegacyTimelapseMigrationWorker
import kotlinx.coroutines.CoroutineScope

/*
 * Suspend steps that view models hand to their flows, split out of SuspendDispatchLambda (R8's one class for
 * ~30 suspend lambdas, a kind number choosing the body).
 */

/** Keeps each user the flow emits as [viewModel]'s current user (its job field). */
fun storeUser(viewModel: BabyViewModel): suspend (User2?) -> Unit = { user ->
    viewModel.job = user
}

/**
 * A tracked job's run in its view model's scope (BaseStatefulViewModel.trackJob): each event the
 * job's channel sends goes to the view model's screen as a one-off event.
 */
fun forwardEvents(job: SuggestionSource, viewModel: BaseViewModel): suspend (CoroutineScope) -> Unit = {
    job.channel.collect { event ->
        if (event != null) viewModel.emitEvent(event)
    }
}

/** Passes each update the flow emits to [receiver] (MainViewModel's sync step, its only caller). */
fun deliverUpdate(receiver: MainViewModel): suspend (ReceivedUpdate) -> Unit = { update ->
    receiver.onUpdate(update)
}

/**
 * Enqueues one legacy timelapse migration per child of [user] (the user's global id and the child's id as input data), all in one
 * named chain with KEEP, so a pending chain of this name is not added twice. The data is validated when it is
 * built, so invalid input throws before anything is enqueued.
 */
fun enqueueLegacyTimelapseMigration(application: Application, user: User2) {
    val children = user.children
    val requests = ArrayList<OneTimeWorkRequest>(children.size)
    for (child in children) {
        val map = LinkedHashMap<String, Any?>()
        map["KEY_USER_ID"] = user.globalId
        map["KEY_CHILD_ID"] = child.childId
        val data = Data.Builder().putAll(map).build()
        val builder = OneTimeWorkRequest.Builder(LegacyTimelapseMigrationWorker::class.java)
        builder.setInputData(data)
        requests.add(builder.build())
    }
    if (!requests.isEmpty()) {
        WorkManager.getInstance(application)
            .beginUniqueWork("LegacyTimelapseMigrationWorker", ExistingWorkPolicy.KEEP, requests)
            .enqueue()
    }
}

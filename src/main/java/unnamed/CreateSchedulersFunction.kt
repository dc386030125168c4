/*
 * Builds the work runtime's schedulers as a plain six-argument function: first a
 * SystemJobScheduler on the work database and configuration, then a GreedyScheduler that shares
 * the processor and task executor with a CommandHandler.
 */
package unnamed

import android.content.Context
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobService

object CreateSchedulersFunction : Function6<Context, Configuration, TaskExecutor, WorkDatabase, Trackers, Processor, List<Scheduler>> {

    override fun invoke(
        context: Context,
        configuration: Configuration,
        taskExecutor: TaskExecutor,
        workDatabase: WorkDatabase,
        trackers: Trackers,
        processor: Processor
    ): List<Scheduler> {
        val systemJobScheduler = SystemJobScheduler(context, workDatabase, configuration)
        // The SystemJobService component is enabled before the list is returned, and the log line
        // then records both steps.
        ComponentEnabler.setEnabled(context, SystemJobService::class.java, true)
        LogFactory.get().log(WorkerTag.TAG, "Created SystemJobScheduler and enabled SystemJobService")
        return listOf(
            systemJobScheduler,
            GreedyScheduler(
                context,
                configuration,
                trackers,
                processor,
                CommandHandler(
                    processor,
                    taskExecutor
                ),
                taskExecutor
            )
        )
    }
}

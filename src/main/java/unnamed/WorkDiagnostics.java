/*
 * Formats a plain-text table of work items, one tab-separated row per WorkSpec under a fixed
 * header. Each row is filled with lookups run through AppUtils2.runBlockingTransaction.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class WorkDiagnostics {
    public static final String TAG = WorkLogger.tagWithPrefix("DiagnosticsWrkr");

    public static final String diagnosticsReport(ProcessorConfig processorConfig, SchedulerConfig schedulerConfig, ContextBundle contextBundle, List list) {
        StringBuilder builder = new StringBuilder("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t");
        for (WorkSpec workSpec : (List<WorkSpec>) list) {
            WorkGenerationalId generationalId = AppUtils8.toSnapshot(workSpec);
            String id = workSpec.id;
            contextBundle.getClass();
            String workSpecId = generationalId.getWorkSpecId();
            int generation = generationalId.getGeneration();
            workSpecId.getClass();
            // Each row costs three blocking transactions: this one for the system id, keyed by
            // work spec id and generation, and one each for names and tags.
            SystemIdInfo systemIdInfo = (SystemIdInfo) AppUtils2.runBlockingTransaction(contextBundle.context, true, false, new JobQueries(workSpecId, generation, 0));
            // With no system id record the column prints as "null", because StringBuilder appends
            // a null Integer that way.
            Integer systemId = systemIdInfo != null ? Integer.valueOf(systemIdInfo.systemId) : null;
            processorConfig.getClass();
            id.getClass();
            String names = CollectionsKt.Q((Iterable) (List) AppUtils2.runBlockingTransaction(processorConfig.database, true, false, new CalendarQuery(id, 18)), ",", null, null, null, 62);
            schedulerConfig.getClass();
            String tags = CollectionsKt.Q((Iterable) (List) AppUtils2.runBlockingTransaction(schedulerConfig.database, true, false, new TagQuery(id, 1)), ",", null, null, null, 62);
            builder.append(FormatUtils.startRow("\n", id, "\t ").append(workSpec.workerClassName).append("\t ").append(systemId).append("\t ")
                    .append(workSpec.state.name()).append("\t ").append(names).append("\t ").append(tags).append('\t').toString());
        }
        // An empty list yields only the header line.
        return builder.toString();
    }
}

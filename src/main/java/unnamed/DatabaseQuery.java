/*
 * Acts as a database callback: it receives a SqlConnection and runs one of two fixed queries
 * chosen by queryKind, with id as the only bound parameter. Kind 0 reads the TimelapseFiles row
 * whose _id equals id and returns an entity, or null when no row matches. Every other kind reads
 * the work spec rows with last_enqueue_time at or after id and a state code of 2, 3 or 5, newest
 * first, and returns them as an ArrayList of WorkSpec. Both branches close their statement in a
 * finally block. Any throwable, checked or not, leaves through rethrowUnchecked unchanged.
 */
package unnamed;

import androidx.work.BackoffPolicy;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

// Runs either the timelapse file lookup by id (kind 0) or the recent work spec query.
public final class DatabaseQuery implements Function1 {
    /**
     * Holds the row id for kind 0; for every other kind the same value is the lower bound on
     * last_enqueue_time.
     */
    public final long id;
    /**
     * Only 0 is tested; any other value, such as 1 or 7, takes the work spec branch.
     */
    public final int queryKind;
    @Override
    public final Object invoke(Object p1) {
        try {
            int kind = this.queryKind;
            long id = this.id;
            // An argument that is not a SqlConnection throws ClassCastException, which passes
            // through the outer catch unchanged.
            SqlConnection database = (SqlConnection) p1;
            switch (kind) {
                case 0:
                    // Null check: a null connection throws NullPointerException before prepare is
                    // called.
                    database.getClass();

                    SqliteStatement statement = database.prepare("\n            SELECT\n                *\n            FROM\n                TimelapseFiles\n            WHERE\n                _id = ?\n        ");
                    try {
                        // SQLite parameter indexes are 1-based, so 1 binds the single question
                        // mark.
                        statement.bindLong(1, id);
                        // Column positions are looked up by name once, before stepping, so the
                        // column order of SELECT * does not matter to the reads below.
                        int idxId = CursorUtil.getColumnIndex(statement, "_id");
                        int idxUuid = CursorUtil.getColumnIndex(statement, "Uuid");
                        int idxUserId = CursorUtil.getColumnIndex(statement, "UserId");
                        int idxChildId = CursorUtil.getColumnIndex(statement, "ChildId");
                        int idxTitle = CursorUtil.getColumnIndex(statement, "Title");
                        int idxLocalFile = CursorUtil.getColumnIndex(statement, "LocalFileName");
                        int idxIncludeAudio = CursorUtil.getColumnIndex(statement, "IncludeAudio");
                        int idxIncludeDesc = CursorUtil.getColumnIndex(statement, "IncludeDescription");
                        int idxDateCreated = CursorUtil.getColumnIndex(statement, "DateCreated");
                        TimelapseFileEntity result = null;
                        // The statement is stepped only once. When nothing matches, result stays
                        // null and null is returned; when several rows match, only the first is
                        // read.
                        if (statement.step()) {
                            long entityId = statement.getLong(idxId);
                            String uuid = statement.getString(idxUuid);
                            String userId = statement.getString(idxUserId);
                            long childId = statement.getLong(idxChildId);
                            String title = statement.getString(idxTitle);
                            String localFileName = statement.getString(idxLocalFile);
                            // SQLite keeps booleans as integers, so 0 maps to false and any other
                            // value, such as 1 or 2, maps to true.
                            boolean includeAudio = ((int) statement.getLong(idxIncludeAudio)) != 0;
                            boolean includeDescription = ((int) statement.getLong(idxIncludeDesc)) != 0;
                            long dateCreated = statement.getLong(idxDateCreated);
                            result = new TimelapseFileEntity(entityId, uuid, userId, childId, title, localFileName, includeAudio, includeDescription, dateCreated);
                        }
                        return result;
                    } finally {
                        // Runs on both the return path and the exception path, so the statement is
                        // released either way.
                        statement.close();
                    }

                default:
                    database.getClass();
                    // The DESC order puts the newest rows first. For example, with id = 1000, rows
                    // enqueued at 1500 and 1200 come back in that order, and a row at 900 is
                    // excluded.
                    statement = database.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
                    try {
                        statement.bindLong(1, id);

                        // Each index is resolved by name once, then reused for every row in the
                        // loop.
                        int idxId = CursorUtil.getColumnIndex(statement, "id");
                        int idxState = CursorUtil.getColumnIndex(statement, "state");
                        int idxWorkerClass = CursorUtil.getColumnIndex(statement, "worker_class_name");
                        int idxInputMergerClass = CursorUtil.getColumnIndex(statement, "input_merger_class_name");
                        int idxInput = CursorUtil.getColumnIndex(statement, "input");
                        int idxOutput = CursorUtil.getColumnIndex(statement, "output");
                        int idxInitialDelay = CursorUtil.getColumnIndex(statement, "initial_delay");
                        int idxInterval = CursorUtil.getColumnIndex(statement, "interval_duration");
                        int idxFlex = CursorUtil.getColumnIndex(statement, "flex_duration");
                        int idxRunAttempt = CursorUtil.getColumnIndex(statement, "run_attempt_count");
                        int idxBackoffPolicy = CursorUtil.getColumnIndex(statement, "backoff_policy");
                        int idxBackoffDelay = CursorUtil.getColumnIndex(statement, "backoff_delay_duration");
                        int idxLastEnqueue = CursorUtil.getColumnIndex(statement, "last_enqueue_time");
                        int idxMinRetention = CursorUtil.getColumnIndex(statement, "minimum_retention_duration");
                        int idxScheduleRequestedAt = CursorUtil.getColumnIndex(statement, "schedule_requested_at");
                        int idxIsForeground = CursorUtil.getColumnIndex(statement, "run_in_foreground");
                        int idxOutOfQuotaPolicy = CursorUtil.getColumnIndex(statement, "out_of_quota_policy");
                        int idxPeriodCount = CursorUtil.getColumnIndex(statement, "period_count");
                        int idxGeneration = CursorUtil.getColumnIndex(statement, "generation");
                        int idxNextScheduleOverride = CursorUtil.getColumnIndex(statement, "next_schedule_time_override");
                        int idxNextScheduleOverrideGeneration = CursorUtil.getColumnIndex(statement, "next_schedule_time_override_generation");
                        int idxStopReason = CursorUtil.getColumnIndex(statement, "stop_reason");
                        int idxTraceTag = CursorUtil.getColumnIndex(statement, "trace_tag");
                        int idxBackoffOnSystemInterruptions = CursorUtil.getColumnIndex(statement, "backoff_on_system_interruptions");
                        int idxRequiredNetworkType = CursorUtil.getColumnIndex(statement, "required_network_type");
                        int idxRequiredNetworkRequestBytes = CursorUtil.getColumnIndex(statement, "required_network_request");
                        int idxRequiresCharging = CursorUtil.getColumnIndex(statement, "requires_charging");
                        int idxRequiresDeviceIdle = CursorUtil.getColumnIndex(statement, "requires_device_idle");
                        int idxRequiresBatteryNotLow = CursorUtil.getColumnIndex(statement, "requires_battery_not_low");
                        int idxRequiresStorageNotLow = CursorUtil.getColumnIndex(statement, "requires_storage_not_low");
                        int idxTriggerContentUpdateDelay = CursorUtil.getColumnIndex(statement, "trigger_content_update_delay");
                        int idxTriggerMaxContentDelay = CursorUtil.getColumnIndex(statement, "trigger_max_content_delay");
                        int idxContentUriTriggers = CursorUtil.getColumnIndex(statement, "content_uri_triggers");



                        // Stays empty when no row matches, so this branch returns an empty list
                        // rather than null.
                        ArrayList resultList = new ArrayList();

                        while (statement.step()) {
                            String workId = statement.getString(idxId);
                            // The stored integer codes for state, backoff policy, quota policy and
                            // network type are each converted through AppUtils5 helpers.
                            WorkInfoState mappedState = AppUtils5.toWorkState((int) statement.getLong(idxState));
                            String workerClassName = statement.getString(idxWorkerClass);
                            String inputMergerClassName = statement.getString(idxInputMergerClass);


                            byte[] inputBlob = statement.getBlob(idxInput);
                            PreferenceBundle emptyData = PreferenceBundle.EMPTY;
                            // The input and output columns are blobs decoded into PreferenceBundle
                            // values.
                            PreferenceBundle inputData = AppFirstUtils.deserializeData(inputBlob);
                            PreferenceBundle outputData = AppFirstUtils.deserializeData(statement.getBlob(idxOutput));
                            long initialDelay = statement.getLong(idxInitialDelay);
                            long interval = statement.getLong(idxInterval);
                            long flexDuration = statement.getLong(idxFlex);
                            int initialRunAttemptCount = (int) statement.getLong(idxRunAttempt);
                            BackoffPolicy backoffPolicy = AppUtils5.toBackoffPolicy((int) statement.getLong(idxBackoffPolicy));
                            long backoffDelayDuration = statement.getLong(idxBackoffDelay);
                            long lastEnqueueTime = statement.getLong(idxLastEnqueue);
                            long minimumRetentionDurationMillis = statement.getLong(idxMinRetention);
                            long scheduleRequestedAtMillis = statement.getLong(idxScheduleRequestedAt);
                            boolean isForeground = ((int) statement.getLong(idxIsForeground)) != 0;
                            ExpeditedWorkPolicy outOfQuotaPolicy = AppUtils5.toOutOfQuotaPolicy((int) statement.getLong(idxOutOfQuotaPolicy));
                            int periodCount = (int) statement.getLong(idxPeriodCount);
                            int generation = (int) statement.getLong(idxGeneration);
                            long nextScheduleTimeOverride = statement.getLong(idxNextScheduleOverride);
                            int nextScheduleTimeOverrideGeneration = (int) statement.getLong(idxNextScheduleOverrideGeneration);
                            int stopReason = (int) statement.getLong(idxStopReason);
                            // Checking isNull first keeps a SQL NULL as a Java null rather than
                            // reading it as a string.
                            String traceTag = statement.isNull(idxTraceTag) ? null : statement.getString(idxTraceTag);

                            Number backoffFlag;

                            Boolean backoffOnSystemInterruptions;
                            // Three cases are kept: SQL NULL gives null, 0 gives false and any
                            // other value gives true, so a missing value is not turned into false.
                            if (statement.isNull(idxBackoffOnSystemInterruptions)) {
                                backoffFlag = null;
                            } else {
                                backoffFlag = (int) statement.getLong(idxBackoffOnSystemInterruptions);
                            }

                            if (backoffFlag != null) {
                                backoffOnSystemInterruptions = backoffFlag.intValue() != 0;
                            } else {
                                backoffOnSystemInterruptions = null;
                            }

                            NetworkType requiredNetworkType = AppUtils5.toNetworkType((int) statement.getLong(idxRequiredNetworkType));
                            // The network request column is a blob decoded by a helper, unlike the
                            // integer network type read just above.
                            NetworkHolder requiredNetworkRequest = AppUtils5.deserializeMapping(statement.getBlob(idxRequiredNetworkRequestBytes));
                            boolean requiresCharging = ((int) statement.getLong(idxRequiresCharging)) != 0;
                            boolean requiresDeviceIdle = ((int) statement.getLong(idxRequiresDeviceIdle)) != 0;
                            boolean requiresBatteryNotLow = ((int) statement.getLong(idxRequiresBatteryNotLow)) != 0;
                            boolean requiresStorageNotLow = ((int) statement.getLong(idxRequiresStorageNotLow)) != 0;
                            long triggerContentUpdateDelay = statement.getLong(idxTriggerContentUpdateDelay);
                            long triggerMaxContentDelay = statement.getLong(idxTriggerMaxContentDelay);
                            // Decoded into a LinkedHashSet, which keeps the triggers in insertion
                            // order.
                            LinkedHashSet contentUriTriggers = AppUtils5.deserializeUris(statement.getBlob(idxContentUriTriggers));

                            // Arguments are positional. Swapping two values of the same type, such
                            // as the two delay longs, would still compile but would store each in
                            // the wrong field.
                            Constraints constraints = new Constraints(
                                    requiredNetworkRequest,
                                    requiredNetworkType,
                                    requiresCharging,
                                    requiresDeviceIdle,
                                    requiresBatteryNotLow,
                                    requiresStorageNotLow,
                                    triggerContentUpdateDelay,
                                    triggerMaxContentDelay,
                                    contentUriTriggers);

                            // Positional as well, with many long and int values side by side, so
                            // the order must match the constructor exactly; interval and
                            // flexDuration, for instance, could be swapped without any error.
                            WorkSpec workSpec = new WorkSpec(
                                    workId,
                                    mappedState,
                                    workerClassName,
                                    inputMergerClassName,
                                    inputData,
                                    outputData,
                                    initialDelay,
                                    interval,
                                    flexDuration,
                                    constraints,
                                    initialRunAttemptCount,
                                    backoffPolicy,
                                    backoffDelayDuration,
                                    lastEnqueueTime,
                                    minimumRetentionDurationMillis,
                                    scheduleRequestedAtMillis,
                                    isForeground,
                                    outOfQuotaPolicy,
                                    periodCount,
                                    generation,
                                    nextScheduleTimeOverride,
                                    nextScheduleTimeOverrideGeneration,
                                    stopReason,
                                    traceTag,
                                    backoffOnSystemInterruptions);

                            resultList.add(workSpec);
                        }

                        return resultList;
                    } finally {
                        statement.close();
                    }

            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns; the throw keyword here only tells the compiler this
            // path ends.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, and the cast is erased at runtime,
        // so the original throwable, even a checked one, is thrown as is.
        throw (T) thrown;
    }

    public DatabaseQuery(long id, int queryKind) {
        this.queryKind = queryKind;
        this.id = id;
    }
}

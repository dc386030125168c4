/*
 * Acts as a single Function1 whose behavior is chosen by id: it parses one week record from JSON,
 * throws an index error, lists completed story-history rows from one of two tables, appends a
 * number to a string, or loads enqueued work rows that may be scheduled. The argument field is
 * each branch's parameter: the week to match, the index named in the error, the user session bound
 * into a query, the suffix, or the scheduling limit. Each database branch prepares a statement,
 * binds argument to its one placeholder, resolves column indexes once, maps every row, and closes
 * the statement in finally. Any error, checked or not, leaves invoke unchanged through
 * sneakyThrow.
 */
package unnamed;


import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.impl.model.WorkSpec;
import android.util.JsonReader;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

/**
 * Instances never change after construction, so one object always runs the same branch with the
 * same parameter.
 */
public final class DispatchFunction2 implements Function1 {
    /**
     * Selects the branch in invoke; ids 0 to 6 have their own cases, and any other value, negative
     * ones included, runs the work-spec query.
     */
    public final int id;
    /**
     * Parameter for the chosen branch; being an int, it is bound as a long in the SQL branches and
     * printed in decimal in the string branches.
     */
    public final int argument;

    /**
     * Takes argument first and id second, the reverse of the field order, so a caller writes new
     * DispatchFunction2(value, branch).
     */
    public DispatchFunction2(int argument, int id) {
        this.id = id;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        // Wrapping the whole switch lets every branch throw checked exceptions from the reader or
        // the statement without declaring them.
        try {
        switch (this.id) {
            case 0: {
                // The reader must already be inside an object: the loop starts with hasNext and
                // nextName and never calls beginObject or endObject, so the caller opens and
                // closes the object.
                JsonReader jsonReader = (JsonReader)obj;
            String fruitImageUrl = null;
            String babySizeText = null;
            // -1 marks a missing week; when the field is absent, a WeekInfo comes back only if
            // argument is also -1.
            int week = -1;
            while (jsonReader.hasNext()) {
                    final String nextName = jsonReader.nextName();
                skip: {
                    if (nextName != null) {
                        // Switching on hashCode narrows the name cheaply, and the equals check in
                        // each case rejects a different name that shares the hash.
                        switch (nextName.hashCode()) {
                            case 3645428: {
                                if (!nextName.equals("week")) {
                                    break skip;
                                }
                                week = jsonReader.nextInt();
                                // continue skips the skipValue below, because this value has
                                // already been consumed.
                                continue;
                            }
                            case 729080772: {
                                if (!nextName.equals("babySizeText")) {
                                    break skip;
                                }
                                babySizeText = jsonReader.nextString();
                                continue;
                            }
                            case -1282054584: {
                                if (!nextName.equals("fruitImageUrl")) {
                                    break skip;
                                }
                                fruitImageUrl = jsonReader.nextString();
                                continue;
                            }
                        }
                    }
                }
                // Reached for a null name, an unknown name, or a hash match whose text differs;
                // skipping the value keeps the reader on the next name.
                jsonReader.skipValue();
            }
            // Missing strings become empty, so WeekInfo never receives null text; for example
            // {"week":12} with argument 12 gives WeekInfo(12, "", "").
            String sizeText = babySizeText;
            if (babySizeText == null) {
                sizeText = "";
            }
            if (fruitImageUrl == null) {
                fruitImageUrl = "";
            }

                // Only the record for the wanted week is returned and any other week yields null,
                // so a caller can run this over many records and keep the match.
                if (week == this.argument)
                    return new WeekInfo(week, sizeText, fruitImageUrl);
                else return null;
            }
            // The cast and unboxing still run, so a non-Integer input throws ClassCastException
            // and a null input throws NullPointerException instead. Otherwise the index in the
            // message is argument, not the input: argument 7 gives "Collection doesn't contain
            // element at index 7.".
            case 1:
                ((Integer)obj).intValue();
                throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + this.argument + '.');

            case 2: {
                SqlConnection database = (SqlConnection)obj;
            ArrayList result = null;
            // Reads only the rows for the session given by argument whose SelectedDate and
            // CompletedDate are both present and non-empty; the single ? is bound at index 1.
            final SqliteStatement statement = database.prepare("\n            SELECT\n                *\n            FROM\n                StoryHistory\n            WHERE\n                (SelectedDate is NOT NULL AND SelectedDate != '')\n                AND (CompletedDate is NOT NULL AND CompletedDate != '')\n                AND (UserSession = ?)\n        ");
            try {
                    statement.bindLong(1, this.argument);
                // Indexes are resolved once, before stepping; a missing column throws here before
                // any row is read, and the finally still closes the statement.
                final int idIndex = CursorUtil.getColumnIndexOrThrow(statement, "_id");
                final int storyIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "StoryId");
                final int userSessionIndex = CursorUtil.getColumnIndexOrThrow(statement, "UserSession");
                final int selectedDateIndex = CursorUtil.getColumnIndexOrThrow(statement, "SelectedDate");
                final int completedDateIndex = CursorUtil.getColumnIndexOrThrow(statement, "CompletedDate");
                result = new ArrayList();
                while (statement.step()) {
                    final long rowId = statement.getLong(idIndex);
                    final String storyId = statement.getString(storyIdIndex);
                    // UserSession is read as a 64-bit value but narrowed to int, matching the int
                    // argument used to select it.
                    final int userSession = (int)statement.getLong(userSessionIndex);
                    final long selectedDate = statement.getLong(selectedDateIndex);
                    Long completedDate;
                    // The mapping handles a null CompletedDate itself rather than relying on the
                    // WHERE clause that already excludes it.
                    if (statement.isNull(completedDateIndex)) {
                        completedDate = null;
                    }
                    else {
                        completedDate = statement.getLong(completedDateIndex);
                    }
                    // The last flag is true exactly when completedDate is non-null, so under this
                    // query every returned row has it set.
                    result.add(new StoryHistory(rowId, storyId, userSession, selectedDate, completedDate, completedDate != null));
                }
                // No matching rows gives an empty list, never null.
                return result;
            }
            finally {
                // Closing in finally releases the statement on the normal return and on any
                // exception.
                statement.close();
            }
        }
            case 3: {
                SqlConnection database = (SqlConnection)obj;
            ArrayList result = null;
            // Uses the same filter, binding and mapping as the StoryHistory branch, but against
            // StoryHistoryDiscover, whose row type takes no completion flag.
            final SqliteStatement statement = database.prepare("\n            SELECT\n                *\n            FROM\n                StoryHistoryDiscover\n            WHERE\n                (SelectedDate is NOT NULL AND SelectedDate != '')\n                AND (CompletedDate is NOT NULL AND CompletedDate != '')\n                AND (UserSession = ?)\n        ");
            try {
                    statement.bindLong(1, this.argument);
                final int idIndex = CursorUtil.getColumnIndexOrThrow(statement, "_id");
                final int storyIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "StoryId");
                final int userSessionIndex = CursorUtil.getColumnIndexOrThrow(statement, "UserSession");
                final int selectedDateIndex = CursorUtil.getColumnIndexOrThrow(statement, "SelectedDate");
                final int completedDateIndex = CursorUtil.getColumnIndexOrThrow(statement, "CompletedDate");
                result = new ArrayList();
                while (statement.step()) {
                    final long rowId = statement.getLong(idIndex);
                    final String storyId = statement.getString(storyIdIndex);
                    final int userSession = (int)statement.getLong(userSessionIndex);
                    final long selectedDate = statement.getLong(selectedDateIndex);
                    Long completedDate;
                    if (statement.isNull(completedDateIndex)) {
                        completedDate = null;
                    }
                    else {
                        completedDate = statement.getLong(completedDateIndex);
                    }
                    result.add(new StoryHistoryDiscover(rowId, storyId, userSession, selectedDate, completedDate));
                }
                return result;
            }
            finally {
                statement.close();
            }
        }
            // Cases 4, 5 and 6 do the same thing: string concatenation appends the decimal
            // argument, so "page" with argument 3 gives "page3" and a null input gives "null3".
            case 4: {
                final String text = (String)obj;
            return text + this.argument;
            }
            case 5: {
                final String text = (String)obj;
            return text + this.argument;
            }
            case 6: {
                final String text = (String)obj;
            return text + this.argument;
            }
            // Any id outside 0 to 6 lands here.
            default:
                final SqlConnection database = (SqlConnection)obj;
            ArrayList result = null;
            // Picks unscheduled enqueued rows (state 0, schedule_requested_at -1), oldest enqueue
            // first. The limit is argument minus the count of rows already scheduled that have no
            // content-URI triggers and whose state is not 2, 3 or 5, floored at 0. With argument
            // 20 and 15 such rows the limit is 5; with 25 rows it is 0 and the list is empty.
            final SqliteStatement statement = database.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))");
            try {
                    statement.bindLong(1, this.argument);
                // Each column is looked up by name up front, so the mapping does not depend on
                // column order and fails at once if a column is missing.
                final int idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id");
                final int stateIndex = CursorUtil.getColumnIndexOrThrow(statement, "state");
                final int workerClassNameIndex = CursorUtil.getColumnIndexOrThrow(statement, "worker_class_name");
                final int inputMergerClassNameIndex = CursorUtil.getColumnIndexOrThrow(statement, "input_merger_class_name");
                final int inputIndex = CursorUtil.getColumnIndexOrThrow(statement, "input");
                final int outputIndex = CursorUtil.getColumnIndexOrThrow(statement, "output");
                final int initialDelayIndex = CursorUtil.getColumnIndexOrThrow(statement, "initial_delay");
                final int intervalDurationIndex = CursorUtil.getColumnIndexOrThrow(statement, "interval_duration");
                final int flexDurationIndex = CursorUtil.getColumnIndexOrThrow(statement, "flex_duration");
                final int runAttemptCountIndex = CursorUtil.getColumnIndexOrThrow(statement, "run_attempt_count");
                final int backoffPolicyIndex = CursorUtil.getColumnIndexOrThrow(statement, "backoff_policy");
                final int backoffDelayDurationIndex = CursorUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration");
                final int lastEnqueueTimeIndex = CursorUtil.getColumnIndexOrThrow(statement, "last_enqueue_time");
                final int minimumRetentionDurationIndex = CursorUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration");
                final int scheduleRequestedAtIndex = CursorUtil.getColumnIndexOrThrow(statement, "schedule_requested_at");
                final int runInForegroundIndex = CursorUtil.getColumnIndexOrThrow(statement, "run_in_foreground");
                final int outOfQuotaPolicyIndex = CursorUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy");
                final int periodCountIndex = CursorUtil.getColumnIndexOrThrow(statement, "period_count");
                final int generationIndex = CursorUtil.getColumnIndexOrThrow(statement, "generation");
                final int nextScheduleTimeOverrideIndex = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override");
                final int nextScheduleTimeOverrideGenerationIndex = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
                final int stopReasonIndex = CursorUtil.getColumnIndexOrThrow(statement, "stop_reason");
                final int traceTagIndex = CursorUtil.getColumnIndexOrThrow(statement, "trace_tag");
                final int backoffOnSystemInterruptionsIndex = CursorUtil.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions");
                final int requiredNetworkTypeIndex = CursorUtil.getColumnIndexOrThrow(statement, "required_network_type");
                final int requiredNetworkRequestIndex = CursorUtil.getColumnIndexOrThrow(statement, "required_network_request");
                final int requiresChargingIndex = CursorUtil.getColumnIndexOrThrow(statement, "requires_charging");
                final int requiresDeviceIdleIndex = CursorUtil.getColumnIndexOrThrow(statement, "requires_device_idle");
                final int requiresBatteryNotLowIndex = CursorUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low");
                final int requiresStorageNotLowIndex = CursorUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low");
                final int triggerContentUpdateDelayIndex = CursorUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
                final int triggerMaxContentDelayIndex = CursorUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
                final int contentUriTriggersIndex = CursorUtil.getColumnIndexOrThrow(statement, "content_uri_triggers");
                result = new ArrayList<WorkSpec>();
                while (statement.step()) {
                    final String workId = statement.getString(idIndex);
                    // Enum-valued integer columns are narrowed to int and converted through the
                    // Preferences helpers.
                    final WorkInfoState workState = Preferences.toWorkState((int)statement.getLong(stateIndex));
                    final String workerClassName = statement.getString(workerClassNameIndex);
                    final String inputMergerClassName = statement.getString(inputMergerClassNameIndex);
                    final byte[] blob = statement.getBlob(inputIndex);
                    final Data emptyData = Data.EMPTY;
                    // The input and output blobs are turned into Data objects by DataConverter.
                    final Data input = DataConverter.fromByteArray(blob);
                    final Data output = DataConverter.fromByteArray(statement.getBlob(outputIndex));
                    final long initialDelay = statement.getLong(initialDelayIndex);
                    final long intervalDuration = statement.getLong(intervalDurationIndex);
                    final long flexDuration = statement.getLong(flexDurationIndex);
                    final int runAttemptCount = (int)statement.getLong(runAttemptCountIndex);
                    final BackoffPolicy backoffPolicy = Preferences.toBackoffPolicy((int)statement.getLong(backoffPolicyIndex));
                    final long backoffDelayDuration = statement.getLong(backoffDelayDurationIndex);
                    final long lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex);
                    final long minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex);
                    final long scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex);
                    // Boolean flags are stored as integers, and any non-zero value reads as true.
                    final boolean runInForeground = (int)statement.getLong(runInForegroundIndex) != 0;
                    final OutOfQuotaPolicy outOfQuotaPolicy = Preferences.toOutOfQuotaPolicy((int)statement.getLong(outOfQuotaPolicyIndex));
                    final int periodCount = (int)statement.getLong(periodCountIndex);
                    final int generation = (int)statement.getLong(generationIndex);
                    final long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex);
                    final int nextScheduleTimeOverrideGeneration = (int)statement.getLong(nextScheduleTimeOverrideGenerationIndex);
                    final int stopReason = (int)statement.getLong(stopReasonIndex);
                    // trace_tag and backoff_on_system_interruptions are the nullable columns here:
                    // an SQL NULL stays null instead of becoming an empty string or false.
                    String traceTag;
                    if (statement.isNull(traceTagIndex)) {
                        traceTag = null;
                    }
                    else {
                        traceTag = statement.getString(traceTagIndex);
                    }
                    // A stored 0 gives FALSE, any other value gives TRUE, and NULL gives null, so
                    // all three states are kept.
                    final Integer value = statement.isNull(backoffOnSystemInterruptionsIndex) ? null : Integer.valueOf((int)statement.getLong(backoffOnSystemInterruptionsIndex));
                    Boolean backoffOnSystemInterruptions;
                    if (value == null) {
                        backoffOnSystemInterruptions = null;
                    }
                    else {
                        backoffOnSystemInterruptions = Boolean.valueOf(value.intValue() != 0);
                    }
                    final NetworkType networkType = Preferences.toNetworkType((int)statement.getLong(requiredNetworkTypeIndex));
                    // The network-request blob and the content-URI blob are decoded by Preferences
                    // helpers; the URIs are held in a LinkedHashSet, so iterating over them
                    // follows insertion order.
                    final NetworkRequestCompat networkRequestCompat = Preferences.deserializeMapping(statement.getBlob(requiredNetworkRequestIndex));
                    final boolean requiresCharging = (int)statement.getLong(requiresChargingIndex) != 0;
                    final boolean requiresDeviceIdle = (int)statement.getLong(requiresDeviceIdleIndex) != 0;
                    final boolean requiresBatteryNotLow = (int)statement.getLong(requiresBatteryNotLowIndex) != 0;
                    final boolean requiresStorageNotLow = (int)statement.getLong(requiresStorageNotLowIndex) != 0;
                    final long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex);
                    final long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex);
                    final LinkedHashSet contentUriTriggers = Preferences.deserializeUris(statement.getBlob(contentUriTriggersIndex));
                    // The constraint columns are grouped into one Constraints object inside the
                    // WorkSpec; both constructors take arguments by position, so the order here
                    // must match theirs exactly.
                    result.add(new WorkSpec(workId, workState, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, new Constraints(networkRequestCompat, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers), runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                }
                return result;
            }
            finally {
                statement.close();
            }
        }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword here only tells the compiler that this
            // path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is,
        // without wrapping and with its stack trace intact.
        throw (T) thrown;
    }
}

/*
 * Seven unrelated helpers share one class. Each constructor sets kind and gives the fields
 * expiration, source, holder and maxParallelTransfers a meaning of its own. Methods read those
 * fields through casts, so each method only works on an instance built by the matching
 * constructor. Kinds 1 and 2 edit one DiskCache or FileCache entry; kind 3 builds work requests;
 * kind 5 wraps an ExtractorSink and intercepts text tracks. Kind 6 applies key-value updates and
 * schedules at most one pending background task. Kind 0 configures a date picker entirely in its
 * constructor, and kind 4 only stores its arguments.
 */
package unnamed;

import android.util.SparseArray;

import com.fenvetix.pregbaby.ui.welcome.welcomeDatePicker.WelcomeDatePicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.fenvetix.abtests.BcRemoteConfig;

public final class TrackingEditor implements ExtractorSink {
    /**
     * Per kind: the due-date limit Calendar (0), written-index flags (1, 2), the WorkSpec (3), the
     * SourceHandle (4), the SubtitleParserProvider (5) and the pending-task slot (6).
     */
    public Object expiration;
    /**
     * Per kind: the date picker (0), the cache entry (1, 2), the request UUID (3), the
     * StreamSource (4), the wrapped ExtractorSink (5), and the store reference whose mark is set
     * after each accepted update (6).
     */
    public Object source;
    public final int kind;
    /**
     * Per kind: set in kind 0, marks a set backoff policy in kind 3, marks a requested non-text
     * track in kind 5, and holds the extended-limits choice in kind 6. abort also branches on it.
     */
    public boolean maxParallelTransfers;
    /**
     * Per kind: the preset Calendar (0), the cache (1, 2), the tag set (3), the EditorCallback
     * (4), text-track wrappers by id (5) and the session context (6).
     */
    public final Object holder;

    public TrackingEditor(ExtractorSink output, SubtitleParserProvider parserProvider) {
        this.kind = 5;
        this.source = output;
        this.expiration = parserProvider;
        this.holder = new SparseArray();
    }

    public TrackingEditor(SourceHandle sourceHandle, StreamSource streamSource) {
        this.kind = 4;
        this.holder = new EditorCallback(this, 3);
        this.expiration = sourceHandle;
        this.source = streamSource;
    }

    public TrackingEditor(WelcomeDatePicker presenter, BcRemoteConfig tracker) {
        this.kind = 0;
        tracker.getClass();
        this.source = presenter;
        this.maxParallelTransfers = true;
        Calendar calendarStartOfToday = MiscHelpers.startOfToday();
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTimeInMillis(calendarStartOfToday.getTimeInMillis());
        // The upper limit is the end of the day 280 days after the start of today; field 6 is
        // Calendar.DAY_OF_YEAR.
        calendarInstance.add(6, 280);
        Calendar calendarInstance2 = MiscHelpers.endOfDay(calendarInstance);
        this.expiration = calendarInstance2;
        Calendar calendarInstance3 = Calendar.getInstance();
        int week = ((Number) tracker.currentWeek.getValue()).intValue();
        // Weeks outside 0 to 40 fall back to 4. Field 3 is Calendar.WEEK_OF_YEAR, so the preset
        // date is 40 - week weeks from now: week 12 gives 28 weeks ahead, and the fallback gives
        // 36.
        if (week < 0 || week >= 41) {
            week = 4;
        }
        calendarInstance3.add(3, 40 - week);
        this.holder = calendarInstance3;
        int year = calendarInstance3.get(1);
        int month = ((Calendar) this.holder).get(2);
        int day = ((Calendar) this.holder).get(5);
        DateSelectionListener selectionHandler = new DateSelectionListener(this, 2);
        // The callback is cleared around setDate and updateSelectedDate and installed afterwards,
        // so those two calls see no callback.
        presenter.dateSelectionCallback = null;
        presenter.setDate(year, month, day);
        presenter.updateSelectedDate();
        presenter.dateSelectionCallback = selectionHandler;
        Calendar calendarStartOfToday2 = MiscHelpers.startOfToday();
        // The lower limit is the start of today minus 16 years (field 1, YEAR) and one more second
        // (field 13, SECOND).
        calendarStartOfToday2.add(1, -16);
        calendarStartOfToday2.add(13, -1);
        presenter.setMinDate(calendarStartOfToday2.getTimeInMillis());
        Calendar instance = Calendar.getInstance();
        long timeInMillis;
        // If the 280-day limit falls in a later calendar year than now, the maximum widens to the
        // end of December 31 of that year, where month 11 is December. Otherwise the limit itself
        // is the maximum.
        if (calendarInstance2.get(1) > instance.get(1)) {
            Calendar calendarEndOfDay = MiscHelpers.endOfDay(calendarInstance2);
            calendarEndOfDay.set(2, 11);
            calendarEndOfDay.set(5, 31);
            timeInMillis = calendarEndOfDay.getTimeInMillis();
        } else {
            timeInMillis = calendarInstance2.getTimeInMillis();
        }
        presenter.setMaxDate(timeInMillis);
    }

    public TrackingEditor(Class workerClass) {
        this.kind = 3;
        UUID uuidRandomUUID = UUID.randomUUID();
        uuidRandomUUID.getClass();
        this.source = uuidRandomUUID;
        // The spec starts with the random id as a string and the worker's class name; the
        // remaining values are passed to WorkSpec's constructor as shown.
        this.expiration = new WorkSpec(Objects.requireNonNull(((UUID) this.source).toString()), null, workerClass.getName(), null, null, null, 0L, 0L, 0L, null, 0, null, 0L, 0L, 0L, 0L, false, null, 0, 0L, 0, 0, null, null, 33554426);
        String[] strArr = {workerClass.getName()};
        // The worker class name also becomes the first tag. A LinkedHashSet keeps tags in
        // insertion order and drops duplicates.
        Collection tags = new LinkedHashSet<>(MapCapacity.capacityFor(1));
        tags.add(strArr[0]);
        this.holder = tags;
    }

    public TrackingEditor(AdSessionContext sessionContext, boolean extendedLimits) {
        this.kind = 6;
        this.holder = sessionContext;
        this.expiration = new AtomicReference(null);
        this.maxParallelTransfers = extendedLimits;
        // The store is built with 8192 when extendedLimits is set and with 1024 otherwise. Its
        // reference mark starts false, and the pending-task slot starts empty.
        KeyValueStore store = new KeyValueStore(extendedLimits ? 8192 : 1024);
        this.source = new AtomicMarkableReference(store, false);
    }

    public TrackingEditor(DiskCache cache, CacheEntry entry) {
        this.kind = 1;
        this.holder = cache;
        this.source = entry;
        // Written-index flags exist only for an entry that is not yet readable, one slot per value
        // in the cache; newOutputStream and newFile set slot 0.
        this.expiration = entry.readable ? null : new boolean[cache.valueCount];
    }

    public TrackingEditor(FileCache cache, FileCacheEntry entry) {
        this.kind = 2;
        this.holder = cache;
        this.source = entry;
        this.expiration = entry.readable ? null : new boolean[cache.valueCount];
    }

    public void commit() throws IOException {
        // Kind 1 completes through DiskCache and every other kind through FileCache, both passing
        // false.
        switch (this.kind) {
            case 1:
                DiskCache.completeEdit((DiskCache) this.holder, this, false);
                break;
            default:
                FileCache.completeEdit((FileCache) this.holder, this, false);
                break;
        }
    }

    public OneTimeWorkRequest buildWorkRequest() {
        // setConstraints sets this flag, so a backoff policy combined with a device-idle
        // requirement is refused here with null.
        if (this.maxParallelTransfers) {
            if (((WorkSpec) this.expiration).constraints.requiresDeviceIdle) {
                Logger3.fail("Cannot set backoff criteria on an idle mode job");
                return null;
            }
        }
        OneTimeWorkRequest request = new OneTimeWorkRequest((UUID) this.source, (WorkSpec) this.expiration, (Set) this.holder);
        Constraints constraints = ((WorkSpec) this.expiration).constraints;
        // Content triggers and the battery-not-low, charging and device-idle requirements count
        // here. Expedited requests may have none of them and no initial delay.
        int hasOtherConstraints = (!constraints.contentTriggers.isEmpty() || constraints.requiresBatteryNotLow || constraints.requiresCharging || constraints.requiresDeviceIdle) ? 1 : 0;
        if (((WorkSpec) this.expiration).expedited) {
            if (hasOtherConstraints != 0) {
                Logger3.fail("Expedited jobs only support network and storage constraints");
                return null;
            }
            if (((WorkSpec) this.expiration).initialDelay > 0) {
                Logger3.fail("Expedited jobs cannot be delayed");
                return null;
            }
        }
        String str = ((WorkSpec) this.expiration).traceTag;
        // Without a trace tag, one is derived from the worker class name through StringsKt.T and
        // CollectionsKt.R. A tag, derived or given, that is longer than 127 characters is replaced
        // by CharSequenceUtils.takeFirst(127, ...).
        if (str == null) {
            List parts = StringsKt.T(((WorkSpec) this.expiration).workerClassName, new String[]{"."});
            if (parts.size() == 1) {
                str = (String) parts.get(0);
            } else {
                str = (String) CollectionsKt.R(parts);
            }
            if (str.length() > 127) {
                str = CharSequenceUtils.takeFirst(127, str);
            }
            ((WorkSpec) this.expiration).traceTag = str;
        } else if (str.length() > 127) {
            ((WorkSpec) this.expiration).traceTag = CharSequenceUtils.takeFirst(127, str);
        }
        // After building, the builder gets a fresh id and a new WorkSpec carrying it. The new spec
        // is built from the old one's fields with new PreferenceBundle and Constraints objects.
        // The returned request keeps the old spec, while a later call yields a request with a
        // different id.
        UUID uuidRandomUUID = UUID.randomUUID();
        uuidRandomUUID.getClass();
        this.source = uuidRandomUUID;
        String string = uuidRandomUUID.toString();
        string.getClass();
        WorkSpec other = (WorkSpec) this.expiration;
        other.getClass();
        String str2 = other.workerClassName;
        WorkInfoState workInfoState = other.state;
        String str3 = other.inputMergerClassName;
        Object emptyData = PreferenceBundle.EMPTY;
        PreferenceBundle other2 = other.input;
        PreferenceBundle other3 = other.output;
        long delayMillis = other.initialDelay;
        long intervalDuration = other.intervalDuration;
        long flexDurationMillis = other.flexDuration;
        Object defaultConstraints = Constraints.DEFAULT;
        Constraints other4 = other.constraints;
        int runAttemptCount = other.runAttemptCount;
        BackoffPolicy backoffPolicy = other.backoffPolicy;
        long backoffDelay = other.backoffDelayDuration;
        long lastEnqueueTime = other.lastEnqueueTime;
        long minimumRetention = other.minimumRetentionDuration;
        long scheduleRequestedAt = other.scheduleRequestedAt;
        boolean expedited = other.expedited;
        OutOfQuotaPolicy outOfQuotaPolicy = other.outOfQuotaPolicy;
        int periodCount = other.periodCount;
        long nextScheduleOverride = other.nextScheduleTimeOverride;
        int overrideGeneration = other.nextScheduleTimeOverrideGeneration;
        int stopReason = other.stopReason;
        String str4 = other.traceTag;
        Boolean bool = other.rescheduled;
        this.expiration = new WorkSpec(string, workInfoState, str2, str3, new PreferenceBundle(other2), new PreferenceBundle(other3), delayMillis, intervalDuration, flexDurationMillis, new Constraints(other4), runAttemptCount, backoffPolicy, backoffDelay, lastEnqueueTime, minimumRetention, scheduleRequestedAt, expedited, outOfQuotaPolicy, periodCount, nextScheduleOverride, overrideGeneration, stopReason, str4, bool, 524288);
        return request;
    }

    public void abort() throws IOException {
        // With the flag set, the edit is completed with false and the entry's key is then removed
        // from the cache. Without it, only completeEdit runs, with true.
        if (this.maxParallelTransfers) {
            DiskCache.completeEdit((DiskCache) this.holder, this, false);
            ((DiskCache) this.holder).remove(((CacheEntry) this.source).key);
        } else {
            DiskCache.completeEdit((DiskCache) this.holder, this, true);
        }
    }

    public File newFile() {
        File file;
        synchronized (((FileCache) this.holder)) {
            FileCacheEntry entry = (FileCacheEntry) this.source;
            // Only the entry's current editor may write; any other caller gets
            // IllegalStateException. A not-yet-readable entry records index 0 as written, and the
            // directory is created before the dirty file is returned.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) this.expiration)[0] = true;
            }
            file = entry.dirtyFiles[0];
            ((FileCache) this.holder).directory.mkdirs();
        }
        return file;
    }

    public OutputStream newOutputStream() {
        synchronized (((DiskCache) this.holder)) {
            CacheEntry entry = (CacheEntry) this.source;
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) this.expiration)[0] = true;
            }
            File dirtyFile = entry.getDirtyFile(0);
            FileOutputStream fileOutputStream = null;
            try {
                // If the dirty file cannot be opened, the cache directory is created and the open
                // tried once more. A second failure returns DiskCache.NULL_OUTPUT_STREAM instead
                // of throwing.
                fileOutputStream = new FileOutputStream(dirtyFile);
            } catch (FileNotFoundException e) {
                ((DiskCache) this.holder).directory.mkdirs();
                try {
                    fileOutputStream = new FileOutputStream(dirtyFile);
                } catch (FileNotFoundException unused) {
                    return DiskCache.NULL_OUTPUT_STREAM;
                }
            }
            // The stream is wrapped together with this editor.
            return new GuardedOutputStream(this, fileOutputStream);
        }
    }

    @Override // unnamed.ExtractorSink
    public void endTracks() {
        SparseArray sparseArray = (SparseArray) this.holder;
        ((ExtractorSink) this.source).endTracks();
        // Once any non-text track has been requested (track sets the flag), every cached text
        // wrapper gets suppressErrors after the wrapped sink ends its tracks.
        if (this.maxParallelTransfers) {
            for (int i = 0; i < sparseArray.size(); i++) {
                ((TextTrackWrapper) sparseArray.valueAt(i)).suppressErrors = true;
            }
        }
    }

    public void setConstraints(BackoffPolicy backoffPolicy) {
        backoffPolicy.getClass();
        TimeUnit.MILLISECONDS.getClass();
        // Setting the flag makes buildWorkRequest refuse this policy together with a device-idle
        // requirement.
        this.maxParallelTransfers = true;
        WorkSpec workSpec = (WorkSpec) this.expiration;
        workSpec.backoffPolicy = backoffPolicy;
        workSpec.backoffDelayDuration = kotlin.ranges.a.d(10000L, 10000L, 18000000L);
    }

    public boolean tryUpdate(String key, String value) {
        synchronized (this) {
            // Under the lock, an update the store rejects returns false at once. An accepted
            // update keeps the same store and sets the reference mark to true.
            if (!((KeyValueStore) ((AtomicMarkableReference) this.source).getReference()).update(key, value)) {
                return false;
            }
            ((AtomicMarkableReference) this.source).set((KeyValueStore) ((AtomicMarkableReference) this.source).getReference(), true);
        }
        TaskRunnable4 task = new TaskRunnable4(this, 10);
        AtomicReference atomicReference = (AtomicReference) this.expiration;
        // Only the caller whose compareAndSet fills the empty slot submits its task to the serial
        // worker. If a task is already there, no second one is submitted and true is returned. The
        // loop retries only when the slot reads null again after a failed compareAndSet.
        do {
            if (atomicReference.compareAndSet(null, task)) {
                ((SerialExecutor) ((BundleUtils) ((AdSessionContext) this.holder).backgroundWorkers).worker).submit(task);
                return true;
            }
        } while (atomicReference.get() == null);
        return true;
    }

    @Override // unnamed.ExtractorSink
    public void seekMap(SeekIndex seekIndex) {
        ((ExtractorSink) this.source).seekMap(seekIndex);
    }

    @Override // unnamed.ExtractorSink
    public Formatter track(int id, int type) {
        SparseArray sparseArray = (SparseArray) this.holder;
        ExtractorSink output = (ExtractorSink) this.source;
        // type 3 tracks are wrapped, all others pass straight through
        if (type != 3) {
            this.maxParallelTransfers = true;
            return output.track(id, type);
        }
        // Text tracks get one wrapper per id, cached in the SparseArray, so calling track(2, 3)
        // twice returns the same wrapper object.
        TextTrackWrapper existing = (TextTrackWrapper) sparseArray.get(id);
        if (existing != null) {
            return existing;
        }
        TextTrackWrapper wrapper = new TextTrackWrapper(output.track(id, type), (SubtitleParserProvider) this.expiration);
        sparseArray.put(id, wrapper);
        return wrapper;
    }
}

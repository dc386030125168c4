/*
 * Turns a prepared SQL query and a list of work ids into a list of work-info records, each
 * carrying its tags and progress. invoke binds the ids to the query's placeholders in order. It
 * then steps once through the rows to collect each id as a key in two maps, and passes both maps
 * to the loader's tag and progress loads on the same connection. After that it resets the
 * statement and steps again, building one record per row from the columns and the lists stored
 * under the row's id. The statement is closed in every case, including when a step or a load
 * throws.
 */
package unnamed;

import androidx.work.BackoffPolicy;
import androidx.collection.ArrayMap;
import androidx.work.WorkInfo;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * WorkManager's work-info query by ids (the work specs with their tags and progress), as R8 had
 * merged it into MultiPurposeFunction: a copy of the served androidx.work library's code, which no
 * app code calls; it stays out of the build.
 */
public final class WorkInfoForIdsQuery implements Function1 {
    /**
     * Each id is bound as text to the placeholder at its 1-based position in this list: the first
     * id goes to parameter 1, the third to parameter 3.
     */
    public final List ids;
    public final WorkInfoLoader loader;
    public final String baseQuery;

    public WorkInfoForIdsQuery(List ids, WorkInfoLoader loader, String baseQuery) {
        this.ids = ids;
        this.loader = loader;
        this.baseQuery = baseQuery;
    }

    @Override
    public final Object invoke(Object input) {
        Object result;
        String baseQuery = this.baseQuery;
        List ids = this.ids;
        WorkInfoLoader loader = this.loader;
        // Any input other than a SqlConnection fails this cast with a ClassCastException.
        SqlConnection db = (SqlConnection) input;
        db.getClass();
        SqliteStatement statement = db.prepare(baseQuery);
        try {
            Iterator iter = ids.iterator();
            // Placeholder indexes start at 1, not 0.
            int idx = 1;
            while (iter.hasNext()) {
                Object idObj = iter.next();
                String idStr = (String) idObj;
                statement.bindText(idx, idStr);
                idx++;
            }
            // Both maps are keyed by work id and start empty.
            ArrayMap tagMap = new ArrayMap(0);
            ArrayMap progressMap = new ArrayMap(0);
            while (statement.step()) {
                String key = statement.getText(0);
                // An id that appears on several rows still gets one list, so its tags and progress
                // are requested once.
                if (!tagMap.containsKey(key)) {
                    tagMap.put(key, new ArrayList());
                }
                String key2 = statement.getText(0);
                if (!progressMap.containsKey(key2)) {
                    progressMap.put(key2, new ArrayList());
                }
            }
            // Rewinds the statement so the second loop reads the same rows again. The ids are not
            // bound a second time.
            statement.reset();
            // Both loads run before the second pass, so each row below can look up its lists by
            // id.
            loader.loadTags(db, tagMap);
            loader.loadProgress(db, progressMap);
            ArrayList infos = new ArrayList();
            while (statement.step()) {
                String idStr = statement.getText(0);
                WorkInfo.State state = AppUtils5.toWorkState((int) statement.getLong(1));
                byte[] outputBytes = statement.getBlob(2);
                var e = PreferenceBundle.EMPTY;
                // Column 2 holds the output data as serialized bytes.
                var outputObj = AppFirstUtils.deserializeData(outputBytes);
                int runCount = (int) statement.getLong(3);
                int generation = (int) statement.getLong(4);
                // Columns 14 to 22 are read before columns 5 to 13. The order of the reads does
                // not matter, because each getter addresses its column by index.
                long initialDelay = statement.getLong(14);
                long interval = statement.getLong(15);
                long flexDur = statement.getLong(16);
                BackoffPolicy backoff = AppUtils5.toBackoffPolicy((int) statement.getLong(17));
                long lastEnq = statement.getLong(18);
                long backoffDelay = statement.getLong(19);
                int periodCount = (int) statement.getLong(20);
                long nextOverride = statement.getLong(21);
                int stopReason = (int) statement.getLong(22);
                NetworkType netType = AppUtils5.toNetworkType((int) statement.getLong(5));
                byte[] mappingBytes = statement.getBlob(6);
                NetworkHolder mapping = AppUtils5.deserializeMapping(mappingBytes);
                // The four flags are stored as integers, and any non-zero value reads as true: 1
                // and 2 both give true, and only 0 gives false.
                boolean charging = (int) statement.getLong(7) != 0;
                boolean deviceIdle = (int) statement.getLong(8) != 0;
                boolean battery = (int) statement.getLong(9) != 0;
                boolean storage = (int) statement.getLong(10) != 0;
                long cUpdate = statement.getLong(11);
                long cMax = statement.getLong(12);
                byte[] cUriBlob = statement.getBlob(13);
                LinkedHashSet cUris = AppUtils5.deserializeUris(cUriBlob);
                // Columns 5 to 13 make up the constraints: the network type, a serialized network
                // request, the four flags, two longs and a serialized URI set.
                Constraints constraints = new Constraints(mapping, netType, charging, deviceIdle, battery, storage, cUpdate, cMax, cUris);
                String workKey = statement.getText(0);
                // The first pass put every row's id into both maps, so these lookups find a list
                // for each row of the same result.
                var tagsObj = MapUtilsKt.getOrFail(tagMap, workKey);
                tagsObj.getClass();
                List tags = (List) tagsObj;
                String progKey = statement.getText(0);
                var progObj = MapUtilsKt.getOrFail(progressMap, progKey);
                progObj.getClass();
                List progress = (List) progObj;
                // One record is made per row, so two rows with the same id give two records that
                // share one tag list and one progress list.
                WorkInfoPojo pojo = new WorkInfoPojo(idStr, state, outputObj, initialDelay, interval, flexDur, constraints, runCount, backoff, lastEnq, backoffDelay, periodCount, generation, nextOverride, stopReason, tags, progress);
                infos.add(pojo);
            }
            result = infos;
        } finally {
            statement.close();
        }
        return result;
    }
}

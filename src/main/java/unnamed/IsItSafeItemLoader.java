/*
 * Runs a single background task for an item detail screen and loads that item's stored article
 * from the local SQLite database. cancel and execute manage currentTask and cancelledTask. execute
 * hands a pending task's future to the executor and does nothing while cancelledTask is set.
 * cancel flags the current task and remembers it when its future was cancelled. loadArtifactData
 * reads the first matching artifact row, then fills its ad info, body and related-link lists from
 * three more tables, each filtered by the item id and the artifact id.
 */
package unnamed;

import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenvetix.pregbaby.api.model.IsItSafeResponse;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardAdInfo;
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executor;

public abstract class IsItSafeItemLoader {
    /**
     * Application context taken from the activity at construction, used to open the database
     * helper.
     */
    public final Context appContext;
    public int id;
    /**
     * Lifecycle flags. Of these, cancel reads started and sets pendingCancel when cancelling
     * before start.
     */
    public boolean started = false;
    public boolean paused = false;
    public boolean allowLoading = true;
    public boolean pendingCancel = false;
    public final Executor executor;
    public LoaderCallback callback;
    /**
     * Volatile so a task handle written on one thread is seen by another. cancelledTask holds a
     * task whose future.cancel succeeded; currentTask is the task that cancel and execute act on.
     */
    public volatile MessageTemplate cancelledTask;
    public volatile MessageTemplate currentTask;

    public IsItSafeItemLoader(IsItSafeDetailActivity activity) {
        this.executor = MessageTemplate.DEFAULT_EXECUTOR;
        this.appContext = activity.getApplicationContext();
    }

    /**
     * Does nothing without a current task. If a cancelled task is already outstanding, the current
     * one is dropped without being signalled. Otherwise its cancelRequested flag is set and its
     * future is cancelled without interrupting, and only a successful cancel records it in
     * cancelledTask. In every case currentTask ends up null.
     */
    public final void cancel() {
        if (this.currentTask != null) {
            if (!this.started) {
                this.pendingCancel = true;
            }
            if (this.cancelledTask != null) {
                this.currentTask.getClass();
                this.currentTask = null;
                return;
            }
            this.currentTask.getClass();
            MessageTemplate messageTemplate = this.currentTask;
            messageTemplate.cancelRequested.set(true);
            // False means the future could not be cancelled, typically because it already
            // finished, so nothing is recorded.
            if (messageTemplate.future.cancel(false)) {
                this.cancelledTask = this.currentTask;
            }
            this.currentTask = null;
        }
    }

    /**
     * Only a PENDING task is started. It moves to RUNNING before submission, so a second call
     * reports an error instead of submitting again. RUNNING and FINISHED tasks are reported
     * through Logger3. With no task, or with an outstanding cancelled task, this is a no-op.
     */
    public final void execute() {
        if (cancelledTask == null) {
            if (currentTask == null) {
                return;
            }
            currentTask.getClass();
            MessageTemplate messageTemplate = this.currentTask;
            Executor executor = this.executor;
            TaskState taskState = messageTemplate.status;
            TaskState taskState2 = TaskState.PENDING;
            if (taskState == taskState2) {
                messageTemplate.status = TaskState.RUNNING;
                messageTemplate.callable.getClass();
                executor.execute(messageTemplate.future);
            } else {
                switch (taskState) {
                    case RUNNING ->
                            Logger3.report("Cannot execute task: the task is already running.");
                    case FINISHED ->
                            Logger3.report("Cannot execute task: the task has already been executed (a task can be executed only once)");
                    default ->
                            Logger3.report("We should never reach this state");
                }
            }
        }
    }

    /**
     * Only works when this loader is an ArtifactItemLoader, since the cast fails otherwise.
     * Returns null without an item, and an empty artifact object if the first query throws or
     * finds no row. Later query failures are logged and leave the matching list empty rather than
     * ending the load.
     */
    public final IsItSafeResponse.IsItSafeArtifactData loadArtifactData() {
        ArtifactItemLoader loader = (ArtifactItemLoader) this;
        IsItSafeItem2 item = loader.item;
        if (item == null) {
            return null;
        }

        IsItSafeResponse.IsItSafeArtifactData artifactData = new IsItSafeResponse.IsItSafeArtifactData();

        // 1. Query is_it_safe_artifact table
        StoreHelper artifactBuilder = new DefaultQueryBuilder(0, false);
        String isItSafeId = item.isItSafeId;
        // Each builder keeps the WHERE text in its holder and the values separately; these go to
        // query as selection and selectionArgs.
        artifactBuilder.appendInClause("isItSafeId", new String[]{isItSafeId});
        SQLiteDatabase db = DatabaseHelper.getInstance(loader.appContext).getReadableDatabase();
        Cursor cursor;
        try {
            cursor = db.query(
                    "is_it_safe_artifact",
                    ContentColumns.toolProjection,
                    ((StringBuilder) artifactBuilder.getHolder()).toString(),
                    artifactBuilder.buildArgs(),
                    null,
                    null,
                    null,
                    null
            );
        } catch (Throwable e) {
            Logger2.logError("IsItSafeItemLoader", e, new ConstantStringSupplier(3));
            return artifactData;
        }

        // An empty or missing cursor is closed here before the empty object is returned.
        if (cursor == null || cursor.getCount() <= 0 || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return artifactData;
        }

        // Values come from the first row only; any further matching rows are ignored.
        artifactData.id = cursor.getLong(cursor.getColumnIndex("artifactId"));
        artifactData.title = cursor.getString(cursor.getColumnIndex("title"));
        artifactData.baseUrl = cursor.getString(cursor.getColumnIndex("baseUrl"));
        artifactData.shareUrl = cursor.getString(cursor.getColumnIndex("shareUrl"));
        artifactData.topic = cursor.getString(cursor.getColumnIndex("topic"));
        artifactData.subtopic = cursor.getString(cursor.getColumnIndex("subtopic"));

        // 2. Query is_it_safe_ad_info table
        int[] artifactIds = {(int) artifactData.id};
        ArrayList<CardAdInfo> adInfoList = new ArrayList<>();
        StoreHelper adBuilder = new DefaultQueryBuilder(0, false);
        adBuilder.appendInClause("isItSafeId", new String[]{isItSafeId});
        adBuilder.appendAnd();
        // The filter uses the artifact id narrowed to int, so this relies on ids within the int
        // range.
        adBuilder.appendInClause("artifactId", StoreHelper.toObjectArray(artifactIds));

        // Stays null if the query throws, which the checks below turn into an empty list.
        Cursor adCursor = null;
        try {
            adCursor = db.query(
                    "is_it_safe_ad_info",
                    ContentColumns.adProjection,
                    ((StringBuilder) adBuilder.getHolder()).toString(),
                    adBuilder.buildArgs(),
                    null,
                    null,
                    null,
                    null
            );
        } catch (Throwable e) {
            Logger2.logError("IsItSafeItemLoader", e, new ConstantStringSupplier(3));
        }

        if (adCursor != null && adCursor.getCount() > 0 && adCursor.moveToFirst()) {
            do {
                CardAdInfo ad = new CardAdInfo();
                ad.keyword = adCursor.getString(adCursor.getColumnIndex("adKeyword"));
                // adValues is split on commas into a mutable list; for example "a,b,c" gives [a,
                // b, c].
                ad.values = new ArrayList<>(Arrays.asList(TextUtils.split(
                        adCursor.getString(adCursor.getColumnIndex("adValues")), ",")));
                adInfoList.add(ad);
            } while (adCursor.moveToNext());
        }
        if (adCursor != null) {
            adCursor.close();
        }
        // Set even when empty, so once the artifact row was found the caller gets an empty list
        // rather than an unset field.
        artifactData.adInfo = adInfoList;

        // 3. Query is_it_safe_body table
        int[] bodyArtifactIds = {(int) artifactData.id};
        ArrayList<IsItSafeResponse.IsItSafeBody> bodyList = new ArrayList<>();
        StoreHelper bodyBuilder = new DefaultQueryBuilder(0, false);
        bodyBuilder.appendInClause("isItSafeId", new String[]{isItSafeId});
        bodyBuilder.appendAnd();
        bodyBuilder.appendInClause("artifactId", StoreHelper.toObjectArray(bodyArtifactIds));

        Cursor bodyCursor = null;
        try {
            bodyCursor = db.query(
                    "is_it_safe_body",
                    ContentColumns.typeValueProjection,
                    ((StringBuilder) bodyBuilder.getHolder()).toString(),
                    bodyBuilder.buildArgs(),
                    null,
                    null,
                    null,
                    null
            );
        } catch (Throwable e) {
            Logger2.logError("IsItSafeItemLoader", e, new ConstantStringSupplier(3));
        }

        // Rows become body entries in cursor order, each keeping its type and value strings.
        if (bodyCursor != null && bodyCursor.getCount() > 0 && bodyCursor.moveToFirst()) {
            do {
                IsItSafeResponse.IsItSafeBody body = new IsItSafeResponse.IsItSafeBody();
                body.type = bodyCursor.getString(bodyCursor.getColumnIndex("type"));
                body.value = bodyCursor.getString(bodyCursor.getColumnIndex("value"));
                bodyList.add(body);
            } while (bodyCursor.moveToNext());
        }
        if (bodyCursor != null) {
            bodyCursor.close();
        }
        artifactData.body = bodyList;

        // 4. Query is_it_safe_related_artifact table
        int[] relatedArtifactIds = {(int) artifactData.id};
        ArrayList<IsItSafeResponse.IsItSafeRelatedArtifact> relatedList = new ArrayList<>();
        StoreHelper relatedBuilder = new DefaultQueryBuilder(0, false);
        relatedBuilder.appendInClause("isItSafeId", new String[]{isItSafeId});
        relatedBuilder.appendAnd();
        relatedBuilder.appendInClause("artifactId", StoreHelper.toObjectArray(relatedArtifactIds));

        Cursor relatedCursor = null;
        try {
            relatedCursor = db.query(
                    "is_it_safe_related_artifact",
                    ContentColumns.linkProjection,
                    ((StringBuilder) relatedBuilder.getHolder()).toString(),
                    relatedBuilder.buildArgs(),
                    null,
                    null,
                    null,
                    null
            );
        } catch (Throwable e) {
            Logger2.logError("IsItSafeItemLoader", e, new ConstantStringSupplier(3));
        }

        if (relatedCursor != null && relatedCursor.getCount() > 0 && relatedCursor.moveToFirst()) {
            do {
                IsItSafeResponse.IsItSafeRelatedArtifact related = new IsItSafeResponse.IsItSafeRelatedArtifact();
                related.title = relatedCursor.getString(relatedCursor.getColumnIndex("title"));
                related.url = relatedCursor.getString(relatedCursor.getColumnIndex("url"));
                relatedList.add(related);
            } while (relatedCursor.moveToNext());
        }
        if (relatedCursor != null) {
            relatedCursor.close();
        }
        artifactData.relatedArtifacts = relatedList;

        // The artifact cursor stays open across the three later queries and is closed only here.
        cursor.close();
        return artifactData;
    }

    @Override
    public final String toString() {
        // Writes the field description from TypeMatcher2, then " id=" with the id and a closing
        // brace.
        StringBuilder sb = new StringBuilder(64);
        TypeMatcher2.describeFields(sb, this);
        sb.append(" id=");
        return Helpers.appendIntAndToString(sb, this.id, "}");
    }
}

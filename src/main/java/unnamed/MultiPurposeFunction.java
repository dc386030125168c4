/*
 * Bundles seven unrelated one-argument routines behind a single Function1. invoke switches on
 * kind, treats the three stored objects as that routine's fixed arguments and its own argument as
 * the input. Kinds 1 and 4 read from a SqlConnection in two passes: first they collect row keys,
 * then a DAO loads related rows before results are built. Kinds 2 and 3 write recommendation data
 * into an OrderedMapHolder's map. Kind 0 routes UI messages to a view and hands the kept ones to a
 * view-model coroutine. Kinds 5 and 6 build view holders from a View, and any other kind throws
 * IllegalStateException.
 */
package unnamed;

import androidx.collection.ArrayMap;

import androidx.work.WorkInfo;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class MultiPurposeFunction implements Function1 {
    // Selects which of the bundled functions invoke() runs
    public final int kind;
    /**
     * Read into the local firstField. Per kind it is the view model (0), the excluded sync status
     * (1), the recommender variant (2, 3), the stage name (4), the item factory (5) or the first
     * Function1 (6).
     */
    public final Object first;
    /**
     * Read into the local thirdField. Per kind it is the view (0), the CalendarDao (1), the
     * recommendation list (2), a single recommendation (3), the DailyReadsFeedDao (4), the
     * Function3 (5) or the second Function1 (6).
     */
    public final Object second;
    /**
     * Read into the local fourthField. Per kind it is the log tag (0), the user id (1, 4), the
     * recommender name (2, 3) or the Function0 (5, 6).
     */
    public final Object third;

    /**
     * Parameter order does not follow field order: ctx goes to first, receiver to second and fn to
     * third.
     */
    public MultiPurposeFunction(Object ctx, int op, Object receiver, Object fn) {
        this.kind = op;
        this.first = ctx;
        this.second = receiver;
        this.third = fn;
    }

    @Override
    public final Object invoke(Object input) {
        Object result;
        int opCode = this.kind;
        // Local names are offset from the fields: thirdField holds second and fourthField holds
        // third, so read each case through those locals.
        Object thirdField = this.second;
        Object firstField = this.first;
        Object fourthField = this.third;
        switch (opCode) {
            case 0: {
                BaseViewModel viewModel = (BaseViewModel) firstField;
                BabyNameDetailsView view = (BabyNameDetailsView) thirdField;
                String tag = (String) fourthField;
                Set messages = (Set) input;
                // These getClass() calls do nothing but throw NullPointerException when the input
                // set, view model or view is null, before any message is handled.
                messages.getClass();
                viewModel.getClass();
                view.getClass();
                // An empty set skips the loop and launches no coroutine, but Unit is still
                // returned.
                if (!messages.isEmpty()) {
                    ArrayList filtered = new ArrayList();
                    Iterator iterator = messages.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        // The view model's messages are UiEvents, shown as BaseViewModel.observe
                        // shows them: a Utility event is never shown by the view.
                        com.fenvetix.pregbaby.ui.UiEvent message = (com.fenvetix.pregbaby.ui.UiEvent) element;
                        boolean shouldAdd;
                        if (message instanceof com.fenvetix.pregbaby.ui.UiEvent.InfoMessage) {
                            com.fenvetix.pregbaby.ui.UiEvent.InfoMessage info = (com.fenvetix.pregbaby.ui.UiEvent.InfoMessage) message;
                            // Each message is logged under the tag before the view sees it, so
                            // Utility messages are logged too, even though they are never kept.
                            Logger2.log(tag, null, new ActionInvoker(info, 27));
                            // The view's boolean answer decides whether this message joins the set
                            // passed on below. A false from showInfo or showError drops it.
                            shouldAdd = view.showInfo(info.getMessage());
                        } else if (message instanceof com.fenvetix.pregbaby.ui.UiEvent.Error) {
                            com.fenvetix.pregbaby.ui.UiEvent.Error error = (com.fenvetix.pregbaby.ui.UiEvent.Error) message;
                            Logger2.log(tag, null, new ActionInvoker(error, 28));
                            shouldAdd = view.showError(error.getMessage(), error.getCause());
                        } else {
                            if (!(message instanceof com.fenvetix.pregbaby.ui.UiEvent.Utility)) {
                                // A message that is neither InfoMessage, Error nor Utility goes to
                                // throwNoWhenBranch. The return null runs only if that call
                                // returns normally.
                                ErrorThrower.throwNoWhenBranch();
                                return null;
                            }
                            Logger2.log(tag, null, new ActionInvoker(message, 29));
                            shouldAdd = false;
                        }
                        if (shouldAdd) {
                            filtered.add(element);
                        }
                    }
                    // Example: with info A, error B and utility C, where showInfo(A) is true and
                    // showError(B) is false, only {A} goes on. Converting to a set also merges
                    // equal messages.
                    Set filteredSet = CollectionsKt.toSet(filtered);
                    filteredSet.getClass();
                    // The kept set and the view model go to a coroutine launched in the view
                    // model's scope. invoke returns without waiting for it.
                    CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), null, null, (kotlin.jvm.functions.Function2) new SuspendTaskLambda5(viewModel, filteredSet, null, 26), 3);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String userId = (String) fourthField;
                String deletedType = (String) firstField;
                CalendarDao dao = (CalendarDao) thirdField;
                SqlConnection db = (SqlConnection) input;
                db.getClass();
                // Selects the user's rows whose Type is the fixed text Calendar and whose
                // SyncStatus differs from the value held in first, oldest DateCreated first.
                SqliteStatement statement = db.prepare("\n            SELECT\n                * \n            FROM\n                Events\n            WHERE\n                UserId = ?\n                AND Type = ?\n                AND SyncStatus != ?\n            ORDER BY\n                DateCreated ASC\n        ");
                try {
                    statement.bindText(1, userId);
                    statement.bindText(2, "Calendar");
                    statement.bindText(3, deletedType);
                    // Column indexes are resolved by name once, before any row is read. A missing
                    // column throws here, and the finally block still closes the statement.
                    int colId2 = CursorUtil.getColumnIndexOrThrow(statement, "_id");
                    int colUid = CursorUtil.getColumnIndexOrThrow(statement, "Uid");
                    int colType = CursorUtil.getColumnIndexOrThrow(statement, "Type");
                    int colSubType = CursorUtil.getColumnIndexOrThrow(statement, "SubType");
                    int colTarget = CursorUtil.getColumnIndexOrThrow(statement, "TargetDate");
                    int colCreated = CursorUtil.getColumnIndexOrThrow(statement, "DateCreated");
                    int colModified = CursorUtil.getColumnIndexOrThrow(statement, "DateModified");
                    int colSync = CursorUtil.getColumnIndexOrThrow(statement, "SyncStatus");
                    int colChild = CursorUtil.getColumnIndexOrThrow(statement, "ChildId");
                    int colUser = CursorUtil.getColumnIndexOrThrow(statement, "UserId");
                    // These four maps are keyed by Uid. The first pass only collects keys, so the
                    // DAO can load notes, symptoms, symptom items and appointments for all rows
                    // before any entity is built.
                    ArrayMap noteMap = new ArrayMap(0);
                    ArrayMap symptomMap = new ArrayMap(0);
                    ArrayMap itemsMap = new ArrayMap(0);
                    ArrayMap appointmentMap = new ArrayMap(0);
                    while (statement.step()) {
                        // Note, symptom and appointment keys start with null values. A Uid
                        // repeated across rows keeps a single key.
                        noteMap.put(statement.getText(colUid), null);
                        symptomMap.put(statement.getText(colUid), null);
                        String key = statement.getText(colUid);
                        // Symptom items are seeded with an empty list for each Uid. This is why
                        // getOrFail in the second pass finds an entry for every row read here.
                        if (!itemsMap.containsKey(key)) {
                            itemsMap.put(key, new ArrayList());
                        }
                        appointmentMap.put(statement.getText(colUid), null);
                    }
                    // Rewinds the statement so the second loop walks the same rows again after the
                    // DAO calls.
                    statement.reset();
                    dao.loadNotesInto(db, noteMap);
                    dao.loadSymptomsInto(db, symptomMap);
                    dao.loadSymptomItemsInto(db, itemsMap);
                    dao.loadAppointmentsInto(db, appointmentMap);
                    ArrayList events = new ArrayList();
                    while (statement.step()) {
                        long id = statement.getLong(colId2);
                        String uid = statement.getText(colUid);
                        // Type, SubType and SyncStatus are stored as text and mapped to their enum
                        // values through the AppUtils4 lookups.
                        CalendarKind type = AppUtils4.findDbEventType(statement.getText(colType));
                        EventType subType = AppUtils4.findDbEventSubType(statement.getText(colSubType));
                        long target = statement.getLong(colTarget);
                        long created = statement.getLong(colCreated);
                        long modified = statement.getLong(colModified);
                        SyncStatus sync = AppUtils4.findDbEventSyncStatus(statement.getText(colSync));
                        // ChildId is the only column checked for NULL here, and a NULL becomes a
                        // null child.
                        String child = statement.isNull(colChild) ? null : statement.getText(colChild);
                        String entUser = statement.getText(colUser);
                        CalendarEventEntity entity = new CalendarEventEntity(id, uid, type, subType, target, created, modified, sync, child, entUser);
                        String noteKey = statement.getText(colUid);
                        // The note, symptom and appointment can each be null when nothing was
                        // loaded for the Uid. The items entry must exist, or getOrFail fails.
                        NoteEntry note = (NoteEntry) noteMap.get(noteKey);
                        String symKey = statement.getText(colUid);
                        SymptomEventEntity symptom = (SymptomEventEntity) symptomMap.get(symKey);
                        Object items = MapUtilsKt.getOrFail(itemsMap, statement.getText(colUid));
                        items.getClass();
                        List itemsList = (List) items;
                        AppointmentEntry appointment = (AppointmentEntry) appointmentMap.get(statement.getText(colUid));
                        CalendarEventWithAdditionalData bundle = new CalendarEventWithAdditionalData(entity, note, symptom, itemsList, appointment);
                        events.add(bundle);
                    }
                    result = events;
                } finally {
                    // Closes the statement on success and on any exception thrown while reading,
                    // binding or loading.
                    statement.close();
                }
                return result;
            }
            case 2: {
                String version = (String) fourthField;
                String variant = (String) firstField;
                List recs = (List) thirdField;
                OrderedMapHolder holder = (OrderedMapHolder) input;
                holder.getClass();
                // Writes go straight into the holder's map, and the function itself returns only
                // Unit. Recommender name and variant come first.
                Map map = holder.map;
                map.put("recommender_name", version);
                map.put("recommender_variant", variant);
                Iterable recIter = (Iterable) recs;
                // Initial capacity comes from the recommendation list's size, falling back to 10.
                ArrayList listResult = new ArrayList(CollectionUtils.collectionSizeOrDefault(recIter, 10));
                Iterator iterRec = recIter.iterator();
                while (iterRec.hasNext()) {
                    Object item = iterRec.next();
                    Recommendation rec = (Recommendation) item;

                    // Eight fixed keys are built per recommendation, in the same order for every
                    // element, with each getter's value stored even when null.
                    Pair[] pairs = new Pair[8];
                    Integer intField = rec.getIndex();
                    Pair pair = new Pair("index", intField);
                    pairs[0] = pair;
                    String url = rec.getUrl();
                    Pair pair2 = new Pair("url", url);
                    pairs[1] = pair2;
                    Boolean bool = rec.isOverride();
                    Pair pair3 = new Pair("is_override", bool);
                    pairs[2] = pair3;
                    Float rank = rec.getRank();
                    Pair pair4 = new Pair("rank", rank);
                    pairs[3] = pair4;
                    Float score = rec.getScore();
                    Pair pair5 = new Pair("score", score);
                    pairs[4] = pair5;
                    Long artId = rec.getArtifactId();
                    Pair pair6 = new Pair("artifact_id", artId);
                    pairs[5] = pair6;
                    String phase = rec.getArtifactPhase();
                    Pair pair7 = new Pair("artifact_phase", phase);
                    pairs[6] = pair7;
                    String type = rec.getArtifactType();
                    Pair pair8 = new Pair("artifact_type", type);
                    pairs[7] = pair8;

                    Map recMap = MapUtilsKt.createMap(pairs);
                    // Each per-recommendation map goes through removeNullValues before being
                    // added. The output list keeps the input order.
                    Map cleaned = AppUtils8.removeNullValues(recMap);
                    listResult.add(cleaned);
                }
                // The list is stored under "recommendations" only after every element is built. An
                // empty input list stores an empty list.
                map.put("recommendations", listResult);
                return Unit.INSTANCE;
            }
            // Unlike the list form, index, url and is_override are stored even when null. score,
            // artifact_id, type, phase and rank are left out when null.
            case 3: {
                String recommenderName = (String) fourthField;
                String recommenderVariant = (String) firstField;
                Recommendation rec = (Recommendation) thirdField;
                OrderedMapHolder holder = (OrderedMapHolder) input;
                holder.getClass();
                Map map = holder.map;
                // Name and variant go first, then the recommendation's fields sit flat in the same
                // map instead of in a nested list.
                map.put("recommender_name", recommenderName);
                map.put("recommender_variant", recommenderVariant);
                Integer index = rec.getIndex();
                map.put("index", index);
                String url = rec.getUrl();
                map.put("url", url);
                Boolean override = rec.isOverride();
                map.put("is_override", override);
                Number score = rec.getScore();
                if (score != null) {
                    // Score and rank are stored as float and artifact_id as long, whatever Number
                    // subtype the getter returns.
                    float scoreF = score.floatValue();
                    map.put("score", scoreF);
                }
                Long artifactId = rec.getArtifactId();
                // A null artifactId is skipped like the other optional fields.
                if (artifactId != null) {
                    long artId = artifactId.longValue();
                    map.put("artifact_id", artId);
                }
                String type = rec.getArtifactType();
                if (type != null) {
                    map.put("artifact_type", type);
                }
                String phase = rec.getArtifactPhase();
                if (phase != null) {
                    map.put("artifact_phase", phase);
                }
                Number rankNum = rec.getRank();
                if (rankNum != null) {
                    float rankF = rankNum.floatValue();
                    map.put("rank", rankF);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                String userId = (String) fourthField;
                String stageName = (String) firstField;
                DailyReadsFeedDao daoF = (DailyReadsFeedDao) thirdField;
                SqlConnection db = (SqlConnection) input;
                db.getClass();
                // Selects the feed rows for one user and stage name. Only the first row returned
                // becomes a result.
                SqliteStatement statement = db.prepare("\n                SELECT\n                    *\n                FROM\n                    DailyReadsFeed\n                WHERE\n                    UserId = ?\n                    AND StageName = ?\n        ");
                try {
                    statement.bindText(1, userId);
                    statement.bindText(2, stageName);
                    int dailyId = CursorUtil.getColumnIndexOrThrow(statement, "_id");
                    int userIdIdx = CursorUtil.getColumnIndexOrThrow(statement, "UserId");
                    int stageNameIdx = CursorUtil.getColumnIndexOrThrow(statement, "StageName");
                    int createdIdx = CursorUtil.getColumnIndexOrThrow(statement, "DownloadTimestamp");
                    // Both sparse arrays are keyed by the row's _id. Each id gets an empty list
                    // before the DAO loaders run, so a feed with no related rows still maps to a
                    // list.
                    androidx.collection.LongSparseArray map1 = new androidx.collection.LongSparseArray();
                    androidx.collection.LongSparseArray map2 = new androidx.collection.LongSparseArray();
                    while (statement.step()) {
                        long key = statement.getLong(dailyId);
                        boolean contains = map1.containsKey(key);
                        if (!contains) {
                            ArrayList list = new ArrayList();
                            map1.put(key, list);
                        }
                        long key3 = statement.getLong(dailyId);
                        boolean contains2 = map2.containsKey(key3);
                        if (!contains2) {
                            ArrayList list = new ArrayList();
                            map2.put(key3, list);
                        }
                    }
                    // Rewinds the statement so the read below starts again at the first row.
                    statement.reset();
                    daoF.loadPrimaryInto(db, map1);
                    daoF.loadSecondaryInto(db, map2);
                    // Only the first row is read. With no matching rows the result is null and the
                    // loaded lists are discarded.
                    if (statement.step()) {
                        long id = statement.getLong(dailyId);
                        String uid = statement.getText(userIdIdx);
                        String stage = statement.getText(stageNameIdx);
                        long dl = statement.getLong(createdIdx);
                        // Argument order differs from column order: the download timestamp is
                        // passed before the user id and stage name.
                        DailyReadsFeedEntity feedEntity = new DailyReadsFeedEntity(id, dl, uid, stage);
                        long key5 = statement.getLong(dailyId);
                        Object objPrimary = map1.get(key5);
                        if (objPrimary == null) {
                            // Thrown when no list is stored under the row's _id after loading. The
                            // same check guards map2 below.
                            throw new IllegalStateException("Required value was null.");
                        }
                        List listPrimary = (List) objPrimary;

                        long key6 = statement.getLong(dailyId);
                        Object objSecondary = map2.get(key6);
                        if (objSecondary == null) {
                            throw new IllegalStateException("Required value was null.");
                        }
                        List listSecondary = (List) objSecondary;

                        DailyReadsFeedResult resultFeed = new DailyReadsFeedResult(feedEntity, listPrimary, listSecondary);
                        result = resultFeed;
                    } else {
                        result = null;
                    }
                } finally {
                    // Closes the statement whether a result, null or an exception comes out of the
                    // read.
                    statement.close();
                }
                return result;
            }
            // onHideTooltip and onLaunchIntentWithOptions are read from the factory on each call, so every holder
            // gets the values current at its creation.
            case 5: {
                View itemView = (View) input;
                itemView.getClass();
                // Because of the offset locals, field second must be a Function3 and third a
                // Function0. A wrong type fails with ClassCastException here.
                return new SkinTonePickerViewHolder(itemView, (Function1) ((BaseItemFactory) firstField).onHideTooltip, (kotlin.jvm.functions.Function2) ((BaseItemFactory) firstField).onLaunchIntentWithOptions, (Function3) thirdField, (Function0) fourthField);
            }
            case 6: {
                KickCounterViewHolder holder;
                View view = (View) input;
                view.getClass();
                // first and second become the holder's two Function1 callbacks and third its
                // Function0. Every call builds a new holder for the given view.
                holder = new KickCounterViewHolder(view, (Function1) firstField, (Function1) thirdField, (Function0) fourthField);
                return holder;
            }
            default:
                // The other kind (WorkManager's work-info query by ids) stands in WorkInfoForIdsQuery:
                // a copy of the served library's code that no app code reaches.
                throw new IllegalStateException("MultiPurposeFunction: no kind " + opCode);
        }
    }

    /**
     * Takes the String for third before kind, and second last. Otherwise it fills the same three
     * fields as the first constructor.
     */
    public MultiPurposeFunction(Object ctx, String fn, int op, Object receiver) {
        this.kind = op;
        this.third = fn;
        this.first = ctx;
        this.second = receiver;
    }
}

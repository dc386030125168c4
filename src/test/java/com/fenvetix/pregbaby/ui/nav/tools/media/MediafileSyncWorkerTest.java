/*
 * Runs the bumpie sync worker under Robolectric against a LocalServer that answers on the app's
 * base endpoint, then checks what the worker sends and what ends up in the MediaFiles table. Each
 * test registers its REST handlers and starts the server, initialises TestWork, signs a member in
 * and writes one Bumpie2 row through the DAO. It then queues the sync with
 * MediaNavigationHelper.enqueueBumpieSync and lets work run with TestWork.idleUntil until a
 * condition holds. Last, it checks the request bodies the handlers recorded and the rows read back
 * with raw SQL.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import androidx.work.ExistingWorkPolicy;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.App;
import unnamed.Bumpie2;
import unnamed.DaoProvider;
import unnamed.MediaNavigationHelper;
import unnamed.SyncStatus;

/** The media sync sends the member's unsynced bumpie to the tools sync and stores the records the server answers with. */
@RunWith(RobolectricTestRunner.class)
public class MediafileSyncWorkerTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server,
     * which endProcess stops.
     */
    private final LocalServer server = new LocalServer();

    /**
     * Runs both before and after each test, so the server and the signed-in process are ended at
     * both ends of every test, including one that failed midway.
     */
    @Before
    @After
    public void endProcess() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    @Test
    public void unsyncedBumpieIsSentAndTheServersBumpieIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server's handler appends to this list while the test thread reads it, hence a
        // copy-on-write list.
        List<JsonObject> sent = new CopyOnWriteArrayList<>();
        server.handleRest("POST", "/mobile/tools/mediafile/v1/sync", request -> {
            sent.add(request.body.getAsJsonObject());
            // The answer holds one record for the same member, srv-1 for week 20, which the test
            // expects to be stored as a second row next to the local one.
            return JsonParser.parseString("{\"timestamp\":1700000000000,\"payload\":[{\"identifier\":\"srv-1\",\"memberId\":\"msync-1\","
                    + "\"childId\":501,\"mediaFileUrl\":\"srv-1.jpg\",\"timeUnit\":20,\"mediaType\":\"bumpie\",\"sortId\":0,"
                    + "\"createdAt\":1,\"updatedAt\":2,\"deleted\":false,\"authenticationState\":\"recognized\"}]}");
        }).start(app.getString(R.string.base_endpoint));
        TestWork.init();
        SignedInUser.storeExpecting("msync-1", 100);
        DaoProvider dao = (DaoProvider) App.getAppComponent().providerQ.get();
        // A bumpie of week 12 taken on the phone, its photo uploaded, its record not synced yet.
        Bumpie2 bumpie = new Bumpie2(0L, "local-1", "msync-1", 501L, "local-1.jpg", "bumpie_local-1.jpg", true, null, 0, 1L, 1L,
                SyncStatus.New, 12);
        // upsert is a suspend function: runBlocking passes it the continuation c and holds the
        // test thread until it returns, so the row is written before the sync is queued.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.database.mediaFileDao().upsert(Collections.singletonList(bumpie), c));

        // As the bumpies screen queues it (DispatchFunction).
        MediaNavigationHelper.enqueueBumpieSync(app, "msync-1", null, ExistingWorkPolicy.KEEP);
        // idleUntil reports whether the condition was met, so the assertion fails if the second
        // row never appears.
        assertTrue("server's bumpie stored", TestWork.idleUntil(() -> rows(dao).size() == 2));

        // Exactly one sync request is expected for the one unsynced row.
        assertEquals(1, sent.size());
        JsonObject record = sent.get(0).getAsJsonArray("payload").get(0).getAsJsonObject();
        // Gson's getAsString turns the numeric timeUnit 12 into "12", so all six fields compare as
        // strings.
        assertEquals(Arrays.asList("local-1", "msync-1", "local-1.jpg", "12", "bumpie", "recognized"), Arrays.asList(
                record.get("identifier").getAsString(), record.get("memberId").getAsString(), record.get("mediaFileUrl").getAsString(),
                record.get("timeUnit").getAsString(), record.get("mediaType").getAsString(), record.get("authenticationState").getAsString()));
        // Rows come sorted by Uuid, so local-1 precedes srv-1; the local row keeps week 12 and its
        // file name and is now Synced as well.
        assertEquals(Arrays.asList("local-1|12|local-1.jpg|Synced", "srv-1|20|srv-1.jpg|Synced"), rows(dao));
    }

    @Test
    public void uploadedPhotoKeepsThePathTheFileServiceGave() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<JsonObject> uploads = new CopyOnWriteArrayList<>();
        // The sync answers with an empty payload, so the only row left is the local one, and any
        // change to it comes from the upload.
        server.handleRest("POST", "/mobile/tools/mediafile/v1/sync", request -> JsonParser.parseString("{\"timestamp\":1,\"payload\":[]}"))
                .handleRest("POST", "/tools/fileservice/v1/upload", request -> {
                    uploads.add(request.body.getAsJsonObject());
                    // The upload answer gives srv-photo.jpg as the path, which the test expects to
                    // become the row's remote image name.
                    return JsonParser.parseString("{\"timeStamp\":\"1\",\"payload\":[{\"path\":\"srv-photo.jpg\",\"name\":\"bumpie_local-2.jpg\"}]}");
                }).start(app.getString(R.string.base_endpoint));
        TestWork.init();
        SignedInUser.storeExpecting("msync-2", 100);
        DaoProvider dao = (DaoProvider) App.getAppComponent().providerQ.get();
        // A bumpie whose photo is on the phone and not uploaded yet.
        try (java.io.FileOutputStream out = app.openFileOutput("bumpie_local-2.jpg", 0)) {
            out.write(new byte[] {1, 2, 3});
        }
        Bumpie2 bumpie = new Bumpie2(0L, "local-2", "msync-2", 501L, "", "bumpie_local-2.jpg", true, null, 0, 1L, 1L,
                SyncStatus.New, 12);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.database.mediaFileDao().upsert(Collections.singletonList(bumpie), c));

        MediaNavigationHelper.enqueueBumpieSync(app, "msync-2", null, ExistingWorkPolicy.KEEP);
        // The condition asks for exactly one row: local-2 at week 12, holding the uploaded path
        // and marked Synced.
        assertTrue("uploaded path stored", TestWork.idleUntil(() -> rows(dao).equals(Collections.singletonList("local-2|12|srv-photo.jpg|Synced"))));
        // The upload body's file field carries the local image name.
        assertEquals("bumpie_local-2.jpg", uploads.get(0).get("file").getAsString());
    }

    /** A synced bumpie whose photo the file service does not serve stays pending, so a later sync fetches it. */
    @Test
    public void photoNotServedStaysPending() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> downloads = new CopyOnWriteArrayList<>();
        // The download handler records each attempt and answers 404.
        server.handleRest("POST", "/mobile/tools/mediafile/v1/sync", request -> JsonParser.parseString("{\"timestamp\":1,\"payload\":[]}"))
                .handleRest("GET", "/tools/fileservice/v1/download/srv-3.jpg", request -> {
                    downloads.add("srv-3.jpg");
                    throw new LocalServer.HttpError(404, "not found");
                }).start(app.getString(R.string.base_endpoint));
        TestWork.init();
        SignedInUser.storeExpecting("msync-3", 100);
        DaoProvider dao = (DaoProvider) App.getAppComponent().providerQ.get();
        // A bumpie synced from another phone: its photo is not on this one yet.
        Bumpie2 bumpie = new Bumpie2(0L, "srv-3", "msync-3", 501L, "srv-3.jpg", "bumpie_srv-3.jpg", false, null, 0, 1L, 1L,
                SyncStatus.Synced, 20);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.database.mediaFileDao().upsert(Collections.singletonList(bumpie), c));

        MediaNavigationHelper.enqueueBumpieSync(app, "msync-3", null, ExistingWorkPolicy.KEEP);
        // No row changes in this test, so the wait is on the unique work ToolsMediafileSyncWorker
        // reaching a finished state. get() blocks on WorkManager's future, and any exception,
        // including an empty list at get(0), is rethrown as an AssertionError.
        assertTrue("sync ended", TestWork.idleUntil(() -> {
            try {
                return androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("ToolsMediafileSyncWorker").get().get(0).getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // Exactly one download of srv-3.jpg was tried.
        assertEquals(Collections.singletonList("srv-3.jpg"), downloads);
        // HasLocalImage is read as an integer, where 0 stands for false.
        try (Cursor c = dao.database.getOpenHelper().getReadableDatabase().query("SELECT HasLocalImage FROM MediaFiles WHERE Uuid = 'srv-3'")) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }
    }

    /**
     * Reads every MediaFiles row as Uuid|TimeUnit|RemoteImageName|SyncStatus, ordered by Uuid so
     * list comparisons don't depend on insert order. For example, local-1 at week 12 reads
     * "local-1|12|local-1.jpg|Synced".
     */
    private static List<String> rows(DaoProvider dao) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = dao.database.getOpenHelper().getReadableDatabase()
                .query("SELECT Uuid, TimeUnit, RemoteImageName, SyncStatus FROM MediaFiles ORDER BY Uuid")) {
            while (c.moveToNext()) rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
        }
        return rows;
    }
}

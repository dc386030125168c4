/*
 * Checks that a bumpie-memory sync reply lands in the bumpie_memories table. The reply JSON is
 * parsed with the app's Gson into the class the sync manager names. Its items go to
 * ToolSyncHelper.replaceRecords with a writable database, and the rows are read back through the
 * same DatabaseHelper as strings.
 */
package com.fenvetix.pregbaby.api.service.tool;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.ToolModel;
import com.fenvetix.pregbaby.di.ApplicationModule;
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tool sync stores the records the server answers with in the tool's table. */
@RunWith(RobolectricTestRunner.class)
public class ToolDataWorkerTest {

    /** A bumpie-memory sync reply with one record, read and stored as saveServerResponse does. */
    @Test
    public void bumpieMemoryFromTheServerIsStored() {
        // The cast to PregBabyApplication is needed by both ApplicationModule's constructor and
        // DatabaseHelper.getInstance, so the writer and the reader use one helper.
        PregBabyApplication app = (PregBabyApplication) RuntimeEnvironment.getApplication();
        BumpieMemorySyncManager manager = new BumpieMemorySyncManager();
        // The single payload record's identifier, timeUnit and mediaFileUrl come back in the
        // expected row as srv-1, 20 and srv-1.jpg.
        String reply = "{\"timestamp\":1700000000000,\"payload\":[{\"identifier\":\"srv-1\",\"memberId\":\"tsync-1\","
                + "\"childId\":501,\"mediaFileUrl\":\"srv-1.jpg\",\"timeUnit\":20,\"mediaType\":\"bumpie\",\"sortId\":0,"
                + "\"createdAt\":1,\"updatedAt\":2,\"deleted\":false,\"authenticationState\":\"recognized\"}]}";
        // Parsing through providesGson reads the reply with the Gson setup the app provides; the
        // ToolModel cast gives access to getItems.
        ToolModel model = (ToolModel) new ApplicationModule(app).providesGson().fromJson(reply, manager.getToolModelClazz());

        ToolDataWorker.ToolSyncHelper.replaceRecords(model.getItems(), DatabaseHelper.getInstance(app).getWritableDatabase(), manager, 7L);

        // A one-element list means exactly one row exists, so a missing row, an extra row or any
        // changed field breaks the equality.
        assertEquals(Collections.singletonList("srv-1|20|srv-1.jpg|true"), rows(app));
    }

    /**
     * Reads every bumpie_memories row ordered by UUID and joins UUID, timeUnit, mediaFileUrl and
     * synced with bars, each read as a string, so the stored record reads srv-1|20|srv-1.jpg|true.
     */
    private static List<String> rows(PregBabyApplication app) {
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when a read throws.
        try (Cursor c = DatabaseHelper.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT UUID, timeUnit, mediaFileUrl, synced FROM bumpie_memories ORDER BY UUID", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
        }
        return rows;
    }
}

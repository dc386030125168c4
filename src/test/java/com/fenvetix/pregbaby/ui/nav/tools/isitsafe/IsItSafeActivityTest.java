/*
 * Robolectric tests cover the is-it-safe tool: search over rows seeded into SQLite, REST content
 * loaded into the tables, an answer with no subtopic, and served content that fails to store. Rows
 * are written with DatabaseHelper or served by LocalServer's REST handlers. Each screen is then
 * built from the intent recorded by the click before it, since Robolectric records started
 * activities rather than launching them. Tests with a server stop it after polling and before
 * asserting. headerRows and layOut are shared helpers.
 */
package com.fenvetix.pregbaby.ui.nav.tools.isitsafe;

import static com.fenvetix.pregbaby.testing.TestWork.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.search.IsItSafeSearchActivity;
import com.fenvetix.pregnancytracker.R;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.AppServer;
import com.fenvetix.pregbaby.testing.TestWork;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IsItSafeActivityTest {

    /** Search a food from the landing: the match is listed with its rating's icon, and its answer shows the rating and title. */
    @Test
    public void searchedFoodShowsItsRating() {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        SQLiteDatabase db = DatabaseHelper.getInstance(app).getWritableDatabase();
        // s1 is a caution entry with an answer (artifact 7 and an html body); s2 is a safe entry
        // with no answer rows.
        db.execSQL("INSERT INTO is_it_safe (isItSafeId, category, rating, title, searchableText) VALUES (?,?,?,?,?)",
                new Object[]{"s1", "nutrition", "caution", "Eating sushi", "sushi raw fish"});
        db.execSQL("INSERT INTO is_it_safe (isItSafeId, category, rating, title, searchableText) VALUES (?,?,?,?,?)",
                new Object[]{"s2", "nutrition", "safe", "Eating bananas", "banana fruit"});
        db.execSQL("INSERT INTO is_it_safe_artifact (isItSafeId, artifactId, title, baseUrl, shareUrl) VALUES (?,?,?,?,?)",
                new Object[]{"s1", 7L, "Is it safe to eat sushi?", "http://localhost/", "sushi"});
        db.execSQL("INSERT INTO is_it_safe_body (isItSafeId, artifactId, type, value) VALUES (?,?,?,?)",
                new Object[]{"s1", 7L, "html", "<p>Only cooked.</p>"});

        IsItSafeActivity landing = Robolectric.buildActivity(IsItSafeActivity.class, IsItSafeActivity.getIntent(app)).setup().get();
        landing.findViewById(R.id.search).performClick();
        // The click only records the intent; the search screen is built from it on the next line.
        Intent searchIntent = shadowOf(landing).getNextStartedActivity();
        assertEquals(IsItSafeSearchActivity.class.getName(), searchIntent.getComponent().getClassName());

        IsItSafeSearchActivity search = Robolectric.buildActivity(IsItSafeSearchActivity.class, searchIntent).setup().get();
        EditText field = search.findViewById(R.id.search);
        RecyclerView list = search.findViewById(R.id.recycler);
        // The results list stands under the search field (both at the screen's top before).
        layOut(search);
        assertTrue(field.getBottom() > 0 && list.getTop() >= field.getBottom());
        field.setText("sushi");
        // The keyboard's search action starts the search, as the search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("results listed", idleUntil(() -> {
            // measure(0, 0) asks for UNSPECIFIED width and height, then the layout fixes the list
            // at 1080×2000.
            list.measure(0, 0); list.layout(0, 0, 1080, 2000);
            return list.getChildCount() > 0 && list.findViewById(R.id.text_view_item_name) != null;
        }));
        // Header rows come first, so the last laid-out child is taken as the result row.
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals("Eating sushi", ((TextView) row.findViewById(R.id.text_view_item_name)).getText().toString());
        // The caution rating maps to the warning icon; getCreatedFromResId reports which resource
        // made the drawable.
        assertEquals(R.drawable.ic_is_it_safe_warning,
                shadowOf(((ImageView) row.findViewById(R.id.icon_safety)).getDrawable()).getCreatedFromResId());
        // Subtracting header rows leaves one result: sushi alone, without the banana entry.
        assertEquals(1, list.getAdapter().getItemCount() - headerRows(list));

        row.performClick();
        Intent detailIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(IsItSafeDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        IsItSafeDetailActivity detail = Robolectric.buildActivity(IsItSafeDetailActivity.class, detailIntent).setup().get();
        // The rating label is checked right after setup, while the answer title below needs
        // polling.
        assertEquals(app.getString(R.string.is_it_safe__label__warning),
                ((TextView) detail.findViewById(R.id.text_view_safety_type)).getText().toString());
        // The title comes from the is_it_safe_artifact row seeded for s1.
        assertTrue("answer loaded", idleUntil(() ->
                "Is it safe to eat sushi?".equals(((TextView) detail.findViewById(R.id.text_view_title)).getText().toString())));
        // Once shown, the answer's title stands under its rating (on top of each other before).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        layOut(detail);
        View rating = detail.findViewById(R.id.text_view_safety_type);
        assertTrue(rating.getBottom() > 0 && detail.findViewById(R.id.text_view_title).getTop() >= rating.getBottom());

        // A spoken search: the recogniser's first result is searched.
        search.findViewById(R.id.search_voice_button).performClick();
        // The recogniser is started for a result; receiveResult feeds back a result list whose
        // first entry is "banana".
        Intent recognise = shadowOf(search).getNextStartedActivityForResult().intent;
        shadowOf(search).receiveResult(recognise, android.app.Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, new java.util.ArrayList<>(java.util.Arrays.asList("banana"))));
        // The field takes the first spoken result before the list updates.
        assertEquals("banana", field.getText().toString());
        assertTrue("spoken result listed", idleUntil(() -> {
            list.measure(0, 0); list.layout(0, 0, 1080, 2000);
            // findViewById returns the first item name in the list, which must now be the banana
            // entry.
            TextView name = list.findViewById(R.id.text_view_item_name);
            return name != null && "Eating bananas".equals(name.getText().toString());
        }));
    }

    /** Open the tool with the content served: its timestamp and the content it names load into the tables, and a category from the landing lists its items, each with its rating's icon. */
    @Test
    public void categoryListsItsItems() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        LocalServer server = new LocalServer();
        AppServer.start(server);
        // The timestamp response names the content file's location, and content.json is served at
        // that same path.
        server.handleRest("GET", "/s3/pregbaby-content/is-it-safe/en_US/timestamp", request ->
                JsonParser.parseString("{\"timestamp\":7,\"location\":\"is-it-safe/en_US/content.json\"}"));
        server.handleRest("GET", "/s3/pregbaby-content/is-it-safe/en_US/content.json", request -> JsonParser.parseString("{\"isItSafes\":["
                + "{\"id\":\"n1\",\"category\":\"nutrition\",\"rating\":\"unsafe\",\"title\":\"Eating raw liver\",\"searchableText\":\"liver\"},"
                + "{\"id\":\"b1\",\"category\":\"beauty\",\"rating\":\"safe\",\"title\":\"Painting nails\",\"searchableText\":\"nails\"}]}"));
        // Opening the landing screen sets off the content load.
        IsItSafeActivity landing = Robolectric.buildActivity(IsItSafeActivity.class, IsItSafeActivity.getIntent(app)).setup().get();
        SQLiteDatabase db = DatabaseHelper.getInstance(app).getReadableDatabase();
        // Loading is asynchronous, so the test polls until row n1 exists.
        boolean loaded = idleUntil(() -> DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM is_it_safe WHERE isItSafeId = 'n1'", null) == 1);
        server.stop();
        assertTrue("content loaded", loaded);
        landing.findViewById(R.id.button_nutrition).performClick();
        Intent categoryIntent = shadowOf(landing).getNextStartedActivity();
        // The nutrition button passes its category through the "KEY.category" extra.
        assertEquals("nutrition", categoryIntent.getStringExtra("KEY.category"));
        IsItSafeCategoryActivity category = Robolectric.buildActivity(IsItSafeCategoryActivity.class, categoryIntent).setup().get();
        RecyclerView list = category.findViewById(R.id.recycler);
        assertTrue("items listed", idleUntil(() -> {
            list.measure(0, 0); list.layout(0, 0, 1080, 2000);
            return list.findViewById(R.id.text_view_item_name) != null;
        }));
        TextView name = list.findViewById(R.id.text_view_item_name);
        assertEquals("Eating raw liver", name.getText().toString());
        // The unsafe rating maps to the avoid icon.
        assertEquals(R.drawable.ic_is_it_safe_avoid, shadowOf(((ImageView) ((View) name.getParent())
                .findViewById(R.id.icon_safety)).getDrawable()).getCreatedFromResId());
        // Only n1 is in nutrition; b1 belongs to beauty and is not listed.
        assertEquals(1, list.getAdapter().getItemCount() - headerRows(list));
    }

    /** Content whose answer has no subtopic still loads. */
    @Test
    public void answerWithoutSubtopicLoads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        LocalServer server = new LocalServer();
        AppServer.start(server);
        server.handleRest("GET", "/s3/pregbaby-content/is-it-safe/en_US/timestamp", request ->
                JsonParser.parseString("{\"timestamp\":8,\"location\":\"is-it-safe/en_US/content.json\"}"));
        // The answer's artifactData entry carries a topic and no subtopic field.
        server.handleRest("GET", "/s3/pregbaby-content/is-it-safe/en_US/content.json", request -> JsonParser.parseString("{\"isItSafes\":["
                + "{\"id\":\"n1\",\"category\":\"nutrition\",\"rating\":\"unsafe\",\"title\":\"Eating raw liver\",\"searchableText\":\"liver\","
                + "\"artifactData\":[{\"id\":7,\"title\":\"Raw liver\",\"baseUrl\":\"http://localhost/\",\"shareUrl\":\"liver\",\"topic\":\"food\"}]}]}"));
        Robolectric.buildActivity(IsItSafeActivity.class, IsItSafeActivity.getIntent(app)).setup();
        SQLiteDatabase db = DatabaseHelper.getInstance(app).getReadableDatabase();
        // Artifact 7 stored in is_it_safe_artifact shows that the whole entry loaded.
        boolean loaded = idleUntil(() -> DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM is_it_safe_artifact WHERE artifactId = 7", null) == 1);
        server.stop();
        assertTrue("content loaded", loaded);
    }

    /** Served content that cannot be stored (an answer without its id) leaves the tool's earlier content in place. */
    @Test
    public void contentThatFailsToStoreKeepsTheEarlierContent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        SQLiteDatabase db = DatabaseHelper.getInstance(app).getWritableDatabase();
        db.execSQL("INSERT INTO is_it_safe (isItSafeId, category, rating, title, searchableText) VALUES (?,?,?,?,?)",
                new Object[]{"s1", "nutrition", "caution", "Eating sushi", "sushi raw fish"});
        LocalServer server = new LocalServer();
        AppServer.start(server);
        server.handleRest("GET", "/s3/pregbaby-content/is-it-safe/en_US/timestamp", request ->
                JsonParser.parseString("{\"timestamp\":9,\"location\":\"is-it-safe/en_US/content.json\"}"));
        // The served entry has no id, which is what makes storing it fail.
        server.handleRest("GET", "/s3/pregbaby-content/is-it-safe/en_US/content.json", request -> JsonParser.parseString("{\"isItSafes\":["
                + "{\"category\":\"nutrition\",\"rating\":\"safe\",\"title\":\"Eating bananas\",\"searchableText\":\"banana\"}]}"));
        Robolectric.buildActivity(IsItSafeActivity.class, IsItSafeActivity.getIntent(app)).setup();
        boolean tried = idleUntil(() -> {
            try {
                // The load runs as WorkManager work tagged with DataLoaderWorker's class name; the
                // first such work item is watched.
                java.util.List<androidx.work.WorkInfo> loads = androidx.work.WorkManager.getInstance(app)
                        .getWorkInfosByTag(com.fenvetix.pregbaby.api.service.DataLoaderWorker.class.getName()).get();
                // isFinished holds for success, failure and cancellation alike, so this waits for
                // the attempt rather than its outcome.
                return !loads.isEmpty() && loads.get(0).getState().isFinished();
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so the Future.get exceptions
                // are wrapped.
                throw new RuntimeException(e);
            }
        });
        server.stop();
        assertTrue("load tried", tried);
        // The seeded s1 row is still present after the failed store.
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM is_it_safe WHERE isItSafeId = 's1'", null));
    }

    /**
     * Counts positions whose view type is not the item layout id; the adapter's view types are
     * compared with layout ids here. A header plus one item gives 1, and 2 − 1 = 1 result.
     */
    private static int headerRows(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) != R.layout.view_holder_is_it_safe_item) n++;
        }
        return n;
    }

    /**
     * Measures and lays out the whole decor view at exactly 411×891 from the origin, so child
     * bounds such as getBottom are set.
     */
    private static void layOut(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(411, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(891, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 411, 891);
    }
}

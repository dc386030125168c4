/*
 * Tests drive CalendarSearchActivity against a LocalServer set up through AppServer, with per-test
 * REST handlers for the search path. Every request is recorded in server.restRequests, so query
 * parameters can be asserted. Helpers open a visible activity, collect all TextView texts of a
 * view tree in depth-first order, and pump the main looper until the loading view hides. Recent
 * searches outlive the activity: a later open() in the same test shows the queries sent before,
 * which is how the recent-search lists are checked.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.testing.AppServer;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregnancytracker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A search is typed and sent from the keyboard; the server's results (`GET /ws/public/search/v1`) are
 * listed and open in the web view. A failed search keeps the query in the recent searches, which the screen
 * lists when it is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarSearchActivityTest {

    /**
     * A new server for each test instance, so handlers and recorded requests do not carry over
     * between tests.
     */
    private final LocalServer server = new LocalServer();

    @Before
    public void startServer() throws Exception {
        AppServer.start(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * visible() attaches the activity's window, which lets the views be clicked and laid out, and
     * the idle runs its startup work.
     */
    private static CalendarSearchActivity open() {
        // As the home and calendar screens' search buttons open it.
        CalendarSearchActivity activity = Robolectric.buildActivity(CalendarSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalendarSearchActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Collects texts depth first, so rows in a vertical list come out in screen order. EditText is
     * a TextView, so a search field inside the tree would be included.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(texts(group.getChildAt(i)));
        }
        return found;
    }

    /**
     * Idles once so the search can start, then runs up to 300 rounds of 50 ms of looper time plus
     * 50 ms of sleep while the loading view is visible. It returns without failing if the view
     * stays visible.
     */
    private static void waitForSearch(CalendarSearchActivity activity) throws InterruptedException {
        View loading = activity.findViewById(R.id.loading);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 300 && loading.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * Builds one search document; the snippet is derived from the title, and the type is always
     * "article".
     */
    private static com.google.gson.JsonObject doc(String title, String url) {
        com.google.gson.JsonObject doc = new com.google.gson.JsonObject();
        doc.addProperty("title", title);
        doc.addProperty("snippet", "About " + title);
        doc.addProperty("type", "article");
        doc.addProperty("url", url);
        return doc;
    }

    @Test
    public void servedResultsShowAndOpen() throws Exception {
        // Three results: a relative path, an absolute URL, and "/a7".
        server.handleRest("GET", "/ws/public/search/v1", request -> {
            com.google.gson.JsonArray docs = new com.google.gson.JsonArray();
            docs.add(doc("Counting kicks", "/pregnancy/counting-kicks"));
            docs.add(doc("Kicks at night", "https://example.com/kicks-at-night"));
            docs.add(doc("Your baby at 20 weeks", "/a7"));
            com.google.gson.JsonObject payload = new com.google.gson.JsonObject();
            payload.addProperty("numResults", 3);
            payload.add("docs", docs);
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.add("payload", payload);
            return body;
        });
        CalendarSearchActivity activity = open();
        EditText search = activity.findViewById(R.id.search);
        search.setText("kicks");
        // Simulates the keyboard's search key on the field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForSearch(activity);
        // The first recorded request carries the typed query and starts at index 0.
        assertEquals("kicks", server.restRequests.get(0).query.get("q"));
        assertEquals("0", server.restRequests.get(0).query.get("startIndex"));

        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // RecyclerView creates and binds rows only when laid out, so it is measured and given a
        // 320 x 2000 frame before its texts are read.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 320, 2000);
        List<String> shown = texts(recycler);
        assertTrue(shown.toString(), shown.contains("Counting kicks") && shown.contains("Kicks at night"));

        // A tap opens the result in the web view, a relative link on the app's endpoint.
        View row = null;
        // The loop stops at the first row that shows the title; if none does, row stays null and
        // the click below throws.
        for (int i = 0; i < recycler.getChildCount() && row == null; i++) {
            if (texts(recycler.getChildAt(i)).contains("Counting kicks")) row = recycler.getChildAt(i);
        }
        row.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The relative path "/pregnancy/counting-kicks" is expected on the base_endpoint string
        // without its leading slash.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint) + "pregnancy/counting-kicks",
                web.getStringExtra("EXTRA.url"));

        // A link to one of the site's articles opens in the article screen.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (texts(recycler.getChildAt(i)).contains("Your baby at 20 weeks")) recycler.getChildAt(i).performClick();
        }
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.article.ArticleActivity.class.getName(), article.getComponent().getClassName());
        // Example: the result link "/a7" becomes an artifact reference with id 7.
        assertEquals(Long.valueOf(7), ((unnamed.ArtifactReference) article.getParcelableExtra("EXTRA.artifactReference")).getId());
    }

    @Test
    public void theNextPageLoadsAtTheEndAndNoResultsFallBackToRecentSearches() throws Exception {
        // "kicks" has 12 results, served 10 a page; "zzz" has none.
        server.handleRest("GET", "/ws/public/search/v1", request -> {
            // For "kicks", the documents run from start to min(start + 10, 12) - 1: start 0 gives
            // Kicks 0 to Kicks 9, and start 10 gives Kicks 10 and Kicks 11. Any other query gets
            // no documents and a total of 0.
            int start = Integer.parseInt(request.query.get("startIndex"));
            boolean kicks = "kicks".equals(request.query.get("q"));
            com.google.gson.JsonArray docs = new com.google.gson.JsonArray();
            for (int i = start; kicks && i < Math.min(start + 10, 12); i++) docs.add(doc("Kicks " + i, "/kicks-" + i));
            com.google.gson.JsonObject payload = new com.google.gson.JsonObject();
            payload.addProperty("numResults", kicks ? 12 : 0);
            payload.add("docs", docs);
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.add("payload", payload);
            return body;
        });
        CalendarSearchActivity activity = open();
        EditText search = activity.findViewById(R.id.search);
        search.setText("kicks");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForSearch(activity);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Laid out whole, the list's end is in view: the next page is asked from the 10th result on.
        for (int i = 0; i < 300 && !texts(recycler).contains("Kicks 11"); i++) {
            recycler.measure(0, 0);
            recycler.layout(0, 0, 320, 4000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The second recorded request is the next-page request, which starts after the first 10
        // results.
        assertEquals("10", server.restRequests.get(1).query.get("startIndex"));
        List<String> shown = texts(recycler);
        assertTrue(shown.toString(), shown.contains("Kicks 0") && shown.contains("Kicks 9") && shown.contains("Kicks 11"));
        // The header counts the served total.
        assertTrue(shown.toString(), shown.contains("12 results for kicks"));

        search.setText("zzz");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForSearch(activity);
        // The message may sit outside the list, so the whole window's texts are searched for it,
        // for up to 300 rounds.
        String noResults = activity.getString(R.string.search_no_results_found);
        List<String> screen = new ArrayList<>();
        for (int i = 0; i < 300 && !screen.contains(noResults); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen = texts(activity.getWindow().getDecorView());
            Thread.sleep(20);
        }
        assertTrue(screen.toString(), screen.contains(noResults));
        // The recent searches take the results' place, the newest first.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 320, 4000);
        shown = texts(recycler);
        // A missing "kicks" gives indexOf -1, which makes the order check fail as well.
        assertTrue(shown.toString(), !shown.contains("Kicks 0") && shown.indexOf("zzz") >= 0 && shown.indexOf("zzz") < shown.indexOf("kicks"));
    }

    @Test
    public void recentSearchesKeepEachQueryOnceNewestFirst() throws Exception {
        CalendarSearchActivity activity = open();
        EditText search = activity.findViewById(R.id.search);
        // The third query is only spaces; the final filter counts only "kicks", "sleep" and
        // "kids", so a row for it is not checked.
        for (String query : new String[] {"kicks", "sleep", "   "}) {
            search.setText(query);
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitForSearch(activity);
        }
        // A spoken query: the recogniser's first result is searched.
        activity.findViewById(R.id.search_voice_button).performClick();
        // The voice button is expected to start the speech recogniser for a result; the test
        // captures that intent.
        Intent recognise = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognise.getAction());
        assertEquals(android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, recognise.getStringExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        // The first recognised result has a leading space and is followed by a second result,
        // "kids".
        java.util.ArrayList<String> spoken = new java.util.ArrayList<>(java.util.Arrays.asList(" kicks", "kids"));
        shadowOf(activity).receiveResult(recognise, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, spoken));
        // Only the first result is used, trimmed to "kicks", and it is sent as a search.
        assertEquals("kicks", search.getText().toString());
        waitForSearch(activity);
        // Finished so that the next open() is a new instance, which reads the stored recent
        // searches.
        activity.finish();

        RecyclerView recycler = open().findViewById(R.id.recycler);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 320, 470);
        List<String> queries = new ArrayList<>();
        // The rows in screen order, less the list's own labels.
        for (String text : texts(recycler)) if (java.util.Arrays.asList("kicks", "sleep", "kids").contains(text)) queries.add(text);
        // "kicks" was searched twice, first typed and last by voice, yet it is listed once and
        // ahead of "sleep" as the newest.
        assertEquals(java.util.Arrays.asList("kicks", "sleep"), queries);
    }

    @Test
    public void failedSearchKeepsTheQueryInRecentSearches() throws Exception {
        CalendarSearchActivity activity = open();
        EditText search = activity.findViewById(R.id.search);
        // The query is padded with spaces; the reopened screen is expected to list it trimmed, as
        // "kicks".
        search.setText("  kicks ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View loading = activity.findViewById(R.id.loading);
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner shows until the request fails.
        for (int i = 0; i < 300 && loading.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The loading view must be gone once the request has failed, not left showing.
        assertEquals(View.GONE, loading.getVisibility());
        activity.finish();

        // A fresh instance shows the recent searches, which should include the failed query.
        CalendarSearchActivity again = open();
        RecyclerView recycler = again.findViewById(R.id.recycler);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 320, 470);
        List<String> shown = texts(recycler);
        assertTrue(shown.toString(), shown.contains("kicks"));
    }
}

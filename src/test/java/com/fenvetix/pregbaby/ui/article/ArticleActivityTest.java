/*
 * Drives ArticleActivity under Robolectric against a local server that answers the
 * ArticleByIdOrUrl and RelatedArticles operations, with a stored expecting member and a started
 * app behind each screen. Each test registers its handlers (serveArticle for a plain article),
 * sets up WorkManager, stores the member and starts the app, then opens the screen. It then polls
 * with idle until the views it expects appear. find walks the view tree for a TextView with
 * exactly the given text, and awaitText also measures and lays the list out each round so that its
 * rows exist to be searched.
 */
package com.fenvetix.pregbaby.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarkStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.App;
import unnamed.Bookmark;
import unnamed.DaoProvider;
import unnamed.ArtifactReference;
import unnamed.ArtifactType;
import unnamed.ArticleUrlParser;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {
    private final LocalServer server = new LocalServer();

    /**
     * The server starts before any handler is registered, and handlers can still be added or
     * replaced afterwards; the offline test swaps one in while its screen is open.
     */
    @Before
    public void startServer() throws Exception {
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
    }

    /**
     * Stops the server and drops the app's statics so the next test begins as a new process would.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    /**
     * A signed-in member opens an article by its id: the served article's title heads the screen, its body and its
     * related articles are listed (a related article opens as an article), and its bookmark saves it; opened by its id alone, as the
     * article link opens it, its related content is asked for by its page's path.
     */
    @Test
    public void articleByIdShowsItsTitleAndOffersTheBookmark() throws Exception {
        // The article answer echoes the requested id and maps the page to /pregnancy/week-20.
        serveArticle();
        server.handle("RelatedArticles", variables -> {
            // The article link names the article by its id alone: its related content is asked for by its page's path.
            if (!"/pregnancy/week-20".equals(variables.get("relativeUrl").getAsString())) return JsonParser.parseString("{\"whereToGoNext\":null}");
            // Builds one related page with id 8 and path /pregnancy/week-21; the click check below
            // expects exactly this id and path in the reference it opens.
            JsonObject mapping = new JsonObject();
            mapping.addProperty("__typename", "UrlMapping");
            mapping.addProperty("incomingUrl", "/pregnancy/week-21");
            JsonArray mappings = new JsonArray();
            mappings.add(mapping);
            JsonObject page = new JsonObject();
            page.addProperty("__typename", "ContentPageData");
            page.addProperty("id", 8);
            page.addProperty("title", "Your baby at 21 weeks");
            page.add("urlMappings", mappings);
            page.addProperty("pageType", "Article");
            JsonArray pages = new JsonArray();
            pages.add(page);
            JsonObject next = new JsonObject();
            next.add("contentPages", pages);
            JsonObject data = new JsonObject();
            data.add("whereToGoNext", next);
            return data;
        });
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();

        // The reference carries id 7 and an empty url, so the page path that the RelatedArticles
        // handler requires can only come from the served article's urlMappings.
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, ArticleActivity.createArticleIntent(
                RuntimeEnvironment.getApplication(), new ArtifactReference(7L, "", ArtifactType.Article), null, null)).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The bookmark item shows up once the article has loaded. The loop allows up to 150
        // rounds, each advancing the looper 100 ms and sleeping 20 ms.
        for (int i = 0; i < 150 && (toolbar.getMenu().findItem(R.id.action_toggle_bookmark) == null); i++) idle();
        assertEquals("Your baby at 20 weeks", String.valueOf(toolbar.getTitle()));
        assertNotNull(toolbar.getMenu().findItem(R.id.action_toggle_bookmark));
        View list = activity.findViewById(R.id.contentList);
        TextView related = awaitText(list, "Your baby at 21 weeks");
        assertNotNull(find(list, "Your baby is about the size of a banana."));
        assertNotNull(related);
        ((View) related.getParent()).performClick();
        idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        ArtifactReference reference = opened.getParcelableExtra("EXTRA.artifactReference");
        assertEquals(Long.valueOf(8), reference.getId());
        // Expected url: base_endpoint with one trailing slash removed, plus the mapping's path.
        // The path's own leading slash keeps the joined url from doubling the slash.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint).replaceAll("/$", "") + "/pregnancy/week-21",
                reference.getUrl());

        // The bookmark is saved in the background, so the store is polled below until the saved
        // list is no longer empty.
        shadowOf(activity).clickMenuItem(R.id.action_toggle_bookmark);
        // Reads the bookmarks directly from the app's database for the member's global id, running
        // the suspending load blocking on the test thread.
        BookmarkStore store = new BookmarkStore(((DaoProvider) App.getAppComponent().providerQ.get()).database);
        List<?> saved = Collections.emptyList();
        for (int i = 0; i < 150 && saved.isEmpty(); i++) {
            idle();
            saved = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.load("member-1", c));
        }
        // The saved bookmark takes its id from the opened reference (7) and its title from the
        // served page.
        assertEquals(7L, ((Bookmark) saved.get(0)).getArtifactId());
        assertEquals("Your baby at 20 weeks", ((Bookmark) saved.get(0)).getTitle());
        // The saved article's bookmark shows as active.
        for (int i = 0; i < 150 && shadowOf(toolbar.getMenu().findItem(R.id.action_toggle_bookmark).getIcon()).getCreatedFromResId()
                != R.drawable.ic_baseline_bookmark_active_24; i++) idle();
        // The menu icon is checked by the drawable resource it was created from, which turns to
        // the active bookmark once the save is seen.
        assertEquals(R.drawable.ic_baseline_bookmark_active_24,
                shadowOf(toolbar.getMenu().findItem(R.id.action_toggle_bookmark).getIcon()).getCreatedFromResId());

        // The loaded article is shared with its title and its page's url.
        assertNotNull(toolbar.getMenu().findItem(R.id.share));
        shadowOf(activity).clickMenuItem(R.id.share);
        // The started intent wraps the actual share intent in EXTRA_INTENT, as a chooser does, so
        // the subject and text are read from that inner intent.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Your baby at 20 weeks", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // Here the path is appended without a leading slash, so the expected text assumes
        // base_endpoint itself ends in a slash.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "\n" + RuntimeEnvironment.getApplication().getString(R.string.base_endpoint) + "pregnancy/week-20\n"));
    }

    /**
     * An article that the server doesn't return (an empty answer): online, its web page opens in the app's web view in
     * place of the article screen; offline, a retry is offered, which loads the article once the server serves it.
     */
    @Test
    public void failedArticleOpensItsWebPageOnlineAndRetriesOffline() throws Exception {
        // An empty result list stands for an article the server doesn't return.
        server.handle("ArticleByIdOrUrl", variables -> JsonParser.parseString("{\"searchArtifactByIdsOrUrls\":[]}"));
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        // Both capabilities go on the active network so that it reads as connected and validated.
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);

        ArticleActivity shown = open();
        // Online, the screen finishes itself; the next started activity is the web view, opened
        // with the reference's own url.
        for (int i = 0; i < 150 && !shown.isFinishing(); i++) idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/pregnancy/week-20", next.getStringExtra("EXTRA.url"));

        // Capabilities with neither flag make the same network read as offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        ArticleActivity offline = open();
        TextView retry = null;
        // The retry text is searched in the whole window, not only in the content list.
        for (int i = 0; i < 150 && retry == null; i++) {
            idle();
            retry = find(offline.getWindow().getDecorView(), app.getString(R.string.retry));
        }
        assertFalse(offline.isFinishing());
        // Replaces the empty-answer handler before the click, so the retry's request gets the
        // article.
        serveArticle();
        retry.performClick();
        Toolbar toolbar = offline.findViewById(R.id.toolbar);
        for (int i = 0; i < 150 && !"Your baby at 20 weeks".contentEquals(String.valueOf(toolbar.getTitle())); i++) idle();
        assertEquals("Your baby at 20 weeks", String.valueOf(toolbar.getTitle()));
    }

    /**
     * The body's headings, paragraphs and images each make a row, a line break inside a paragraph kept, and a link in a
     * paragraph opens its page (another site's in the browser); related content that can't be loaded leaves the
     * article's rows without the related section.
     */
    @Test
    public void bodyListsEachParagraphWithItsLinksAndFailedRelatedContentIsLeftOut() throws Exception {
        // No RelatedArticles handler is registered in this test, so the related content can't
        // load. The body holds a heading, a paragraph with one link, a paragraph with a line
        // break, and a paragraph holding only an image.
        serveArticle("<h2>Size</h2><p>About a <a href=\"https://fruit.example/banana\">banana</a>.</p><p>Kicks start<br>this week.</p><p><img src=\"https://fruit.example/banana.jpg\" alt=\"A banana\"></p>");
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();

        View list = open().findViewById(R.id.contentList);
        // The break inside the paragraph comes through as a newline within a single row.
        assertNotNull(awaitText(list, "Kicks start\nthis week."));
        assertNotNull(find(list, "Size"));
        ArrayList<View> image = new ArrayList<>();
        // The image row is found by its content description, which carries the img's alt text;
        // exactly one must match.
        list.findViewsWithText(image, "A banana", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, image.size());
        TextView linked = find(list, "About a banana.");
        // The paragraph's single anchor has to yield exactly one clickable span across the row's
        // text.
        ClickableSpan[] links = ((Spanned) linked.getText()).getSpans(0, linked.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(linked);
        // A link to another host starts an ACTION_VIEW intent for that url.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://fruit.example/banana", browser.getDataString());
        assertNull(find(list, RuntimeEnvironment.getApplication().getString(R.string.native_article__related_articles__title)));
    }

    /** Lines broken by single line breaks outside a paragraph each keep their own line. */
    @Test
    public void lineBreaksOutsideAParagraphKeepEachLine() throws Exception {
        // Breaks inside a div, outside any paragraph, must still come out as separate lines within
        // one row.
        serveArticle("<div>Line one<br>Line two<br>Line three</div>");
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();

        assertNotNull(awaitText(open().findViewById(R.id.contentList), "Line one\nLine two\nLine three"));
    }

    /**
     * A slideshow opened by its link: its page's hero image, summary and body, then each slide's headline, image and caption,
     * in the slides' order.
     */
    @Test
    public void slideshowListsItsSlidesAfterItsBody() throws Exception {
        // The slides arrive in reverse order (order 2 before order 1), so the expected rows test
        // the sorting. Slide 2 has no image, so it adds only its headline and caption.
        server.handle("ArticleByIdOrUrl", variables -> com.google.gson.JsonParser.parseString("{\"searchArtifactByIdsOrUrls\":[{\"__typename\":\"SlideShow\","
                + "\"id\":9,\"contentPage\":{\"title\":\"Two tips\",\"imgUrlMain\":\"https://x.example/0.jpg\",\"imgAltText\":\"Hero\",\"summary\":\"<p>In short</p>\",\"body\":\"<p>Intro</p>\"},\"slideShow\":{\"type\":\"Standard\",\"slides\":["
                + "{\"id\":2,\"order\":2,\"headline\":\"Tip two\",\"caption\":\"<p>Walk daily</p>\"},"
                + "{\"id\":1,\"order\":1,\"headline\":\"Tip one\",\"imageUrl\":\"https://x.example/1.jpg\",\"imageAltText\":\"A nap\",\"caption\":\"<p>Sleep more</p>\"}]}}]}"));
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();

        // The handler ignores the request's variables, so whatever reference the parser builds
        // from this link is answered with the slideshow.
        View list = Robolectric.buildActivity(ArticleActivity.class, ArticleActivity.createArticleIntent(RuntimeEnvironment.getApplication(),
                ArticleUrlParser.parseArticleUrl("http://127.0.0.1:8080/s9/two-tips"), null, null)).setup().get().findViewById(R.id.contentList);
        assertNotNull(awaitText(list, "Walk daily"));
        List<String> rows = new ArrayList<>();
        // Reads the list's direct children: the text of each TextView, and the content description
        // of any other row, such as an image.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            rows.add(row instanceof TextView ? String.valueOf(((TextView) row).getText()) : String.valueOf(row.getContentDescription()));
        }
        // Eight rows in order: hero alt, summary, body, then slide 1's headline, image alt and
        // caption, then slide 2's headline and caption.
        assertEquals(java.util.Arrays.asList("Hero", "In short", "Intro", "Tip one", "A nap", "Sleep more", "Tip two", "Walk daily"), rows);
    }

    /**
     * Up to 150 rounds. Each round idles, measures the list at exactly 1080 by 4000 pixels, lays
     * it out, and searches it. Returns null if the text never appears, which leaves the failure to
     * the caller's assertion.
     */
    private static TextView awaitText(View list, String text) throws InterruptedException {
        TextView found = null;
        for (int i = 0; i < 150 && found == null; i++) {
            idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            found = find(list, text);
        }
        return found;
    }

    /**
     * Opens the screen for article 7 with a full page url, the reference the offline and web-view
     * cases rely on.
     */
    private ArticleActivity open() {
        return Robolectric.buildActivity(ArticleActivity.class, ArticleActivity.createArticleIntent(
                RuntimeEnvironment.getApplication(), new ArtifactReference(7L, "https://example.com/pregnancy/week-20", ArtifactType.Article),
                null, null)).setup().get();
    }

    /**
     * Advances the main looper's clock by 100 ms and runs what falls due, then sleeps 20 ms so
     * background threads can make progress.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /**
     * Depth-first and parent before children; returns the first TextView whose whole text equals
     * the string, with spans ignored.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void serveArticle() {
        serveArticle("<p>Your baby is about the size of a banana.</p>");
    }

    /**
     * The answer echoes the first entry of the request's ids array, so the returned article always
     * has the id the screen asked for. The title and the week-20 mapping are fixed.
     */
    private void serveArticle(String body) {
        server.handle("ArticleByIdOrUrl", variables -> {
            JsonObject page = new JsonObject();
            page.addProperty("title", "Your baby at 20 weeks");
            page.addProperty("body", body);
            page.add("urlMappings", JsonParser.parseString("[{\"__typename\":\"UrlMapping\",\"incomingUrl\":\"/pregnancy/week-20\"}]"));
            JsonObject article = new JsonObject();
            article.addProperty("__typename", "Article");
            article.addProperty("id", variables.getAsJsonArray("ids").get(0).getAsInt());
            article.add("contentPage", page);
            JsonArray results = new JsonArray();
            results.add(article);
            JsonObject data = new JsonObject();
            data.add("searchArtifactByIdsOrUrls", results);
            return data;
        });
    }
}

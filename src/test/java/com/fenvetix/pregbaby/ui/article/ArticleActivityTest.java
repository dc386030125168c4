package com.fenvetix.pregbaby.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.appcompat.widget.Toolbar;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ArtifactReference;
import unnamed.ArtifactType;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {
    private final LocalServer server = new LocalServer();

    @Before
    public void startServer() throws Exception {
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
    }

    @After
    public void endProcess() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    /** A signed-in member opens an article by its id: the served article's title heads the screen and it can be bookmarked. */
    @Test
    public void articleByIdShowsItsTitleAndOffersTheBookmark() throws Exception {
        server.handle("ArticleByIdOrUrl", variables -> {
            JsonObject page = new JsonObject();
            page.addProperty("title", "Your baby at 20 weeks");
            page.addProperty("body", "<p>Your baby is about the size of a banana.</p>");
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
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();

        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, ArticleActivity.createArticleIntent(
                RuntimeEnvironment.getApplication(), new ArtifactReference(7L, "https://example.com/pregnancy/week-20", ArtifactType.Article),
                null, null)).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < 150 && (toolbar.getMenu().findItem(R.id.action_toggle_bookmark) == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("Your baby at 20 weeks", String.valueOf(toolbar.getTitle()));
        assertNotNull(toolbar.getMenu().findItem(R.id.action_toggle_bookmark));
    }
}

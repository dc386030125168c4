/*
 * Checks how JWPlayerActivity loads a video's metadata. Each test registers REST handlers on a
 * LocalServer, starts it on the app's base endpoint, signs a member in and opens the player for a
 * Card built in code. start creates the activity and points its view model's repository at the
 * test server before any lifecycle step, then sets it up. The tests idle until getVideoModel is
 * filled and check its sources, tracks and info fields.
 */
package com.fenvetix.pregbaby.ui.video;

import android.app.Application;
import androidx.lifecycle.ViewModelProvider;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardArtifact;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonParser;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A tapped week video opens the player, which loads the video's sources and caption tracks from its metadata (GET /v2/media/{videoId}). */
@RunWith(RobolectricTestRunner.class)
public class JWPlayerActivityTest {
    /**
     * Started inside each test once its handlers are chained on; stop closes it after every test.
     */
    private final LocalServer server = new LocalServer();

    @After
    public void stop() throws Exception {
        server.stop();
        SignedInUser.endProcess();
    }

    @Test
    public void playerGetsTheVideosSourcesAndCaptions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The media answer has two sources and two tracks, one of kind thumbnails and one of kind
        // captions. The /info handler supplies zdid and p.
        server.handleRest("GET", "/v2/media/jw20", r -> JsonParser.parseString("{\"title\":\"Week 20\",\"description\":\"\",\"playlist\":[{"
                        + "\"sources\":[{\"file\":\"http://127.0.0.1:8080/jw20.m3u8\",\"type\":\"application/vnd.apple.mpegurl\"},{\"file\":\"http://127.0.0.1:8080/jw20-720.mp4\",\"type\":\"video/mp4\"}],"
                        + "\"tracks\":[{\"file\":\"http://127.0.0.1:8080/jw20-thumbs.vtt\",\"kind\":\"thumbnails\"},{\"file\":\"http://127.0.0.1:8080/jw20-en.vtt\",\"kind\":\"captions\",\"label\":\"English\"}]}]}"))
                .handleRest("GET", "/info", r -> JsonParser.parseString("{\"zdid\":\"zd-7\",\"p\":[3,5]}"))
                .start(app.getString(R.string.base_endpoint));
        TestWork.init();
        SignedInUser.store("video-member");

        Card video = new Card();
        video.title = "Week 20: your baby's hearing";
        CardArtifact artifact = new CardArtifact();
        artifact.jwVideoId = "jw20";
        video.artifactData = Collections.singletonList(artifact);
        artifact.baseUrl = "http://127.0.0.1:8080/";
        artifact.shareUrl = "videos/week-20";
        JWPlayerActivity activity = start(app, video);

        assertTrue("metadata loaded", TestWork.idleUntil(() -> activity.getVideoModel() != null));
        assertEquals(Arrays.asList("http://127.0.0.1:8080/jw20.m3u8", "http://127.0.0.1:8080/jw20-720.mp4"), activity.getVideoModel().getVideoSources());
        // Size 1: the thumbnails track is left out and only the captions track is kept.
        assertEquals(1, activity.getVideoModel().getTracks().size());
        assertEquals("http://127.0.0.1:8080/jw20-en.vtt", activity.getVideoModel().getTracks().get(0).getFile());
        assertTrue(server.restRequests.stream().anyMatch(r -> r.path.equals("/v2/media/jw20")));
        assertEquals("zd-7", activity.getVideoModel().getZdid());
        // The numbers 3 and 5 in p come back as the strings "3" and "5".
        assertEquals(Arrays.asList("3", "5"), activity.getVideoModel().getP2());
    }

    /** A card without a video closes the player at once; metadata the server can't give leaves the player without sources, not stuck. */
    @Test
    public void noVideoOrNoMetadataGivesNoSources() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Answers 404, so the metadata fetch for "gone" fails.
        server.handleRest("GET", "/v2/media/gone", r -> { throw new LocalServer.HttpError(404, "Not found"); })
                .start(app.getString(R.string.base_endpoint));
        TestWork.init();
        SignedInUser.store("video-member");

        Card empty = new Card();
        empty.title = "No video";
        // A card with no artifact data finishes during setup.
        assertTrue(Robolectric.buildActivity(JWPlayerActivity.class, JWPlayerActivity.getLaunchIntent(app, empty)).setup().get().isFinishing());

        Card gone = new Card();
        CardArtifact artifact = new CardArtifact();
        artifact.jwVideoId = "gone";
        gone.artifactData = Collections.singletonList(artifact);
        JWPlayerActivity activity = start(app, gone);
        // The model is still set after the failed fetch, but with null sources and tracks.
        assertTrue("metadata answered", TestWork.idleUntil(() -> activity.getVideoModel() != null));
        assertNull(activity.getVideoModel().getVideoSources());
        assertNull(activity.getVideoModel().getTracks());
        // Exactly one REST request is recorded, the media request for "gone"; the card without a
        // video made none.
        assertEquals(1, server.restRequests.size());
    }

    /** The player opened with the Intent the week's video card sends, its metadata host being this test's server. */
    private static JWPlayerActivity start(Application app, Card video) {
        // Built without setup, so the view model can be reached and its API replaced before any
        // lifecycle step runs.
        ActivityController<JWPlayerActivity> controller = Robolectric.buildActivity(JWPlayerActivity.class, JWPlayerActivity.getLaunchIntent(app, video));
        // The metadata host (the player's CDN, fixed in JWPlayerRestAdapterJSON) is this test's server: the app's own Retrofit, its base URL swapped.
        JWPlayerViewModel viewModel = new ViewModelProvider(controller.get()).get(JWPlayerViewModel.class);
        viewModel.getRepository$pregnancytracker().jwPlayerApi = new JWPlayerRestAdapterJSON().getRetrofitInstance().newBuilder()
                .baseUrl(app.getString(R.string.base_endpoint)).build().create(JWPlayerAPI.class);
        // setup runs the lifecycle, and the player loads through the swapped API.
        return controller.setup().get();
    }
}

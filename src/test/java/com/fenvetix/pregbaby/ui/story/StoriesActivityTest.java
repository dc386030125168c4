/*
 * Drives StoriesActivity under Robolectric against a LocalServer that answers the app's named
 * operations with handlers each test registers, mostly a one-pack discover feed built as Gson
 * objects. A test registers its handlers, signs a member in, and opens the activity with a
 * StoriesData extra naming the pack's legacyId. It then advances the main looper until an expected
 * text or state appears. The private builders nest: image inside pack, and pack inside
 * discoverFeed. poll builds the poll responses from a counts array that the vote handler changes.
 * idleUntilShown and find search the decor view tree for an exact text, and tapRightSide fakes a
 * tap near a view's right edge.
 */
package com.fenvetix.pregbaby.ui.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import androidx.fragment.app.Fragment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlinx.coroutines.BuildersKt;
import unnamed.App;
import unnamed.BindingFragment;
import unnamed.DaoProvider;
import unnamed.StoriesData;
import unnamed.StoriesSource;
import unnamed.StoryHistory;
import unnamed.StoryPollFragment;

@RunWith(RobolectricTestRunner.class)
public class StoriesActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, started and
     * stopped around it by startServer and endProcess.
     */
    private final LocalServer server = new LocalServer();

    @Before
    public void startServer() throws Exception {
        // Listens on the app's base_endpoint resource, so the app's requests reach the handlers
        // each test registers.
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
    }

    @After
    public void endProcess() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    /**
     * A story link (story_id) opens the stories viewer on the served quiz pack; the member taps through its title and
     * description, answers the question and gets the answer's message, and the story is stored as completed.
     */
    @Test
    public void storyLinkOpensTheServedQuizWhichIsAnsweredAndCompleted() throws Exception {
        // The handler must be in place before startApp and the activity launch, whose loads ask
        // for this feed.
        server.handle("AfcDiscoverAll", variables -> discoverFeed(quizPack()));
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoriesActivity.class)
                .putExtra("EXTRA.storiesData", new StoriesData("12", null));
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the looper is idled.
        StoriesActivity activity = Robolectric.buildActivity(StoriesActivity.class, intent).setup().get();
        View decor = activity.getWindow().getDecorView();
        // The quiz's body shows first; each tap on the right side moves on, first to the
        // description and then to the question's answers.
        assertNotNull(idleUntilShown(decor, "Three questions"));
        View pages = activity.findViewById(R.id.quizPages);
        tapRightSide(pages);
        assertNotNull(idleUntilShown(decor, "Find out what to pack"));
        tapRightSide(pages);
        TextView answer = idleUntilShown(decor, "Not yet");
        assertNotNull(answer);
        answer.performClick();
        // Each answer's message is its text plus ": good to know", so this is the message for the
        // chosen answer.
        assertNotNull(idleUntilShown(decor, "Not yet: good to know"));

        // Reads the DAO provider from the app component so the stored history can be checked
        // directly.
        DaoProvider daos = (DaoProvider) App.getAppComponent().providerQ.get();
        StoryHistory history = null;
        // Up to 150 rounds of 100 ms of looper time; the loop stops once the record for Discover
        // story 12 exists and is completed.
        for (int i = 0; i < 150 && (history == null || !history.isCompleted()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // findHistory takes a continuation, so runBlocking with an empty context calls it from
            // the test thread and hands back its result.
            history = (StoryHistory) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> daos.storyHistoryDao().findHistory(StoriesSource.Discover, "12", c));
        }
        assertTrue(history.isCompleted());
    }

    /** The quiz's share button writes the shown page's image (a JPEG in the cache) for the share chooser. */
    @Test
    public void quizShareButtonWritesThePageImage() throws Exception {
        server.handle("AfcDiscoverAll", variables -> discoverFeed(quizPack()));
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoriesActivity.class)
                .putExtra("EXTRA.storiesData", new StoriesData("12", null));
        StoriesActivity activity = Robolectric.buildActivity(StoriesActivity.class, intent).setup().get();
        assertNotNull(idleUntilShown(activity.getWindow().getDecorView(), "Three questions"));
        activity.findViewById(R.id.share).performClick();
        File cache = activity.getCacheDir();
        // The share image lands in the cache as quiz_*.jpg; idleUntil keeps idling until at least
        // one such file is listed.
        assertTrue(TestWork.idleUntil(() -> cache.list((dir, name) -> name.startsWith("quiz_") && name.endsWith(".jpg")).length > 0));
    }

    /** A story link to a poll pack: the served poll's question and answers show, and a vote shows each answer's share (6 of 9). */
    @Test
    public void pollStoryVoteShowsTheResults() throws Exception {
        // Voting Twins raises its count from 5 to 6, out of 3 + 6 = 9 votes: 6/9 = 66.7%, shown as
        // " 67%". find needs that exact text, leading space included.
        TextView share = idleUntilShown(openVotedPoll().getWindow().getDecorView(), " 67%");
        assertNotNull(share);
        // The share stands under its answer, not over it.
        View answer = ((View) share.getParent()).findViewById(R.id.answer);
        // answer.getBottom() > 0 shows the row was laid out, so the check does not pass by
        // comparing zeros.
        assertTrue(answer.getBottom() > 0 && share.getTop() >= answer.getBottom());
    }

    /**
     * The member holds the poll's results page (the poll stops) and shares it; the share image cannot be written (the cache
     * is no folder), so ImageLoadErrorHandler restores the share button and lets the poll run on.
     */
    @Test
    public void failedPollShareLetsThePollRunOn() throws Exception {
        StoriesActivity activity = openVotedPoll();
        assertNotNull(idleUntilShown(activity.getWindow().getDecorView(), " 67%"));
        StoryPollFragment poll = null;
        // Keeps the last StoryPollFragment the fragment manager lists.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StoryPollFragment) poll = (StoryPollFragment) fragment;
        }
        long now = SystemClock.uptimeMillis();
        // A DOWN with no matching UP holds the pager, which stops the poll.
        activity.findViewById(R.id.pollViewPager).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        assertTrue(poll.getStopped());
        // Progress frozen by the hold; once the failed share lets the poll run on, progress must
        // grow past this value.
        float held = poll.progress;
        File cache = activity.getCacheDir();
        // Putting a plain file at the cache directory's path makes writing the share image there
        // fail.
        FilesKt.deleteRecursively(cache);
        assertTrue(cache.createNewFile());
        activity.findViewById(R.id.share).performClick();
        // Up to 100 rounds while the poll stays stopped; the real 20 ms sleep gives work outside
        // the main looper's virtual time a chance to finish.
        for (int i = 0; i < 100 && poll.getStopped(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // A further 500 ms of looper time lets the resumed poll move its progress on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(poll.progress > held);
        assertTrue(activity.findViewById(R.id.share).isEnabled());
    }

    /** A slides pack: the share button shares the shown slide's image (a JPEG in the cache) through the share chooser. */
    @Test
    public void slidesShareButtonSharesTheSlideImage() throws Exception {
        StoriesActivity activity = openSlides();
        activity.findViewById(R.id.shareButton).performClick();
        assertTrue(TestWork.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // The started activity is the share chooser; the send Intent it wraps is read from
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The member holds a slide (the page stops) and shares it; the image cannot be written, so SlideErrorHandler lets the page run on. */
    @Test
    public void failedSlidesShareLetsThePageRunOn() throws Exception {
        StoriesActivity activity = openSlides();
        // Keeps the last BindingFragment the fragment manager lists.
        BindingFragment<?> page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BindingFragment) page = (BindingFragment<?>) fragment;
        }
        long now = SystemClock.uptimeMillis();
        // A DOWN with no UP holds the slide pager, pausing the page.
        activity.findViewById(R.id.viewPager).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        assertTrue(page.paused);
        File cache = activity.getCacheDir();
        FilesKt.deleteRecursively(cache);
        assertTrue(cache.createNewFile());
        activity.findViewById(R.id.shareButton).performClick();
        // page is reassigned in the loop, so the lambda needs this effectively final copy.
        BindingFragment<?> held = page;
        assertTrue(TestWork.idleUntil(() -> !held.paused));
        assertTrue(activity.findViewById(R.id.shareButton).isEnabled());
    }

    /** A story link naming a slide (slide_id) opens the slides pack at that slide. */
    @Test
    public void storyLinkOpensItsSlide() throws Exception {
        // "s2" is the second slide's legacyId, so the pager should settle on item 1.
        StoriesActivity activity = openSlides("s2", JsonNull.INSTANCE);
        assertTrue(TestWork.idleUntil(() -> ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem() == 1));
    }

    /** A slide with a read-more link shows its button; a tap opens the link. */
    @Test
    public void slideReadMoreOpensItsLink() throws Exception {
        JsonObject readMore = new JsonObject();
        readMore.addProperty("__typename", "AfcReadMore");
        readMore.addProperty("text", "Packing list");
        readMore.addProperty("url", "https://example.com/hospital-bag");
        // Only the first slide carries this readMore, and the pager opens on it, so its button
        // should show.
        StoriesActivity activity = openSlides(null, readMore);
        TextView button = activity.findViewById(R.id.readMore);
        assertTrue(TestWork.idleUntil(() -> button.getVisibility() == View.VISIBLE));
        assertEquals("Packing list", button.getText().toString());
        button.performClick();
        // The tap starts an activity whose data is the read-more URL.
        assertEquals("https://example.com/hospital-bag", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private StoriesActivity openSlides() throws Exception {
        return openSlides(null, JsonNull.INSTANCE);
    }

    /** The served two-slide pack (the first slide with [readMore]), opened by a story link naming [linkedSlide] (or none). */
    private StoriesActivity openSlides(String linkedSlide, com.google.gson.JsonElement readMore) throws Exception {
        // An 8 by 8 bitmap compressed to PNG gives every slide a real image, inlined as a data URI
        // so that loading it needs no request.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        JsonArray slides = new JsonArray();
        for (int i = 0; i < 2; i++) {
            JsonObject slide = new JsonObject();
            slide.addProperty("__typename", "AfcSlide");
            slide.addProperty("id", "slide-" + (i + 1));
            // legacyId values s1 and s2 are what a story link names as its slide.
            slide.addProperty("legacyId", "s" + (i + 1));
            // NO_WRAP keeps the Base64 text free of line breaks, as a data URI needs.
            slide.add("image", image("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)));
            slide.addProperty("sortOrder", i);
            // Only the first slide carries readMore; the second always has none.
            slide.add("readMore", i == 0 ? readMore : JsonNull.INSTANCE);
            slides.add(slide);
        }
        JsonObject slidesPack = pack("AfcStoryPack", "14", "Hospital bag slides");
        slidesPack.add("readMore", JsonNull.INSTANCE);
        slidesPack.add("slides", slides);
        server.handle("AfcDiscoverAll", variables -> discoverFeed(slidesPack));
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();

        StoriesActivity activity = Robolectric.buildActivity(StoriesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                StoriesActivity.class).putExtra("EXTRA.storiesData", new StoriesData("14", linkedSlide))).setup().get();
        // Waits until the slides' share button is in the view tree before handing the activity
        // back.
        assertTrue(TestWork.idleUntil(() -> activity.findViewById(R.id.shareButton) != null));
        return activity;
    }

    private StoriesActivity openVotedPoll() throws Exception {
        JsonObject pollPack = pack("AfcPollPack", "13", "Twins poll");
        pollPack.addProperty("pollId", 7);
        server.handle("AfcDiscoverAll", variables -> discoverFeed(pollPack));
        // Starting counts, indexed by answer: 3 for "One baby" (id 71) and 5 for "Twins" (id 72).
        int[] counts = {3, 5};
        // Both handlers read the same counts array, so a poll fetched after the vote shows it too.
        server.handle("expertPoll", variables -> poll(counts));
        server.handle("expertPollVote", variables -> {
            // Answer ids start at 71, so subtracting 71 gives the index: a vote for Twins (72)
            // raises counts[1] from 5 to 6.
            counts[variables.get("answerId").getAsInt() - 71]++;
            return poll(counts);
        });
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoriesActivity.class)
                .putExtra("EXTRA.storiesData", new StoriesData("13", null));
        StoriesActivity activity = Robolectric.buildActivity(StoriesActivity.class, intent).setup().get();
        View decor = activity.getWindow().getDecorView();
        // The question shows before its answers; tapping Twins casts the vote that openVotedPoll's
        // callers expect to see counted.
        assertNotNull(idleUntilShown(decor, "How many are you expecting?"));
        TextView twins = idleUntilShown(decor, "Twins");
        twins.performClick();
        return activity;
    }

    /** A story link whose story none of the feeds holds closes the viewer instead of showing an empty pager. */
    @Test
    public void unknownStoryLinkClosesTheViewer() throws Exception {
        server.handle("AfcDiscoverAll", variables -> discoverFeed(quizPack()));
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();

        StoriesActivity activity = Robolectric.buildActivity(StoriesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                StoriesActivity.class).putExtra("EXTRA.storiesData", new StoriesData("99", null))).setup().get();
        // Up to 150 rounds of looper idling and real sleep, waiting for the activity to finish
        // itself once no feed holds story 99.
        for (int i = 0; i < 150 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds the answer for either poll operation from the current counts. The two answers get ids
     * 71 and 72 and sortOrder 0 and 1, in text order.
     */
    private static JsonObject poll(int[] counts) {
        JsonArray answers = new JsonArray();
        String[] texts = {"One baby", "Twins"};
        for (int i = 0; i < 2; i++) {
            JsonObject answer = new JsonObject();
            answer.addProperty("id", 71 + i);
            answer.addProperty("answer", texts[i]);
            answer.addProperty("count", counts[i]);
            answer.addProperty("sortOrder", i);
            answers.add(answer);
        }
        JsonObject expert = new JsonObject();
        expert.addProperty("__typename", "ExpertPoll");
        expert.addProperty("id", 7);
        expert.addProperty("questionText", "How many are you expecting?");
        expert.add("answers", answers);
        JsonObject page = new JsonObject();
        page.addProperty("__typename", "ContentPageData");
        page.addProperty("title", "Poll");
        JsonObject selection = new JsonObject();
        selection.add("contentPage", page);
        selection.add("expertPoll", expert);
        JsonObject data = new JsonObject();
        // The same selection, holding the content page and the poll, sits under both expertPoll
        // and expertPollVote, so whichever field a request reads is filled.
        data.add("expertPoll", selection);
        data.add("expertPollVote", selection);
        return data;
    }

    /**
     * Taps 2 px in from the right edge at half height. A DOWN and then an UP 50 ms later make a
     * tap, unlike the DOWN-only holds in the share tests.
     */
    private static void tapRightSide(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() - 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Up to 150 rounds, each advancing main looper time by 100 ms and sleeping 20 ms of real time
     * before searching. Returns null if the text never shows, which most callers assert against.
     */
    private static TextView idleUntilShown(View root, String text) throws InterruptedException {
        TextView shown = null;
        for (int i = 0; i < 150 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            shown = find(root, text);
        }
        return shown;
    }

    /**
     * One question with two answers, "Packed" and "Not yet". Each answer ends the quiz (navigation
     * END) and carries its own message; the pack's legacyId is 12.
     */
    private static JsonObject quizPack() {
        JsonArray answers = new JsonArray();
        for (String text : new String[] {"Packed", "Not yet"}) {
            JsonObject answer = new JsonObject();
            answer.addProperty("__typename", "AfcQuizAnswer");
            answer.addProperty("text", text);
            answer.addProperty("description", text + ": good to know");
            answer.addProperty("navigation", "END");
            answers.add(answer);
        }
        JsonObject question = new JsonObject();
        question.addProperty("__typename", "AfcQuizQuestion");
        question.addProperty("text", "Is your bag packed?");
        question.add("answers", answers);
        JsonArray questions = new JsonArray();
        questions.add(question);
        JsonObject quiz = new JsonObject();
        quiz.addProperty("__typename", "AfcQuizData");
        quiz.addProperty("eyebrow", "Quiz");
        quiz.addProperty("title", "How ready is your hospital bag?");
        quiz.addProperty("body", "Three questions");
        quiz.addProperty("description", "Find out what to pack");
        quiz.addProperty("disclaimer", "For information only");
        // The reviewer image URL points at the test server's base endpoint rather than at an
        // outside host.
        quiz.addProperty("medicalReviewerUrl", RuntimeEnvironment.getApplication().getString(R.string.base_endpoint) + "images/reviewer.jpg");
        quiz.addProperty("medicalReviewerName", "Dr. Reviewer");
        quiz.addProperty("medicalReviewerTitle", "Obstetrician");
        quiz.add("questions", questions);
        JsonObject pack = pack("AfcQuizPack", "12", "Hospital bag quiz");
        pack.add("quiz", quiz);
        return pack;
    }

    /**
     * id is "pack-" plus legacyId, so "12" gives pack-12, while StoriesData names packs by
     * legacyId. Categories, rotation weeks and stages are given as empty arrays, not left out.
     */
    private static JsonObject pack(String type, String legacyId, String title) {
        JsonObject pack = new JsonObject();
        pack.addProperty("__typename", type);
        pack.addProperty("id", "pack-" + legacyId);
        pack.addProperty("legacyId", legacyId);
        pack.addProperty("title", title);
        pack.add("thumbnail", image(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint) + "images/pack.jpg"));
        pack.add("categories", new JsonArray());
        pack.add("rotationWeeks", new JsonArray());
        pack.add("stages", new JsonArray());
        return pack;
    }

    /**
     * Wraps a URL as an AfcImage with empty alt text; used both for pack thumbnails and for the
     * slides' data URIs.
     */
    private static JsonObject image(String url) {
        JsonObject image = new JsonObject();
        image.addProperty("__typename", "AfcImage");
        image.addProperty("url", url);
        image.addProperty("altText", "");
        return image;
    }

    /**
     * Wraps one pack at sortOrder 0 as the whole afcDiscoverFeed, which is the data every
     * AfcDiscoverAll handler here returns.
     */
    private static JsonObject discoverFeed(JsonObject pack) {
        JsonObject feedPack = new JsonObject();
        feedPack.addProperty("__typename", "AfcFeedPack");
        feedPack.add("pack", pack);
        feedPack.addProperty("sortOrder", 0);
        JsonArray packs = new JsonArray();
        packs.add(feedPack);
        JsonObject feed = new JsonObject();
        feed.add("packs", packs);
        JsonObject data = new JsonObject();
        data.add("afcDiscoverFeed", feed);
        return data;
    }

    /**
     * Depth-first in child order. Returns the first TextView whose text has exactly the given
     * characters (contentEquals compares content, so a styled text still matches), or null.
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
}

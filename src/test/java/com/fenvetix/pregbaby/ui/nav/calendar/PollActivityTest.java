/*
 * Robolectric tests open PollActivity for poll 7 against a LocalServer that answers the GraphQL
 * operations "expertPoll" and "expertPollVote" with one poll built from the mutable counts array.
 * Each vote raises the count of its answer, so the totals the server reports change within a test.
 * A test signs a member in, opens the activity, and waits with idleUntil, which advances the main
 * looper until a condition holds. It then checks the screen, and checks the stored answer through
 * pollRepository or a raw SQL query. After each test the server is stopped and the signed-in
 * process is ended.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.App;
import unnamed.AppUtils5;
import unnamed.DaoProvider;

@RunWith(RobolectricTestRunner.class)
public class PollActivityTest {
    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own server and its
     * own handlers.
     */
    private final LocalServer server = new LocalServer();
    /**
     * Vote tallies for answer ids 71 and 72, indexed by id minus 71; they start at 3 + 5 = 8, so
     * one vote makes the screen read "9 votes".
     */
    private final int[] counts = {3, 5};

    @Before
    public void startServer() throws Exception {
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        // The request variables are ignored; the current tallies are served.
        server.handle("expertPoll", variables -> poll());
        server.handle("expertPollVote", variables -> {
            // Example: answerId 72 gives index 1, so counts becomes {3, 6} before the updated poll
            // is returned.
            counts[variables.get("answerId").getAsInt() - 71]++;
            return poll();
        });
    }

    @After
    public void endProcess() throws ReflectiveOperationException {
        // The server is stopped before the signed-in process is ended.
        server.stop();
        SignedInUser.endProcess();
    }

    /** A member answers a poll: the results show the new total and the answer is stored for the member. */
    @Test
    public void voteShowsResultsAndStoresTheAnswer() throws Exception {
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();

        PollActivity activity = Robolectric.buildActivity(PollActivity.class,
                PollActivity.newIntent(RuntimeEnvironment.getApplication(), 7L)).setup().get();
        RadioGroup answers = activity.findViewById(R.id.content);
        // The poll arrives asynchronously from the server, so the test waits until both answer
        // buttons are built.
        idleUntil(() -> answers.getChildCount() == 2);
        // Child 1 is the answer with sortOrder 1, the second of the two texts served.
        assertEquals("Twins", String.valueOf(((TextView) answers.getChildAt(1)).getText()));
        // The question heads its answers.
        TextView question = activity.findViewById(R.id.title);
        assertEquals("How many are you expecting?", String.valueOf(question.getText()));
        android.view.ViewGroup poll = (android.view.ViewGroup) answers.getParent();
        // The question and the answers must share a parent, with the question placed first.
        assertTrue(poll.indexOfChild(question) < poll.indexOfChild(answers));
        // The radio buttons take the server's answer ids as view ids, so 72 selects "Twins".
        answers.check(72);
        activity.findViewById(R.id.vote).performClick();
        TextView total = activity.findViewById(R.id.votesCount);
        // After the vote, 3 + 6 = 9 is expected once the count view becomes visible.
        idleUntil(() -> total.getVisibility() == View.VISIBLE && "9 votes".contentEquals(total.getText()));

        assertEquals("9 votes", String.valueOf(total.getText()));
        long member = AppUtils5.getAppState().getLegacyId();
        // The repository query is a suspend function, so it is run to completion with runBlocking;
        // the result comes back as a boxed Long.
        Object stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> App.getAppComponent().pollRepository().queryVotedOption(member, 7L, c));
        assertEquals(72L, stored);
    }

    /**
     * A member who voted opens the poll again: the results show at once with "change vote", which returns to the
     * vote view with the member's answer checked. A vote the server refuses leaves the earlier results on screen, and
     * the new answer is stored as not sent.
     */
    @Test
    public void votedPollReopensOnResultsAndARefusedVoteIsStoredUnsent() throws Exception {
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        PollActivity first = open(7L);
        RadioGroup answers = first.findViewById(R.id.content);
        answers.check(72);
        first.findViewById(R.id.vote).performClick();
        TextView firstTotal = first.findViewById(R.id.votesCount);
        // This first vote leaves the tallies at {3, 6}, which the refused vote later must not
        // change.
        idleUntil(() -> "9 votes".contentEquals(firstTotal.getText()));

        // A second activity is opened over the same app state, so it finds the vote stored by the
        // first.
        PollActivity again = open(7L);
        TextView showResults = again.findViewById(R.id.showResults);
        idleUntil(() -> showResults.getVisibility() == View.VISIBLE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.polls_change_vote), String.valueOf(showResults.getText()));
        showResults.performClick();
        RadioGroup again2 = again.findViewById(R.id.content);
        // Tapping "change vote" should bring back the vote button with the stored answer 72
        // checked.
        idleUntil(() -> again.findViewById(R.id.vote).getVisibility() == View.VISIBLE && again2.getCheckedRadioButtonId() == 72);
        assertEquals(72, again2.getCheckedRadioButtonId());

        // From here on, every vote fails with a GraphQL error, and the tallies stay at {3, 6}.
        server.handle("expertPollVote", variables -> { throw new LocalServer.GraphqlError("INTERNAL_SERVER_ERROR", "Voting is closed"); });
        again2.check(71);
        again.findViewById(R.id.vote).performClick();
        long member = AppUtils5.getAppState().getLegacyId();
        DaoProvider daos = (DaoProvider) App.getAppComponent().providerQ.get();
        // The failed vote is stored locally anyway; the test polls until the repository reports
        // the new answer 71.
        idleUntil(() -> storedAnswer(member) == 71L);
        TextView total = again.findViewById(R.id.votesCount);
        // The results are not refreshed from the failed vote, so the total from the first vote
        // remains.
        assertEquals("9 votes", String.valueOf(total.getText()));
        // Reads the member's row for poll 7 straight from the database; IsSentToServer 0 marks the
        // answer as not yet sent.
        android.database.Cursor row = daos.database.getOpenHelper().getReadableDatabase()
                .query("SELECT AnswerId, IsSentToServer FROM MemberPollAnswer WHERE UserId = ? AND ArtifactId = ?", new Object[] {member, 7L});
        assertTrue(row.moveToFirst());
        assertEquals(71L, row.getLong(0));
        assertEquals(0, row.getInt(1));
    }

    /**
     * Turns InterruptedException into an AssertionError so the call can run inside a
     * BooleanSupplier, which cannot throw checked exceptions; the poll id is fixed at 7.
     */
    private static long storedAnswer(long member) {
        try {
            return (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> App.getAppComponent().pollRepository().queryVotedOption(member, 7L, c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the activity only after its two answers have loaded, or after idleUntil gives up.
     */
    private PollActivity open(long pollId) throws InterruptedException {
        PollActivity activity = Robolectric.buildActivity(PollActivity.class,
                PollActivity.newIntent(RuntimeEnvironment.getApplication(), pollId)).setup().get();
        RadioGroup answers = activity.findViewById(R.id.content);
        idleUntil(() -> answers.getChildCount() == 2);
        return activity;
    }

    /**
     * Runs at most 150 rounds, each advancing the looper clock 100 ms and sleeping 20 ms so that
     * background threads can reply. On timeout it returns without failing, so callers assert
     * afterwards.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * One response object serves both operations: the same selection is placed under "expertPoll"
     * and "expertPollVote". Answer ids are 71 + i with sortOrder i, and each count is read from
     * counts when the response is built.
     */
    private JsonObject poll() {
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
        // The __typename fields let a GraphQL client tell which type each object is.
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
        data.add("expertPoll", selection);
        data.add("expertPollVote", selection);
        return data;
    }
}

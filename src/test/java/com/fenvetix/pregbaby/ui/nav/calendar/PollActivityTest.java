package com.fenvetix.pregbaby.ui.nav.calendar;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class PollActivityTest {
    private final LocalServer server = new LocalServer();
    private final int[] counts = {3, 5};

    @Before
    public void startServer() throws Exception {
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        server.handle("expertPoll", variables -> poll());
        server.handle("expertPollVote", variables -> {
            counts[variables.get("answerId").getAsInt() - 71]++;
            return poll();
        });
    }

    @After
    public void endProcess() throws ReflectiveOperationException {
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
        idleUntil(() -> answers.getChildCount() == 2);
        assertEquals("Twins", String.valueOf(((TextView) answers.getChildAt(1)).getText()));
        answers.check(72);
        activity.findViewById(R.id.vote).performClick();
        TextView total = activity.findViewById(R.id.votesCount);
        idleUntil(() -> total.getVisibility() == View.VISIBLE && "9 votes".contentEquals(total.getText()));

        assertEquals("9 votes", String.valueOf(total.getText()));
        long member = AppUtils5.getAppState().getLegacyId();
        Object stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> App.getAppComponent().pollRepository().queryVotedOption(member, 7L, c));
        assertEquals(72L, stored);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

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

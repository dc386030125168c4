package com.fenvetix.pregbaby.ui.nav.home.stagedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.AppServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.HighlightHeaderView;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.StageDay;

@RunWith(RobolectricTestRunner.class)
public class StageDetailsActivityTest {

    private final LocalServer server = new LocalServer();

    @After
    public void endProcess() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    private static HighlightHeaderView findHeader(View view) {
        if (view instanceof HighlightHeaderView) return (HighlightHeaderView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                HighlightHeaderView found = findHeader(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** B3: the week page opened on its summary: the served page's summary tab starts with the week's highlight header. */
    @Test
    public void summaryTabStartsWithTheWeeksHighlightHeader() throws Exception {
        server.handle("StageDetails", v -> JsonParser.parseString("{\"stageInfo\":[{\"stagePage\":{\"id\":7,\"title\":\"Week 20\","
                + "\"summary\":\"<p>Halfway there</p>\",\"urlMappings\":[{\"url\":\"/pregnancy/week-20\"}]},\"stage\":{\"content\":"
                + "{\"yourBabyCaption\":\"Baby\",\"yourBabyHtml\":\"<p>b</p>\",\"yourBodyCaption\":\"Body\",\"yourBodyHtml\":\"<p>c</p>\"}}}]}"));
        AppServer.start(server);
        StageDay week = new StageDay("preg20w", "Week 20", 0L, "", "20 weeks", 0L, 1, 20, 2, 20, 280, 140);
        Intent intent = StageDetailsIntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                StageDetailsActivity.StageTab.Summary, week, null);
        StageDetailsActivity activity = Robolectric.buildActivity(StageDetailsActivity.class, intent).setup().visible().get();
        HighlightHeaderView header = null;
        for (int i = 0; i < 100 && header == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            header = findHeader(activity.getWindow().getDecorView());
        }
        assertNotNull("the summary's highlight header", header);
        assertEquals("Week 20", header.getTitleView().getText().toString());
    }


    /** The week page opened on "Your baby" while the content server can't be reached: the page offers "Try again". */
    @Test
    public void weekPageWithoutServerOffersTryAgain() throws Exception {
        StageDay week = new StageDay("preg20w", "Week 20", 0L, "", "20 weeks", 0L, 140, 20, 2, 20, 280, 140);
        Intent intent = StageDetailsIntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                StageDetailsActivity.StageTab.YourBaby, week, null);
        StageDetailsActivity activity = Robolectric.buildActivity(StageDetailsActivity.class, intent).setup().get();
        TextView action = null;
        for (int i = 0; i < 100 && action == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        }
        assertNotNull(action);
        assertEquals(activity.getString(R.string.error_try_again), action.getText().toString());
    }
}

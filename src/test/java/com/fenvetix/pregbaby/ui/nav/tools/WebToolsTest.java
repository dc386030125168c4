package com.fenvetix.pregbaby.ui.nav.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregnancytracker.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Web-only tools, registry, Babble: the Tools tab's tiles open their pages in the web view. */
@RunWith(RobolectricTestRunner.class)
public class WebToolsTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    /** Under "Trying to conceive", the due date calculator opens its page. */
    @Test
    public void dueDateCalculatorOpensItsPage() throws InterruptedException {
        Intent opened = tapTool(R.id.preconception, R.string.tool_item_due_Date_calculators);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tool_item_due_date_url), opened.getStringExtra("EXTRA.url"));
    }

    /** Under "Pregnancy", with the registry builder off in the remote config, the registry checklist opens its page. */
    @Test
    public void registryChecklistOpensItsPage() throws InterruptedException {
        Intent opened = tapTool(R.id.pregnancy, R.string.tool_item_registry_checklist);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.registry_checklist_url), opened.getStringExtra("EXTRA.url"));
    }

    /** With the registry builder on in the remote config, the Pregnancy chip's registry builder opens the registry with the tools campaign. */
    @Test
    public void registryBuilderOpensTheRegistryWhenOn() throws InterruptedException {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("registry_builder_enabled", true);
        try {
            Intent opened = tapTool(R.id.pregnancy, R.string.tool_item_registry_builder);
            assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("http://127.0.0.1:8080/registry/?utm_source=app&utm_medium=tools", opened.getStringExtra("EXTRA.url"));
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("registry_builder_enabled", null);
        }
    }

    /** The Babble word game is played on its web page (the game's own screen and its reminders are not in this build). */
    @Test
    public void babbleOpensTheGamePage() throws InterruptedException {
        Intent opened = tapTool(R.id.baby, R.string.tool_item__name__babble);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tool_item__url__babble), opened.getStringExtra("EXTRA.url"));
    }

    /** Opens the Tools tab, picks the stage chip and taps the tile named [titleRes]; the activity it starts. */
    private static Intent tapTool(int chipId, int titleRes) throws InterruptedException {
        TestWork.init();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.menu_tools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(chipId).performClick();
        String title = activity.getString(titleRes);
        RecyclerView grid = activity.findViewById(R.id.recycler);
        View tile = null;
        // The grid's list is diffed off the main thread.
        for (int i = 0; i < 300 && tile == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 4000);
            for (int c = 0; c < grid.getChildCount() && tile == null; c++) {
                if (hasText(grid.getChildAt(c), title)) tile = grid.getChildAt(c);
            }
            if (tile == null) Thread.sleep(50);
        }
        assertNotNull(title, tile);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(title + " opened nothing", opened);
        return opened;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}

/*
 * Robolectric tests for the Tools tab inside MainTabActivity. Each test initialises TestWork,
 * builds the main tabs, and taps the tools menu item. It then measures and lays out the grid so
 * cells exist, and finds a cell by the concatenated text that texts() builds. The tests cover
 * opening the contraction timer, filtering the grid with the preconception chip, and the symptom
 * tracker's route. That route goes back through MainTabActivity and on to the add-symptoms form.
 * Started activities are checked on the application's shadow or the activity's shadow.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.testing.SignedInUser;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragmentTest {

    /**
     * Calls SignedInUser.endProcess after each test.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }


    /** The Tools tab lists the tools; tapping the contraction timer opens it. */
    @Test
    public void toolsTabOpensTheTappedTool() {
        TestWork.init();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab switch is processed on the main looper, so the looper is idled before the
        // container's fragment is checked.
        activity.findViewById(R.id.menu_tools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ToolsFragment);
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Grid cells are only created once the grid has a size; 1080×4000 gives room for the rows
        // being searched.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        String title = activity.getString(R.string.tool_item_contraction_timer);
        View cell = null;
        for (int i = 0; i < grid.getChildCount() && cell == null; i++) {
            // The trailing ";" requires a complete TextView text ending with the title. For
            // example, "Timer history;" does not contain "Timer;".
            if (texts(grid.getChildAt(i)).contains(title + ";")) cell = grid.getChildAt(i);
        }
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the intent recorded on the application's shadow for the activity the cell started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContractionTimerActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * The stage chips filter the grid: "Trying to conceive" lists the preconception tools only (no contraction timer);
     * the ovulation calculator, a web-only tool, opens its page in the web view.
     */
    @Test
    public void preconceptionChipFiltersTheGridAndOvulationOpensItsPage() {
        TestWork.init();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.menu_tools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.preconception).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.preconception, ((com.google.android.material.chip.ChipGroup) activity.findViewById(R.id.toolTabs)).getCheckedChipId());
        RecyclerView grid = activity.findViewById(R.id.recycler);
        String all = "";
        // The grid's list is diffed off the main thread.
        for (int i = 0; i < 50 && (all.isEmpty() || all.contains(activity.getString(R.string.tool_item_contraction_timer) + ";")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 4000);
            all = texts(grid);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(all, all.contains(activity.getString(R.string.tool_item_ovulation_calculator) + ";"));
        assertTrue(all, !all.contains(activity.getString(R.string.tool_item_contraction_timer) + ";"));

        View ovulation = null;
        for (int i = 0; i < grid.getChildCount() && ovulation == null; i++) {
            if (texts(grid.getChildAt(i)).contains(activity.getString(R.string.tool_item_ovulation_calculator) + ";")) ovulation = grid.getChildAt(i);
        }
        // Clears earlier started intents so the next read returns the one from this click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ovulation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the URL extra is checked, against the ovulation URL string resource.
        assertEquals(activity.getString(R.string.tool_item_ovulation_url), started.getStringExtra("EXTRA.url"));
    }

    /** The symptom tracker opens the main tabs on the calendar, which starts its add-symptoms form. */
    @Test
    public void symptomTrackerOpensTheCalendarsSymptomForm() throws Exception {
        TestWork.init();
        // The stored member is tied to child id 4242.
        SignedInUser.store("member-1", SignedInUser.expecting(4242L, 100));
        // The controller is kept so that the tabs intent can later be delivered to this same
        // activity.
        org.robolectric.android.controller.ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.menu_tools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        String title = activity.getString(R.string.tool_item__name__symptom_tracker);
        View cell = null;
        for (int i = 0; i < grid.getChildCount() && cell == null; i++) {
            if (texts(grid.getChildAt(i)).contains(title + ";")) cell = grid.getChildAt(i);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tabs = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), tabs.getComponent().getClassName());
        // newIntent hands the captured intent to the existing activity as a relaunch would, and
        // that activity then starts the form.
        controller.newIntent(tabs);
        Intent form = null;
        // Polls up to 100 × 50 ms of looper time; the form is read from the activity's own shadow,
        // not the application's.
        for (int i = 0; i < 100 && form == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            form = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(com.fenvetix.pregbaby.ui.nav.appcalendar.AddSymptomsActivity.class.getName(), form.getComponent().getClassName());
    }

    /**
     * Concatenates the text of every TextView under v, depth-first, each followed by ";". For
     * example, a cell holding "Contraction timer" and "Track" gives "Contraction timer;Track;".
     * Views that are neither text nor groups add nothing.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + ";";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}

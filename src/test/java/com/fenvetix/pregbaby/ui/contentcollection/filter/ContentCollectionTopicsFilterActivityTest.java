/*
 * Robolectric tests of the topics filter screen, opened with a ContentCollectionData extra that
 * holds one category of two topics, one of them already chosen. openFilter signs in a member,
 * starts the activity, waits until the list's adapter holds four items, and lays the list out by
 * hand so its rows exist as child views. The tests then reach rows by child index: one picks the
 * second topic and checks Save and the stored rows, the other measures row spacing.
 */
package com.fenvetix.pregbaby.ui.contentcollection.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.App;
import unnamed.ContentCollectionCategory;
import unnamed.ContentCollectionData;
import unnamed.DaoProvider;
import unnamed.Topic2;

@RunWith(RobolectricTestRunner.class)
public class ContentCollectionTopicsFilterActivityTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        // Runs after every test so each process started by openFilter is ended.
        SignedInUser.endProcess();
    }

    /**
     * The topics filter opened on a collection shows its topics with the chosen one checked; picking another enables
     * Save, which stores both topics for the member's child and closes the screen.
     */
    /** The filter opened on a collection of one category, Baby, with Sleep (chosen) and Feeding; its list laid out. */
    private static ContentCollectionTopicsFilterActivity openFilter() throws Exception {
        // TestWork must be set up before any TestWork.idleUntil wait.
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        Topic2 sleep = new Topic2("t1", "Sleep", "feed-sleep", "light.png", "dark.png");
        Topic2 feeding = new Topic2("t2", "Feeding", "feed-feeding", "light.png", "dark.png");
        // Set.of(sleep) is the chosen set the screen opens with, so Sleep starts checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentCollectionTopicsFilterActivity.class)
                .putExtra("EXTRA.contentCollectionData", new ContentCollectionData(
                        List.of(new ContentCollectionCategory("Baby", List.of(sleep, feeding))), java.util.Set.of(sleep)));
        ContentCollectionTopicsFilterActivity activity =
                Robolectric.buildActivity(ContentCollectionTopicsFilterActivity.class, intent).setup().visible().get();
        RecyclerView topics = activity.findViewById(R.id.content);
        // With one category of two topics the adapter holds four items. The tests treat positions
        // 2 and 3 as Sleep and Feeding, so two other items precede them.
        assertTrue(TestWork.idleUntil(() -> topics.getAdapter().getItemCount() == 4));
        // Measuring and laying out by hand creates the child views that getChildAt reads. The
        // 1080x2000 size only needs to fit all four rows.
        topics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        topics.layout(0, 0, 1080, 2000);
        return activity;
    }

    @Test
    public void pickedTopicIsSavedWithTheChosenOne() throws Exception {
        ContentCollectionTopicsFilterActivity activity = openFilter();
        RecyclerView topics = activity.findViewById(R.id.content);
        // Child 2 is Sleep, checked because it was in the chosen set.
        assertTrue(((CompoundButton) topics.getChildAt(2)).isChecked());
        Button save = activity.findViewById(R.id.saveButton);
        assertEquals(activity.getString(R.string.layout_save), save.getText().toString());
        // Save starts disabled and only becomes enabled after a pick.
        assertFalse(save.isEnabled());

        // Child 3 is Feeding.
        topics.getChildAt(3).performClick();
        assertTrue(TestWork.idleUntil(save::isEnabled));
        save.performClick();
        // Saving closes the screen asynchronously, so finishing is polled.
        assertTrue(TestWork.idleUntil(activity::isFinishing));
        List<String> stored = new ArrayList<>();
        // Reads straight from the Room database behind DaoProvider. ORDER BY TopicId keeps the
        // comparison independent of insert order.
        try (Cursor rows = ((DaoProvider) App.getAppComponent().providerQ.get()).database.getOpenHelper().getReadableDatabase()
                .query("SELECT TopicId FROM ContentCollectionSelectedTopics WHERE UserId = 'member-1' ORDER BY TopicId")) {
            while (rows.moveToNext()) stored.add(rows.getString(0));
        }
        // Both ids are stored: picking Feeding adds to the chosen Sleep instead of replacing it.
        assertEquals(List.of("t1", "t2"), stored);
    }

    /** The filter's topic rows stand the list's 6dp apart, and the last one has the list's 120dp of space under it. */
    @Test
    public void topicRowsStandSixDpApartAndTheListEndsInItsSpace() throws Exception {
        ContentCollectionTopicsFilterActivity activity = openFilter();
        RecyclerView topics = activity.findViewById(R.id.content);
        // Density converts dp to pixels. At density 2.0 the gap must be 12 px and the bottom space
        // 240 px; Math.round matches rounding to whole pixels.
        float density = activity.getResources().getDisplayMetrics().density;
        // The gap is the top of row 3 minus the bottom of row 2.
        assertEquals(Math.round(6 * density), topics.getChildAt(3).getTop() - topics.getChildAt(2).getBottom());
        // The bottom decoration of the last row holds the list's end space.
        assertEquals(Math.round(120 * density), topics.getLayoutManager().getBottomDecorationHeight(topics.getChildAt(3)));
    }
}

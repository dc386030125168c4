/*
 * Checks the streak number on BumpieStreakCelebrationActivity. Bumpies for weeks 8, 10, 11 and 12
 * are saved through BumpieRepository for a stored member. shownStreak then opens the screen for a
 * given week and returns the label once it has text.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.fenvetix.pregnancytracker.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.App;
import unnamed.Bumpie2;
import unnamed.BumpieRepository;
import unnamed.SyncStatus;

@RunWith(RobolectricTestRunner.class)
public class BumpieStreakCelebrationActivityTest {

    /**
     * Builds a new screen for the week on each call. The label is filled later, so it waits until
     * the text is not empty; the idleUntil result is ignored, so a label that stays empty fails
     * the caller's assertEquals.
     */
    private static String shownStreak(Context context, int week) throws Exception {
        Intent intent = new Intent(context, BumpieStreakCelebrationActivity.class).putExtra("EXTRA.week", week);
        BumpieStreakCelebrationActivity activity = Robolectric.buildActivity(BumpieStreakCelebrationActivity.class, intent).setup().get();
        TextView label = activity.findViewById(R.id.streakLabel);
        TestWork.idleUntil(() -> label.getText().length() != 0);
        return label.getText().toString();
    }

    /** The streak counts the consecutive weeks with a bumpie up to the celebrated week, or up to the week before it when that week has none yet. */
    @Test
    public void streakCountsConsecutiveWeeks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // storeMember clears tables left by earlier tests and stores member-1.
        BumpiesActivityTest.storeMember();
        BumpieRepository repository = App.getAppComponent().getBumpieRepositoryProvider().get();
        long now = System.currentTimeMillis();
        // Week 9 is left out, so the run of weeks breaks there.
        for (int week : new int[] {8, 10, 11, 12}) {
            Bumpie2 bumpie = new Bumpie2(0L, "b" + week, "member-1", 7L, "", "bumpie_b" + week + ".jpg", true, null, 0, now, now, SyncStatus.New, week);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.save(bumpie, cont));
        }
        // Week 12 has a bumpie: 12, 11 and 10 count and 9 is missing, giving 3.
        assertEquals(context.getString(R.string.bumpie_streak_celebration__title__streak_count, 3), shownStreak(context, 12));
        // Week 13 has none, so counting starts at 12 and gives 3 again.
        assertEquals(context.getString(R.string.bumpie_streak_celebration__title__streak_count, 3), shownStreak(context, 13));
        // Week 9 has none; week 8 alone gives 1.
        assertEquals(context.getString(R.string.bumpie_streak_celebration__title__streak_count, 1), shownStreak(context, 9));
        // Weeks 15 and 14 both have none, giving 0.
        assertEquals(context.getString(R.string.bumpie_streak_celebration__title__streak_count, 0), shownStreak(context, 15));
    }
}

/*
 * Robolectric tests of the older bumpie gallery and time-lapse screens, each built from its own
 * launch intent. One test installs, through setMemberViewModel, a member whose only child was born
 * 30 days ago, then counts the gallery's rows against the configured number of pregnancy weeks.
 * The other tests keep the app's starting member state. They check that the gallery lists rows, or
 * click a button and pass as long as nothing throws.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** Older bumpie: the tools list's bumpie opens the bumpie gallery with its weeks. */
@RunWith(RobolectricTestRunner.class)
public class BumpieGalleryActivityTest {

    @Test
    public void bumpieGalleryListsItsWeeks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As ToolsItem.startTool("bumpie") builds it.
        Intent intent = BumpieGalleryActivity.createIntent(app);
        assertNotNull(intent);
        BumpieGalleryActivity activity = Robolectric.buildActivity(BumpieGalleryActivity.class, intent).setup().get();

        RecyclerView weeks = activity.findViewById(R.id.recycler);
        // At least one row is required; the exact count depends on the member state.
        assertTrue(weeks.getAdapter().getItemCount() > 0);
        assertNotNull(activity.findViewById(R.id.button_take_bumpie));
    }

    /** A baby born a month ago is born, not expecting: the gallery offers every pregnancy week. */
    @Test
    public void bornBabyGalleryListsEveryPregnancyWeek() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BCMember bcMember = new BCMember();
        bcMember.payload = new BCMember.Payload();
        bcMember.payload.member = new BCMember.Member();
        bcMember.payload.member.bcMemberId = 42L;
        BCMember.Child child = new BCMember.Child();
        child.id = 71;
        child.name = "Pip";
        // 30 × 86,400,000 ms = 2,592,000,000 ms, which is more than Integer.MAX_VALUE
        // (2,147,483,647). The 30L literal keeps the product in long arithmetic so it does not
        // overflow.
        child.birthDate = BCDateTimeFormatUtil.getStorageDateString(new Date(System.currentTimeMillis() - 30L * 86_400_000L));
        bcMember.payload.member.children.add(child);
        MemberViewModel member = new MemberViewModel(bcMember, -1L);
        ((PregBabyApplication) app).setMemberViewModel(member);
        // The born state is asserted before the gallery is built, so a wrong member setup fails
        // here rather than as a wrong row count.
        assertTrue(member.isPrimaryChildBorn());
        assertFalse(member.isPrimaryChildNotBorn());

        BumpieGalleryActivity activity = Robolectric.buildActivity(BumpieGalleryActivity.class,
                BumpieGalleryActivity.createIntent(app)).setup().get();
        RecyclerView weeks = activity.findViewById(R.id.recycler);
        // The weeks plus the top banner and the body ad.
        assertEquals(app.getResources().getInteger(R.integer.total_pregnancy_weeks) + 2, weeks.getAdapter().getItemCount());
    }

    /** With no child profile, tapping the bumpie button does not crash. */
    @Test
    public void noChildBumpieButtonDoesNotCrash() {
        Application app = RuntimeEnvironment.getApplication();
        BumpieGalleryActivity gallery = Robolectric.buildActivity(BumpieGalleryActivity.class, BumpieGalleryActivity.createIntent(app)).setup().get();
        // Nothing is asserted: the test passes if the click does not throw.
        gallery.findViewById(R.id.button_take_bumpie).performClick();
    }

    /** With no child profile, the time-lapse screen's make-video button does not crash. */
    @Test
    public void noChildMakeVideoDoesNotCrash() {
        Application app = RuntimeEnvironment.getApplication();
        TimeLapseActivity timeLapse = Robolectric.buildActivity(TimeLapseActivity.class, TimeLapseActivity.getLaunchIntent(app)).setup().get();
        // As with the bumpie button, passing only means the click did not throw.
        timeLapse.findViewById(R.id.make_video).performClick();
    }
}

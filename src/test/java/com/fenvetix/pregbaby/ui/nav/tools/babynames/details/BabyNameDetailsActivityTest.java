package com.fenvetix.pregbaby.ui.nav.tools.babynames.details;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D9: a name tapped in the baby-name lists opens its detail screen, which loads that name instead of closing. */
@RunWith(RobolectricTestRunner.class)
public class BabyNameDetailsActivityTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    @Test
    public void tappedNameOpensItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.storeExpecting("names-member", 120);
        // As BabyNamesListFragment opens it for a tapped name.
        Intent intent = new Intent(app, BabyNameDetailsActivity.class).putExtra("EXTRA.babyNameId", 12L);
        BabyNameDetailsActivity activity = Robolectric.buildActivity(BabyNameDetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse("the detail screen stays open for the name", activity.isFinishing());
    }
}

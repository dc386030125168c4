package com.fenvetix.pregbaby.ui.profile.add.pregnancy;

import static org.junit.Assert.assertFalse;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.textfield.TextInputLayout;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AddPregnancyFragment;
import unnamed.BabyProfileUtils;
import unnamed.EntryPoint;

/**
 * C7: from My profile the user opens "add a pregnancy"; after the congratulations the due-date form
 * shows. The server is not reachable here, so the consents cannot load and the form cannot be saved.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPregnancyActivityTest {

    @Test
    public void congratulationsLeadToTheDueDateFormWhichCannotSaveWithoutTheServer() throws Exception {
        AddPregnancyActivity activity = Robolectric.buildActivity(AddPregnancyActivity.class,
                BabyProfileUtils.newIntent(RuntimeEnvironment.getApplication(), EntryPoint.MyProfile)).setup().get();
        // The window manager makes the window visible on a device; Robolectric's never says so, and
        // the congratulations animation plays only in a visible window.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        Fragment shown = null;
        for (int i = 0; i < 100 && !(shown instanceof AddPregnancyFragment); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        }
        assertTrue("due-date step shown: " + shown, shown instanceof AddPregnancyFragment);
        assertTrue(((TextInputLayout) activity.findViewById(R.id.dueDate)).getEditText().getText().length() > 0);
        TestWork.idleUntil(() -> !activity.findViewById(R.id.buttonSave).isEnabled());
        assertFalse(activity.findViewById(R.id.buttonSave).isEnabled());
    }
}

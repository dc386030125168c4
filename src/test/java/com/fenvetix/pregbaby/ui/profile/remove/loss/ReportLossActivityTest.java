package com.fenvetix.pregbaby.ui.profile.remove.loss;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregnancytracker.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.User2;
import unnamed.UserChild;

/**
 * C9: from My profile the user opens "report a loss" for a pregnancy, chooses to remove it and taps
 * update. The server is not reachable here: the screen stays, says the child could not be changed,
 * and the stored profile keeps the child.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportLossActivityTest {

    @Test
    public void removingWithoutTheServerKeepsTheChildAndSaysSo() throws Exception {
        User2 user = SignedInUser.store("member-1", SignedInUser.expecting(501L, 120));
        UserChild child = user.getChildren().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportLossActivity.class).putExtra("KEY.child", child);
        ReportLossActivity activity = Robolectric.buildActivity(ReportLossActivity.class, intent).setup().get();

        activity.findViewById(R.id.remove).performClick();
        activity.findViewById(R.id.update).performClick();
        TestWork.idleUntil(() -> activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView message = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);

        assertEquals(activity.getString(R.string.my_profile__error__message__child_edit), String.valueOf(message.getText()));
        assertFalse(activity.isFinishing());
        assertEquals(501L, SignedInUser.currentUser().getChildren().get(0).getChildId());
    }
}

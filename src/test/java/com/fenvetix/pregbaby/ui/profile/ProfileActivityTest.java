package com.fenvetix.pregbaby.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * F1: My profile lists the stored user's children; the user renames the pregnancy. The server is not
 * reachable here: the screen says the child could not be changed and the stored name stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void showsTheChildAndKeepsItsNameWhenTheRenameCannotReachTheServer() throws Exception {
        ProfileSeed.storeUser(ProfileSeed.pregnancy(601L, 150));
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        EditText name = null;
        for (int i = 0; i < 150 && name == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 480, 4000);
            View row = recycler.findViewById(R.id.name);
            name = row == null ? null : ((TextInputLayout) row).getEditText();
        }
        assertNotNull("child row shown", name);
        assertEquals("Bean", name.getText().toString());

        name.setText("Pip");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TextView message = null;
        for (int i = 0; i < 150 && message == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            message = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        }
        assertNotNull("error shown", message);
        assertEquals("Bean", ProfileSeed.currentUser().getChildren().get(0).getName());
    }
}

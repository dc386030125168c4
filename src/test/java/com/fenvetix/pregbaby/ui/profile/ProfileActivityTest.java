package com.fenvetix.pregbaby.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvetix.pregbaby.testing.SignedInUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * F1: My profile lists the stored user's children with their names, ready to edit. (The edits
 * themselves stop in MyProfileViewModel.dispatchAction, which only marks them pending: see the report.)
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void listsTheStoredChildForEditing() throws Exception {
        SignedInUser.store("member-1", SignedInUser.expecting(601L, 150));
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
    }
}

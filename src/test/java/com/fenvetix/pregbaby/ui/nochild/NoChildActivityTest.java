package com.fenvetix.pregbaby.ui.nochild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ChildRemovedDialogFragment;

/**
 * After the last child is removed, My profile opens the no-child screen (NEW_TASK | CLEAR_TASK, the
 * removal type in the extra), which tells the user the child was removed and offers to add one.
 */
@RunWith(RobolectricTestRunner.class)
public class NoChildActivityTest {

    @Test
    public void saysTheChildWasRemovedAndOffersToAddOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoChildActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("EXTRA.childRemovedDialogType", "Removed");
        NoChildActivity activity = Robolectric.buildActivity(NoChildActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TAG.child_removed_dialog") instanceof ChildRemovedDialogFragment);
        // Its link is the community profile page on the site; a tap on it opens the page.
        android.widget.TextView message = ((ChildRemovedDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG.child_removed_dialog"))
                .requireDialog().findViewById(android.R.id.message);
        String url = activity.getString(com.fenvetix.pregnancytracker.R.string.base_endpoint) + "community/profile";
        assertEquals("The child was removed from your profile. You can change your community profile at " + url, message.getText().toString());
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) message.getText()).getSpans(0, message.length(), android.text.style.ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(message);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("link opened nothing", opened);
        assertNotNull(activity.findViewById(com.fenvetix.pregnancytracker.R.id.button_add_child));
    }
}

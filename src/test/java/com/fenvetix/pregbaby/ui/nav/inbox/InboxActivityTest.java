/*
 * Tests InboxActivity under Robolectric when it is opened with an "ARG.campaign_id" extra. Which
 * inbox campaigns exist is set by writing into Localytics' static inboxCampaigns list through
 * reflection. The first test leaves that list empty, and the second adds one campaign and removes
 * it afterwards.
 */
package com.fenvetix.pregbaby.ui.nav.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.fenvetix.pregnancytracker.R;
import com.localytics.androidx.InboxCampaign;
import com.localytics.androidx.Localytics;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The inbox lists the messages Localytics holds; with none, it says the inbox is empty and opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class InboxActivityTest {

    /**
     * No campaign is held, so the id "42" matches nothing.
     */
    @Test
    public void emptyInboxShowsItsEmptyText() {
        // As a push's inbox deep link opens it (IntentHandler), naming a campaign that isn't held.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InboxActivity.class).putExtra("ARG.campaign_id", "42");
        InboxActivity activity = Robolectric.buildActivity(InboxActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.lv_inbox);
        // The adapter is empty, the empty text shows, the progress indicator is hidden once
        // loading ends, and no detail activity is started.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty_inbox).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A push's inbox link names its campaign by the campaign's "id" attribute: the loaded inbox opens that message. */
    @Test
    @SuppressWarnings("unchecked")
    public void linkedCampaignOpensItsDetail() throws Exception {
        // inboxCampaigns is a private static field, so it is reached by reflection, and get(null)
        // reads it with no instance.
        java.lang.reflect.Field held = Localytics.class.getDeclaredField("inboxCampaigns");
        held.setAccessible(true);
        List<InboxCampaign> campaigns = (List<InboxCampaign>) held.get(null);
        // The campaign id 7 and the "id" attribute "c-9" differ, so a match on "c-9" can only come
        // from the attribute.
        campaigns.add(new InboxCampaign(7L, "Week 20", "Halfway there", null, Collections.singletonMap("id", "c-9")));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), InboxActivity.class).putExtra("ARG.campaign_id", "c-9");
            InboxActivity activity = Robolectric.buildActivity(InboxActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(InboxDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The detail intent carries the campaign as a Parcelable under "ARG.campaign", and its
            // id is 7, the campaign added above.
            assertEquals(7L, ((InboxCampaign) detail.getParcelableExtra("ARG.campaign")).getCampaignId());
        } finally {
            // Clears the shared static list even when an assertion fails, so later tests see an
            // empty inbox.
            campaigns.clear();
        }
    }
}

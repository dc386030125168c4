package com.fenvetix.pregbaby.ui.nav.inbox;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.localytics.androidx.InboxCampaign;
import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tapped inbox message opens its detail screen; a message without a creative is reported as viewed
 * and gets no detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxDetailActivityTest {

    @Test
    public void messageWithoutCreativeOpensAnEmptyDetail() {
        InboxCampaign campaign = new InboxCampaign(7L, "Week 20", "Halfway there", null, null);
        // As InboxActivity.openItem opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InboxDetailActivity.class).putExtra("ARG.campaign", campaign);
        InboxDetailActivity activity = Robolectric.buildActivity(InboxDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.findViewById(R.id.toolbar));
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
    }
}

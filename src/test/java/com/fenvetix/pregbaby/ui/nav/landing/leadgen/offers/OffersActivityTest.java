package com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A7 Lead gen offers: the member opens an offer and opts into it; the offer is sent and leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest {

    private final LocalServer server = new LocalServer();
    private final List<JsonObject> submitted = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        server.handle("Offers", variables -> {
            JsonObject offer = new JsonObject();
            offer.addProperty("__typename", "LeadGenOffersQueryResult");
            offer.addProperty("id", "31");
            offer.addProperty("title", "Free diaper samples");
            offer.addProperty("bodyCopy", "A box of samples, sent to you");
            offer.addProperty("buttonText", "Get samples");
            offer.addProperty("sortOrder", 1);
            offer.addProperty("addressRequired", false);
            offer.add("consentData", new JsonArray());
            offer.add("customData", new JsonArray());
            JsonArray offers = new JsonArray();
            offers.add(offer);
            JsonObject data = new JsonObject();
            data.add("leadGenOffers", offers);
            data.add("bountyOffers", new JsonArray());
            return data;
        });
        server.handle("LeadGenOffer", variables -> {
            submitted.add(variables);
            JsonObject result = new JsonObject();
            result.addProperty("success", true);
            JsonObject data = new JsonObject();
            data.add("leadGenOffer", result);
            return data;
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** The card of the offer titled [title], laid out, or null. */
    private static View card(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title);
            if (text != null && title.contentEquals(text.getText()) && list.getChildAt(i).findViewById(R.id.cta) != null) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void offer_openedAndSent_leavesTheList() throws Exception {
        OffersActivity activity = Robolectric.buildActivity(OffersActivity.class,
                OffersActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), null, false, false)).setup().get();
        RecyclerView list = activity.findViewById(R.id.content);
        assertTrue("offer shown", await(() -> card(list, "Free diaper samples") != null));

        // The first tap opens the offer, the second sends it.
        card(list, "Free diaper samples").findViewById(R.id.cta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        card(list, "Free diaper samples").findViewById(R.id.cta).performClick();
        assertTrue("sent", await(() -> !submitted.isEmpty()));
        assertTrue(submitted.get(0).toString(), submitted.get(0).toString().contains("31"));
        assertTrue("gone", await(() -> card(list, "Free diaper samples") == null));
    }
}

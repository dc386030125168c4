package com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.App;
import unnamed.DaoProvider;

/** D15: the shopping checklist shows the content feed's sections as tabs; ticking a product stores it. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingChecklistActivityTest {

    private final LocalServer server = new LocalServer();

    @Before
    public void startServer() throws Exception {
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
    }

    @After
    public void stop() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    @Test
    public void tickingAProductStoresIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.storeExpecting("shopper-1", 100);
        server.handle("ShoppingChecklist", variables -> JsonParser.parseString("{\"contentFeed\":{\"feedName\":\"shopping-checklist\",\"feedResults\":["
                + "{\"tags\":[\"1_nursery\"],\"artifact\":{\"__typename\":\"SlideShow\",\"id\":10,"
                + "\"contentPage\":{\"id\":11,\"title\":\"All\",\"brandedContentSponsor\":null,\"brandedContentSponsorImg\":null,\"brandedContentSponsorUrl\":null,\"adZoneOverride\":null,\"active\":true},"
                + "\"slideShow\":{\"id\":12,\"type\":\"Sleeping\",\"slides\":[{\"id\":13,\"categoryName\":\"Product\",\"headline\":\"Crib\",\"order\":1,\"imageUrl\":\"\",\"photoCredit\":\"\"}]}}}]}}"));

        ShoppingChecklistActivity activity = Robolectric.buildActivity(ShoppingChecklistActivity.class, new Intent(app, ShoppingChecklistActivity.class)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        View crib = null;
        for (int i = 0; i < 300 && crib == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            if (list != null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
                crib = findCheckableRow(list, "Crib");
            }
            if (crib == null) Thread.sleep(50);
        }
        assertEquals("nursery", String.valueOf(tabs.getTabAt(0).getText()));
        assertNotNull("Crib row", crib);
        crib.performClick();
        long selected = -1;
        for (int i = 0; i < 300 && selected != 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try (Cursor c = ((DaoProvider) App.getAppComponent().providerQ.get()).database.getOpenHelper().getReadableDatabase()
                    .query("SELECT `IsSelected` FROM `ShoppingChecklist` WHERE `UserId` = ? AND `ProductId` = ?", new Object[]{"shopper-1", 13})) {
                if (c.moveToFirst()) selected = c.getLong(0);
            }
            if (selected != 1) Thread.sleep(50);
        }
        assertEquals(1, selected);
    }

    /** The checkable view (a CheckBox) in the row that shows [text]. */
    private static View findCheckableRow(View v, String text) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            boolean hasText = false;
            View check = null;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c instanceof TextView && !(c instanceof CompoundButton) && text.contentEquals(((TextView) c).getText())) hasText = true;
                if (c instanceof CompoundButton) check = c;
            }
            if (hasText && check != null) return check;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findCheckableRow(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

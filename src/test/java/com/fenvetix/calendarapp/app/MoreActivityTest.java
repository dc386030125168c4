package com.fenvetix.calendarapp.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.calendarapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    /** The older More screen lists its entries from the theme's arrays; the About entry opens the older About screen. */
    @Test
    public void aboutEntryOpensAbout() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.menu_list);
        shadowOf(list).populateItems();
        assertEquals(3, list.getCount());
        TextView first = list.getChildAt(0).findViewById(R.id.menu_item_header);
        assertEquals("About", first.getText().toString());

        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
    }
}

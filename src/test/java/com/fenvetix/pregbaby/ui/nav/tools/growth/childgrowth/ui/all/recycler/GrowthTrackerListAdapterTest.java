/*
 * One Robolectric test builds an adapter over two growth entries, then reads its private rows list
 * and multiSelector with ReflectionHelpers. It selects the first entry, deletes it, and checks
 * that the same rows list has shrunk and shifted. The rows are four fixed rows followed by one row
 * per entry.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.MemberViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** The growth screen's entry list (four fixed rows, then one row an entry). */
@RunWith(RobolectricTestRunner.class)
public class GrowthTrackerListAdapterTest {

    /** Of two entries the first is selected and deleted: its row leaves the list and the second moves up (both rows stayed). */
    @Test
    public void deletedEntryLeavesTheList() {
        PregBabyApplication app = (PregBabyApplication) RuntimeEnvironment.getApplication();
        BCMember bcMember = new BCMember();
        bcMember.payload = new BCMember.Payload();
        bcMember.payload.member = new BCMember.Member();
        BCMember.Child child = new BCMember.Child();
        child.id = 71;
        child.name = "Pip";
        bcMember.payload.member.children.add(child);
        // A member with one child (id 71) is set on the application before the adapter is built.
        app.setMemberViewModel(new MemberViewModel(bcMember, -1L));
        AllModel model = new AllModel();
        model.setChildGrowthInfoModel(new InfoRowModel[]{entry(app, "2024-01-10"), entry(app, "2024-02-10")});
        GrowthTrackerListAdapter adapter = new GrowthTrackerListAdapter(model, app, null);
        // This is the adapter's own list, not a copy, so it reflects the deletion made later.
        ArrayList<GrowthTrackerListAdapter.AdapterRow> rows = ReflectionHelpers.getField(adapter, "rows");
        // Rows 0 to 3 are fixed and the entries sit at 4 and 5, so index 5 holds the second entry.
        Object second = rows.get(5).model;

        MultiSelector selector = ReflectionHelpers.getField(adapter, "multiSelector");
        // Position 4 is the first entry's row.
        selector.setSelected(4, 0L, true);
        adapter.deleteSelectedItems(app);

        // Six rows less the deleted one leaves 5.
        assertEquals(5, adapter.getItemCount());
        // assertSame requires the second entry's own model object, now moved up to row 4.
        assertSame(second, rows.get(4).model);
    }

    private static InfoRowModel entry(PregBabyApplication app, String storageDate) {
        InfoRowModel entry = new InfoRowModel();
        entry.setStorageDate(storageDate, app);
        return entry;
    }
}

/*
 * Tracks which chips of a ChipGroup are checked as a set of view ids and keeps each Chip's checked
 * state in step with that set. selectChip and deselectChip change the set and the chip together;
 * in single selection mode selectChip first clears the current chip through deselectChip.
 * getCheckedChipIds reports the set in the group's child order, and notifyChipGroupListener hands
 * such a list to the group's listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class ChipSelectionState {
    public Object chipGroupRef;
    public final Serializable checkedIds;
    public boolean checkable;
    public final Object chipsById;
    public boolean singleSelection;

    public ChipSelectionState() {
        // Maps chip view ids to Chip objects; selectChip looks up the currently checked chip here.
        this.chipsById = new HashMap();
        // Holds the ids of checked chips as Integers.
        this.checkedIds = new HashSet();
    }

    public ChipSelectionState(Context context, String label, TreeOwner owner, boolean singleSelection, boolean checkable) {
        this.chipsById = context;
        this.checkedIds = label;
        this.chipGroupRef = owner;
        this.singleSelection = singleSelection;
        this.checkable = checkable;
    }

    // In single selection mode the previously checked chip is unchecked first.
    public final boolean selectChip(Chip chip) {
        int id = chip.getId();
        if (((HashSet) this.checkedIds).contains(id)) {
            // An id that is already checked changes nothing and reports false.
            return false;
        }
        // Yields -1 unless selection is single and something is checked, so the lookup below then
        // finds a chip only if one is stored under -1.
        int singleCheckedChipId = getFirstCheckedChipId();
        Chip checkedChip = (Chip) ((HashMap) this.chipsById).get(singleCheckedChipId);
        if (checkedChip != null) {
            this.deselectChip(checkedChip, false);
        }
        boolean added = ((HashSet) this.checkedIds).add(id);
        if (!chip.isChecked()) {
            chip.setChecked(true);
        }
        return added;
    }

    public final boolean deselectChip(Chip chip, boolean shouldNotDeselectLastChip) {
        int id = chip.getId();
        if (!((HashSet) this.checkedIds).contains(id)) {
            return false;
        }
        // With shouldNotDeselectLastChip set, unchecking the only checked chip is refused and the
        // chip is forced back to checked, so the last selection stays.
        if (shouldNotDeselectLastChip && ((HashSet) this.checkedIds).size() == 1 && ((HashSet) this.checkedIds).contains(id)) {
            chip.setChecked(true);
            return false;
        }
        boolean removed = ((HashSet) this.checkedIds).remove(id);
        if (chip.isChecked()) {
            chip.setChecked(false);
        }
        return removed;
    }

    public final ArrayList getCheckedChipIds(ViewGroup group) {
        // Only Chip children whose id is in the set are listed, in child order; for example,
        // children with ids 1, 2 and 3 and a checked set of {3, 1} give [1, 3].
        HashSet set = new HashSet(((HashSet) this.checkedIds));
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (true) {
            int size = group.getChildCount();
            if (i < size) {
                View childAt = group.getChildAt(i);
                if (childAt instanceof Chip && set.contains(childAt.getId())) {
                    arrayList.add(childAt.getId());
                }
                ++i;
            } else {
                return arrayList;
            }
        }
    }

    public final int getFirstCheckedChipId() {
        HashSet set = (HashSet) this.checkedIds;
        if (this.singleSelection && !set.isEmpty()) {
            return ((Number) set.iterator().next()).intValue();
        }
        return -1;
    }

    public final void notifyChipGroupListener() {
        ControllerCallback controller = (ControllerCallback) this.chipGroupRef;
        if (controller != null) {
            new HashSet(((HashSet) this.checkedIds));
            ChipGroup group = (ChipGroup) controller.chipGroup;
            ChipGroupListener chipOnCheckedChipChangeListener = group.g;
            if (chipOnCheckedChipChangeListener != null) {
                chipOnCheckedChipChangeListener.onCheckedChanged(group, group.h.getCheckedChipIds(group));
            }
        }
    }
}

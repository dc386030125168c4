/*
 * Radio group that builds one radio button per list item, labels it with the subclass's
 * getItemLabel and checks the one equal to the selected value. Two maps between generated view ids
 * and items let a checked id be turned back into its item and an item into its id.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenvetix.pregnancytracker.R;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public abstract class MenuRadioGroup extends RadioGroup implements MenuSelector {
    public HashMap idToItem;
    public HashMap itemToId;

    public MenuRadioGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Runs from the constructor, so both maps exist before any populate or reset call.
        initMaps();
    }

    /**
     * Leaves an empty group with no listener; any change listener must be set again afterwards.
     */
    public final void reset() {
        removeAllViews();
        this.idToItem.clear();
        this.itemToId.clear();
        setOnCheckedChangeListener(null);
    }

    public void initMaps() {
        this.idToItem = new HashMap();
        this.itemToId = new HashMap();
    }

    public final void populate(List list, Object obj) {
        reset();
        LayoutInflater from = LayoutInflater.from(getContext());
        for (int i = 0; i < list.size(); i++) {
            Object obj2 = list.get(i);
            boolean equals = obj2.equals(obj);
            String itemLabel = getItemLabel(obj2);
            if (itemLabel == null) {
                // A null label is replaced by a random UUID string, which also becomes the
                // button's visible text.
                itemLabel = UUID.randomUUID().toString();
            }
            // The id mixes index and label hash, e.g. index 2 with hash 100 gives 2 * 11 + 100 =
            // 122.
            int abs = Math.abs((i * 11) + itemLabel.hashCode());
            RadioButton radioButton = (RadioButton) from.inflate(R.layout.components_menu_radio_button, this, false);
            radioButton.setText(itemLabel);
            radioButton.setId(abs);
            radioButton.setChecked(equals);
            this.idToItem.put(Integer.valueOf(abs), obj2);
            this.itemToId.put(obj2, Integer.valueOf(abs));
            addView(radioButton);
        }
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        // 0 is View.VISIBLE and 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED, sent from the first
        // button when the group is shown.
        if (i == 0 && getChildCount() > 0) {
            getChildAt(0).sendAccessibilityEvent(8);
        }
    }

    public abstract String getItemLabel(Object obj);
}

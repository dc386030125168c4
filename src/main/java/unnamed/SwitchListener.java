package unnamed;

import android.content.Context;
import android.widget.CompoundButton;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * One listener class serves several switch rows. `type` picks the branch, and `target` and
 * `payload` must be the exact types that branch casts them to, or the first toggle throws
 * ClassCastException. (Types 3 to 8, the consent SDK's own preference-center switches, are
 * ConsentSdkSwitchListener.)
 */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target;
    public final Object payload;

    public SwitchListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int type = this.type;
        Object payload = this.payload;
        Object target = this.target;
        switch (type) {
            case 0:
                ViewBinder multiTypeViewHolder = (ViewBinder) target;
                Function1 callback = (Function1) payload;
                // getClass() here only forces a NullPointerException if the button is null. The
                // later getClass() calls act the same way on their receivers.
                compoundButton.getClass();
                FilterableItem filterableItem = (FilterableItem) multiTypeViewHolder.item;
                // A holder with no bound item ignores the toggle and never calls the callback.
                if (filterableItem != null) {
                    // The mapper combines the item's value with the new checked state. The result
                    // must be a BirthPreferences, or the cast fails before the callback runs.
                    callback.invoke((BirthPreferences) filterableItem.mapper.invoke(filterableItem.value, Boolean.valueOf(isChecked)));
                    return;
                }
                return;
            // Type 1 (a notification settings switch over a GenericNotificationItem row, built by no file) is DetachedSwitchListener.
            case 2:
                ReactionHolder reactionHolder2 = (ReactionHolder) target;
                Function3 reminderCallback = (Function3) payload;
                compoundButton.getClass();
                if (compoundButton.isPressed()) {
                    ReminderSettingsItem reminderSettingsItem = (ReminderSettingsItem) reactionHolder2.item;
                    if (reminderSettingsItem != null) {
                        // The reminder type is passed without a null check, unlike the
                        // notification branch.
                        reminderCallback.invoke(compoundButton, reminderSettingsItem.getReminderData().getType(), Boolean.valueOf(isChecked));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

/*
 * Relays a compound button's checked changes to a three-argument callback, passing the button, the
 * notification type of the item the row holder is bound to, and the new state. The int type picks
 * the behaviour. Only type 1 acts: it reads target as a ReactionHolder and payload as the
 * Function3. Every other type ignores the change.
 */
package unnamed;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function3;

/**
 * SwitchListener's type 1: the notification settings row's switch, which reports the row's
 * notification type and the new state. No file builds this type (NotificationCategoryRowsHolder
 * binds the settings rows' switches itself).
 */
public final class DetachedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Only 1 is handled; any other value makes onCheckedChanged return at once.
     */
    public final int type;
    /**
     * For type 1, a ReactionHolder whose item is read each time the button changes, so the type
     * comes from whatever item is bound at that moment.
     */
    public final Object target;
    /**
     * For type 1, the Function3 that receives the button, the NotificationType and the boxed new
     * state.
     */
    public final Object payload;

    public DetachedSwitchListener(int type, Object target, Object payload) {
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
            case 1:
                ReactionHolder reactionHolder = (ReactionHolder) target;
                Function3 notificationCallback = (Function3) payload;
                compoundButton.getClass();
                // Only changes made while the button is pressed reach the callback, so calling
                // setChecked from code does not report a change.
                if (compoundButton.isPressed()) {
                    GenericNotificationItem genericNotificationItem = (GenericNotificationItem) reactionHolder.item;
                    // A holder with no bound item, or an item whose data has no type, drops the
                    // change without calling back.
                    if (genericNotificationItem != null) {
                        NotificationType notificationType = genericNotificationItem.notificationData.type;
                        if (notificationType != null) {
                            notificationCallback.invoke(compoundButton, notificationType, Boolean.valueOf(isChecked));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}

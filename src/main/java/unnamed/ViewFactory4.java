package unnamed;

import kotlin.jvm.functions.Function3;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Creates a holder for an item view. Kind 0 gives the manage-notifications row and any other kind gives
 * NotificationCategoryRowsHolder, both wired from the controller's fields.
 */
public final class ViewFactory4 implements Function1 {
    public final ListItemController holder;
    public final int kind;

    public ViewFactory4(ListItemController listItemController, int i) {
        this.kind = i;
        this.holder = listItemController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                // A null view fails here with NullPointerException.
                view.getClass();
                // The manage-notifications row: a tap calls the controller's first callback (kind
                // 4's onManageNotificationsClicked). The list adapter binds BaseViewHolders only.
                kotlin.jvm.functions.Function0 onManage = (kotlin.jvm.functions.Function0) this.holder.first;
                view.setOnClickListener(v -> onManage.invoke());
                return new BaseViewHolder(view, null) {
                    @Override
                    public void bindItem(ListItem5 item, int position) {
                    }
                };
            default:
                View view2 = (View) obj;
                view2.getClass();
                // The category's notification rows take the controller's toggle and reminder time callbacks
                // (kind 4's onNotificationToggled and onReminderTimeClicked).
                return new NotificationCategoryRowsHolder(view2, (Function3) this.holder.second, (kotlin.jvm.functions.Function2) this.holder.third);
        }
    }
}

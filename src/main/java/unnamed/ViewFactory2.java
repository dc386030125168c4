package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewFactory2 implements Function1 {
  public final int switching_field;
  public final ListItemController owner;

  public ViewFactory2(ListItemController listItemController, int switching_field) {
    this.switching_field = switching_field;
    this.owner = listItemController;
  }

  @Override
  public final Object invoke(Object obj) {
    // 0 builds a ClosableAction with closableHandler, 1 uses primaryHandler, and any other value
    // uses secondaryHandler.
    switch (this.switching_field) {
      case 0:
        View view = (View) obj;
        // getClass() throws NullPointerException on a null view.
        view.getClass();
        return new ClosableAction(view, (LoyaltyHistoryCallback) this.owner.closableHandler);
      case 1:
        View view2 = (View) obj;
        view2.getClass();
        return new DailyReadsHolder(view2, (LoyaltyHistoryCallback) this.owner.primaryHandler);
      default:
        View view3 = (View) obj;
        view3.getClass();
        return new DailyReadsHolder(view3, (LoyaltyHistoryCallback) this.owner.secondaryHandler);
    }
  }
}

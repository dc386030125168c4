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
    // The point history's callbacks (ListItemController kind 3: first reloads, second loads more,
    // third closes): 0 builds the load-more row's ClosableAction with the load-more callback, 1 the
    // error row with the reload, any other value the inactive row with the close.
    switch (this.switching_field) {
      case 0:
        View view = (View) obj;
        // getClass() throws NullPointerException on a null view.
        view.getClass();
        return new ClosableAction(view, (kotlin.jvm.functions.Function0) this.owner.second);
      case 1:
        View view2 = (View) obj;
        view2.getClass();
        return new DailyReadsHolder(view2, (kotlin.jvm.functions.Function0) this.owner.first);
      default:
        View view3 = (View) obj;
        view3.getClass();
        return new DailyReadsHolder(view3, (kotlin.jvm.functions.Function0) this.owner.third);
    }
  }
}

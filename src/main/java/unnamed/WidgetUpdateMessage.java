/*
 * Builds a log message, on invoke, that names what a widget update delivers to the given widget
 * component.
 */
package unnamed;

import android.content.ComponentName;

import kotlin.jvm.functions.Function0;

public final class WidgetUpdateMessage implements kotlin.jvm.functions.Function0 {
  public final int kind;
  public final ComponentName component;

  public WidgetUpdateMessage(ComponentName widgetComponent, int kind) {
    this.kind = kind;
    this.component = widgetComponent;
  }

  @Override
  public final Object invoke() {
    ComponentName component0 = this.component;
    // Kinds 0, 1 and 2 pick the no-data, error and data texts, and any other value gives the
    // no-account text; each is followed by the component's class name.
    switch(kind) {
      case 0: {
          return StringUtils.concat("updateAppWidgetWithData: deliver no data to ", component0.getClassName());
        }
      case 1: {
          return StringUtils.concat("updateAppWidgetWithData: deliver error to ", component0.getClassName());
        }
      case 2: {
          return StringUtils.concat("updateAppWidgetWithData: deliver data to ", component0.getClassName());
        }
      default: {
          return StringUtils.concat("updateAppWidgetWithData: deliver no account to ", component0.getClassName());
        }
    }
  }
}

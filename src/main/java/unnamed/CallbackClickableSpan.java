/*
 * A text span that, when tapped, hands the view's Context and a fixed payload to a two-argument
 * callback, and from Android Q on sets its own link color and underline thickness.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function2;

public class CallbackClickableSpan extends ClickableSpan {
  public final Object payload;
  
  public final Integer linkColor;
  
  public final Float supportTextSize;

  public Function2 onClick;

  public CallbackClickableSpan(Object payload, Integer linkColor, Float textSize, Function2 onClick) {
    this.payload = payload;
    this.linkColor = linkColor;
    this.supportTextSize = textSize;
    this.onClick = onClick;
  }

  @Override
  public final void onClick(View view) {
    // The callback's return value is ignored.
    this.onClick.invoke(view.getContext(), payload);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // Before API 29 the default span styling is kept. From Q on, super is skipped and missing
    // values fall back to the paint's linkColor and to twice the system density, e.g. 2.75 gives
    // 5.5.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      super.updateDrawState(ds);
      return;
    }
    Logger3.setLinkColor(ds, linkColor == null ? ds.linkColor : linkColor);
    Logger3.setUnderlineThickness(ds, supportTextSize == null ? Resources.getSystem().getDisplayMetrics().density * 2 : supportTextSize);
  }
}

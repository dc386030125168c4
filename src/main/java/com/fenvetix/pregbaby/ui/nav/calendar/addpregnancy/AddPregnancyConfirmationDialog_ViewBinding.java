/*
 * Wires the confirmation dialog's positive and negative buttons to its startAddPregnancy and
 * dismiss methods through ButterKnife. The button views are kept in fields so unbind can detach
 * their listeners, and unbind must run exactly once after the constructor.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class AddPregnancyConfirmationDialog_ViewBinding implements Unbinder {
  private AddPregnancyConfirmationDialog target;

  private View positiveButtonView;

  private View negativeButtonView;

  public AddPregnancyConfirmationDialog_ViewBinding(final AddPregnancyConfirmationDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming 'startAddPregnancy' if the layout lacks R.id.positive_button.
    view = Utils.findRequiredView(source, R.id.positive_button, "method 'startAddPregnancy'");
    positiveButtonView = view;
    // Debouncing drops rapid repeat taps, so AddPregnancyActivity is not started twice from one
    // burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAddPregnancy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_button, "method 'dismiss'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Clearing the listeners drops the anonymous classes' references to the dialog, so the button
    // views no longer hold it.
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
  }
}

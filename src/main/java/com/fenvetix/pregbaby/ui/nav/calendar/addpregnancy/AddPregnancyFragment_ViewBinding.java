/*
 * Binds AddPregnancyFragment's views, click handlers and colors with ButterKnife. Six view fields
 * are assigned, four views get debounced click listeners that call back into the fragment, and
 * seven colors are resolved from resources. Each clickable view is kept in a field so unbind can
 * remove its listener; unbind then nulls the fragment's view fields and may run only once.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetix.pregbaby.util.ProgressButton;
import com.fenvetix.pregnancytracker.R;

import nl.dionsegijn.konfetti.KonfettiView;

public class AddPregnancyFragment_ViewBinding implements Unbinder {
  private AddPregnancyFragment target;

  private View dueDateView;

  private View getStartedView;

  private View cancelActionView;

  private View calculateDueDateView;

  /**
   * target is final because the anonymous listeners capture it to forward clicks.
   */
  public AddPregnancyFragment_ViewBinding(final AddPregnancyFragment target, View source) {
    this.target = target;

    View view;
    target.konfettiView = Utils.findRequiredViewAsType(source, R.id.konfettiView, "field 'konfettiView'", KonfettiView.class);
    // One lookup serves both the field and the click method, and the description string names both
    // in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.dueDate, "field 'dueDate' and method 'onClickDueDate'");
    // castView throws if the view with this id is not an EditText.
    target.dueDate = Utils.castView(view, R.id.dueDate, "field 'dueDate'", EditText.class);
    dueDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDueDate();
      }
    });
    // Debouncing keeps a fast double tap from calling addPregnancy, and so onPregnancySubmitted,
    // twice.
    view = Utils.findRequiredView(source, R.id.get_started, "field 'getStarted' and method 'addPregnancy'");
    target.getStarted = Utils.castView(view, R.id.get_started, "field 'getStarted'", ProgressButton.class);
    getStartedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPregnancy();
      }
    });
    target.coRegContainer = Utils.findRequiredViewAsType(source, R.id.coreg_container, "field 'coRegContainer'", LinearLayout.class);
    target.coRegText = Utils.findRequiredViewAsType(source, R.id.text_view_checkbox_text, "field 'coRegText'", TextView.class);
    target.coregCheckBox = Utils.findRequiredViewAsType(source, R.id.coreg_checkbox, "field 'coregCheckBox'", CheckBox.class);
    // No field is bound for cancel_action or calculateDueDate; they are looked up only to attach
    // their click handlers.
    view = Utils.findRequiredView(source, R.id.cancel_action, "method 'cancelTransition'");
    cancelActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelTransition();
      }
    });
    view = Utils.findRequiredView(source, R.id.calculateDueDate, "method 'decideDueDate'");
    calculateDueDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decideDueDate();
      }
    });

    // Colors are resolved once with the view's context, so they reflect its theme and
    // configuration at bind time.
    Context context = source.getContext();
    target.white = ContextCompat.getColor(context, R.color.white);
    target.confettiColor1 = ContextCompat.getColor(context, R.color.confetti_color1);
    target.confettiColor2 = ContextCompat.getColor(context, R.color.confetti_color2);
    target.confettiColor3 = ContextCompat.getColor(context, R.color.confetti_color3);
    target.confettiColor4 = ContextCompat.getColor(context, R.color.confetti_color4);
    target.confettiColor5 = ContextCompat.getColor(context, R.color.confetti_color5);
    target.confettiColor6 = ContextCompat.getColor(context, R.color.confetti_color6);
  }

  @Override
  public void unbind() {
    AddPregnancyFragment target = this.target;
    // this.target is cleared before the fields so that a repeated call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.konfettiView = null;
    target.dueDate = null;
    target.getStarted = null;
    target.coRegContainer = null;
    target.coRegText = null;
    target.coregCheckBox = null;

    // The listeners are removed because the anonymous classes hold the fragment; the stored views
    // are nulled afterwards.
    dueDateView.setOnClickListener(null);
    dueDateView = null;
    getStartedView.setOnClickListener(null);
    getStartedView = null;
    cancelActionView.setOnClickListener(null);
    cancelActionView = null;
    calculateDueDateView.setOnClickListener(null);
    calculateDueDateView = null;
  }
}

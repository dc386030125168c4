/*
 * Wires the no-child fragment's widgets into its fields and attaches listeners to five views when
 * it is constructed, then undoes both in unbind. Each listener object receives this binding and
 * the fragment. The raw views are kept in private fields so that unbind can detach the same
 * listeners later. unbind may run only once, because it nulls target and a second call throws
 * IllegalStateException.
 */
package com.fenvetix.pregbaby.ui.nav.nochild;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregbaby.util.ProgressButton;
import com.fenvetix.pregnancytracker.R;

public class NoChildFragment_ViewBinding implements Unbinder {
  private NoChildFragment target;

  private View addChildButtonView;

  private View preconCheckBoxView;

  private View preconContainerView;

  private View birthDateView;

  private View calculateDueDateView;

  /**
   * The lint suppression covers the touch listener on the birth date field, because lint flags any
   * view that gets an OnTouchListener.
   */
  @SuppressLint("ClickableViewAccessibility")
  public NoChildFragment_ViewBinding(final NoChildFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, and castView throws if the view is not a
    // ProgressButton, so a mismatched layout fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.button_add_child, "field 'addChildButton' and method 'onClick'");
    target.addChildButton = Utils.castView(view, R.id.button_add_child, "field 'addChildButton'", ProgressButton.class);
    addChildButtonView = view;
    view.setOnClickListener(new AddChildButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.precon_check_box, "field 'mPreconCheckBox' and method 'onPreconCheckBoxSelected'");
    target.mPreconCheckBox = Utils.castView(view, R.id.precon_check_box, "field 'mPreconCheckBox'", CheckBox.class);
    // The view is stored before its listener is set. The cast that follows is needed because
    // checked-change listeners are defined on CompoundButton, not on View.
    preconCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new PreconCheckedChangeListener(this, target));
    view = Utils.findRequiredView(source, R.id.precon_container, "field 'mPreconContainer' and method 'onClick'");
    target.mPreconContainer = Utils.castView(view, R.id.precon_container, "field 'mPreconContainer'", RelativeLayout.class);
    preconContainerView = view;
    view.setOnClickListener(new PreconContainerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.birth_date, "field 'mBirthDate' and method 'onTouch'");
    target.mBirthDate = Utils.castView(view, R.id.birth_date, "field 'mBirthDate'", EditText.class);
    birthDateView = view;
    view.setOnTouchListener(new BirthDateTouchListener(this, target));
    // This view is kept only for its listener: no fragment field receives it, so unbind has no
    // fragment field to clear for it.
    view = Utils.findRequiredView(source, R.id.text_view_calculate_due_date, "method 'onClick'");
    calculateDueDateView = view;
    view.setOnClickListener(new CalculateDueDateClickListener(this, target));
  }

  @Override
  public void unbind() {
    NoChildFragment target = this.target;
    // Copying to a local and nulling this.target first means a second unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addChildButton = null;
    target.mPreconCheckBox = null;
    target.mPreconContainer = null;
    target.mBirthDate = null;

    // Listeners are detached before the view references are dropped, so the views stop calling
    // into the fragment once unbind returns.
    addChildButtonView.setOnClickListener(null);
    addChildButtonView = null;
    ((CompoundButton) preconCheckBoxView).setOnCheckedChangeListener(null);
    preconCheckBoxView = null;
    preconContainerView.setOnClickListener(null);
    preconContainerView = null;
    birthDateView.setOnTouchListener(null);
    birthDateView = null;
    calculateDueDateView.setOnClickListener(null);
    calculateDueDateView = null;
  }
}

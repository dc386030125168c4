/*
 * Binds the toolbar field of the remove-child screen and wires click listeners to its remove
 * button and cancel view, undoing all of it in unbind. The toolbar and the cancel view must exist
 * in the layout, but the remove button is optional, so unbind only touches it when the constructor
 * found it.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class RemoveChildActivity_ViewBinding implements Unbinder {
  private RemoveChildActivity target;

  private View removeChildButtonView;
  private View removeChildCancelView;

  public RemoveChildActivity_ViewBinding(final RemoveChildActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A plain lookup returns null when the layout has no such view, unlike the required lookups,
    // and in that case no listener is set.
    view = source.findViewById(R.id.remove_child_button);
    if (view != null) {
      removeChildButtonView = view;
      view.setOnClickListener(new RemoveChildClickListener(this, target));
    }
    view = Utils.findRequiredView(source, R.id.remove_child_cancel, "method 'cancelClicked'");
    removeChildCancelView = view;
    view.setOnClickListener(new CancelRemoveChildListener(this, target));
  }

  @Override
  public void unbind() {
    RemoveChildActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    if (removeChildButtonView != null) {
      removeChildButtonView.setOnClickListener(null);
      removeChildButtonView = null;
    }
    removeChildCancelView.setOnClickListener(null);
    removeChildCancelView = null;
  }
}

/*
 * Extends the remove-child binding for the loss-report screen. The parent constructor runs first
 * and binds the toolbar, the remove button and the cancel listener. This class then rebinds the
 * toolbar as optional and adds an info text, two radio buttons and an update button, all of them
 * optional. A view holds only one click listener, so the cancel view ends up with this class's
 * listener in place of the parent's. unbind clears this class's bindings and then calls the
 * parent's, which clears the shared toolbar and cancel view again.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class ReportLossActivity_ViewBinding extends RemoveChildActivity_ViewBinding {
  /**
   * Kept separate from the parent's private target, so each class can detect its own repeated
   * unbind.
   */
  private ReportLossActivity target;

  private View removeChildView;
  private View keepChildInProfileView;
  private View cancelView;
  private View updateButtonView;

  public ReportLossActivity_ViewBinding(final ReportLossActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.removeChildInfoText = Utils.findOptionalViewAsType(source, R.id.remove_child_info_text, "field 'removeChildInfoText'", TextView.class);
    view = source.findViewById(R.id.keep_child_in_profile);
    // Casting a missing view yields null, so keepChildInProfile stays null when the layout lacks
    // it. The same holds for removeChild below.
    target.keepChildInProfile = Utils.castView(view, R.id.keep_child_in_profile, "field 'keepChildInProfile'", RadioButton.class);
    if (view != null) {
      keepChildInProfileView = view;
      view.setOnClickListener(new KeepChildClickListener(this, target));
    }
    view = source.findViewById(R.id.remove_child);
    target.removeChild = Utils.castView(view, R.id.remove_child, "field 'removeChild'", RadioButton.class);
    if (view != null) {
      removeChildView = view;
      view.setOnClickListener(new RemoveChildRadioListener(this, target));
    }
    view = source.findViewById(R.id.remove_child_cancel);
    if (view != null) {
      cancelView = view;
      view.setOnClickListener(new ReportLossCancelListener(this, target));
    }
    view = source.findViewById(R.id.update_button);
    if (view != null) {
      updateButtonView = view;
      view.setOnClickListener(new UpdateButtonListener(this, target));
    }
  }

  @Override
  public void unbind() {
    ReportLossActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.removeChildInfoText = null;
    target.keepChildInProfile = null;
    target.removeChild = null;

    if (keepChildInProfileView != null) {
      keepChildInProfileView.setOnClickListener(null);
      keepChildInProfileView = null;
    }
    if (removeChildView != null) {
      removeChildView.setOnClickListener(null);
      removeChildView = null;
    }
    if (cancelView != null) {
      cancelView.setOnClickListener(null);
      cancelView = null;
    }
    if (updateButtonView != null) {
      updateButtonView.setOnClickListener(null);
      updateButtonView = null;
    }

    super.unbind();
  }
}

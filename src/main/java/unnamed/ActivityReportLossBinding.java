/*
 * Holds the report-loss screen's root LinearLayout and nine child views in final fields. inflate
 * creates the layout and calls bind. bind resolves each child by id in a fixed order and only then
 * calls the private constructor. The first view that cannot be found stops the binding with an
 * exception naming its id, so a caller either gets every view or none.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;

/**
 * Binding for activity_report_loss: the report-loss screen's toolbar and header, the options (report a loss, remove the child) in a scroll view with the removal explanation, and the update and cancel buttons.
 */
public final class ActivityReportLossBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadioGroup removeOptions;

  @NonNull
  public final RadioButton reportLoss;

  @NonNull
  public final RadioButton remove;

  @NonNull
  public final TextView removeChildInfoText;

  @NonNull
  public final Button update;

  @NonNull
  public final Button cancel;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ActivityReportLossBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout header, @NonNull NestedScrollView scrollView, @NonNull RadioGroup removeOptions, @NonNull RadioButton reportLoss, @NonNull RadioButton remove, @NonNull TextView removeChildInfoText, @NonNull Button update, @NonNull Button cancel) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.header = header;
    this.scrollView = scrollView;
    this.removeOptions = removeOptions;
    this.reportLoss = reportLoss;
    this.remove = remove;
    this.removeChildInfoText = removeChildInfoText;
    this.update = update;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportLossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. addView below attaches it only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_report_loss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportLossBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run from toolbar down to cancel, each overwriting id first. A break from any of
    // them leaves id naming that view. For example, a layout lacking only removeChildInfoText
    // reports that id, and update and cancel are never looked up.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.removeOptions;
      RadioGroup removeOptions = ViewBindings.findChildViewById(rootView, id);
      if (removeOptions == null) {
        break missingId;
      }

      // The radio buttons are looked up under the root like every other view, not through
      // removeOptions, so each must carry its own id in the layout.
      id = R.id.reportLoss;
      RadioButton reportLoss = ViewBindings.findChildViewById(rootView, id);
      if (reportLoss == null) {
        break missingId;
      }

      id = R.id.remove;
      RadioButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.removeChildInfoText;
      TextView removeChildInfoText = ViewBindings.findChildViewById(rootView, id);
      if (removeChildInfoText == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The root is cast only after all nine views are found. A root of another type fails here
      // with a ClassCastException instead of the missing-view message.
      return new ActivityReportLossBinding((LinearLayout) rootView, toolbar, header, scrollView, removeOptions, reportLoss, remove, removeChildInfoText, update, cancel);
    }
    // Reached only through a break. getResourceName turns the saved id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

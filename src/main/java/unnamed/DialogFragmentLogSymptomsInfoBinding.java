/*
 * Gives the dialog typed fields for the layout's three views. Both inflate forms end in bind,
 * which looks the children up in a fixed order and either returns a complete binding or throws,
 * naming the first id it could not find. getRoot returns the ConstraintLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;

/**
 * Binding for dialog_fragment_log_symptoms_info, the logged-symptoms info bottom sheet (LogSymptomsInfoDialog): the close button, the list of symptoms and the medical disclaimer below it.
 */
public final class DialogFragmentLogSymptomsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView medicalDisclaimer;

  private DialogFragmentLogSymptomsInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close, @NonNull RecyclerView recycler, @NonNull TextView medicalDisclaimer) {
    this.rootView = rootView;
    this.close = close;
    this.recycler = recycler;
    this.medicalDisclaimer = medicalDisclaimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLogSymptomsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the view is not attached and is inflated without
    // a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLogSymptomsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so parent must be non-null when it is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_log_symptoms_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLogSymptomsInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id. The checks
    // go close, recycler, medicalDisclaimer, so only the first absent view is reported.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.medicalDisclaimer;
      TextView medicalDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (medicalDisclaimer == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than a missing-view error.
      return new DialogFragmentLogSymptomsInfoBinding((ConstraintLayout) rootView, close, recycler, medicalDisclaimer);
    }
    // The numeric id becomes its resource name so the exception message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_add_weight layout to its two buttons: inflate builds the view tree with no
 * parent and hands it to bind, which looks each button up by id under the root and returns the
 * binding only when both are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_add_weight (AddWeightActivity): the button that logs a weight through the note editor
 * and the one that opens the learn-more page. bind throws on the first missing view.
 */
public final class AddWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton learnMore;

  @NonNull
  public final MaterialButton logWeight;

  private AddWeightBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton learnMore,
      @NonNull MaterialButton logWeight) {
    this.rootView = rootView;
    this.learnMore = learnMore;
    this.logWeight = logWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_add_weight, null, false));
  }

  @NonNull
  public static AddWeightBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a miss it names the missing view: a missing
    // learnMore reports learnMore, a missing logWeight reports logWeight.
    int id = R.id.learnMore;
    MaterialButton learnMore = ViewBindings.findChildViewById(rootView, id);
    if (learnMore != null) {
      id = R.id.logWeight;
      MaterialButton logWeight = ViewBindings.findChildViewById(rootView, id);
      if (logWeight != null) {
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new AddWeightBinding((LinearLayout) rootView, learnMore, logWeight);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

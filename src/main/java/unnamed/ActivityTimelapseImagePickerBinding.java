/*
 * Ties the timelapse picker's root LinearLayout to the six child views it needs. inflate builds
 * the view tree from the layout resource and hands it to bind. bind looks each child up by ID and
 * either returns a binding holding all of them or throws, naming the first ID it could not find.
 * Instances are made only through bind, so each public field is non-null once a binding exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;

/**
 * Binding for activity_timelapse_image_picker: the timelapse photo picker, its toolbar, the progress shown while photos load, and the layout with the select-all check box, the photo grid and the create button.
 */
public final class ActivityTimelapseImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CheckBox selectAllCheckbox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button createButton;

  /**
   * Private so that only bind, after checking every view, can create a binding.
   */
  private ActivityTimelapseImagePickerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressBar progress, @NonNull LinearLayout layout, @NonNull CheckBox selectAllCheckbox, @NonNull RecyclerView recyclerView, @NonNull Button createButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progress = progress;
    this.layout = layout;
    this.selectAllCheckbox = selectAllCheckbox;
    this.recyclerView = recyclerView;
    this.createButton = createButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimelapseImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached with no parent; the caller adds getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimelapseImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout params are applied to the root, but attaches separately below so
    // that attachToParent alone decides whether the view is added.
    View root = inflater.inflate(R.layout.activity_timelapse_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimelapseImagePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the ID that
    // failed. The lookups go in this fixed order, so if both progress and createButton are
    // missing, progress is the one reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.selectAllCheckbox;
      CheckBox selectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckbox == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.createButton;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ActivityTimelapseImagePickerBinding((LinearLayout) rootView, toolbar, progress, layout, selectAllCheckbox, recyclerView, createButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

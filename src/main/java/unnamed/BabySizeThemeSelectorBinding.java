/*
 * Gives typed access to the theme picker sheet's views. inflate inflates the layout and passes its
 * root to bind, which finds the app bar, drag handle, week label and theme list by id. The binding
 * is built only when all four are present; otherwise bind throws a NullPointerException carrying
 * the first missing view's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import com.fenvetix.pregnancytracker.R;

/**
 * Binding for dialog_fragment_baby_size_image_theme_selector: the baby size image theme picker: the week count and the list of themes.
 */
public final class BabySizeThemeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** Shown while the sheet is fully expanded (SheetCallback type 1), the drag handle otherwise. */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView weekLabel;

  @NonNull
  public final RecyclerView recycler;

  private BabySizeThemeSelectorBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView dragHandle, @NonNull TextView weekLabel, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dragHandle = dragHandle;
    this.weekLabel = weekLabel;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabySizeThemeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabySizeThemeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the sheet's own root, which bind needs; the
    // parent, when given, still supplies layout params, and the root is added to it afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_baby_size_image_theme_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabySizeThemeSelectorBinding bind(@NonNull View rootView) {
    // The id being looked up, so that the failure names the first missing view.
    int id;
    // Any break jumps past the return to the failure below, so the constructor is never reached
    // with a missing view; the order appBar, dragHandle, weekLabel, recycler decides which id is
    // reported when several are absent.
    missing: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missing;
      }
      id = R.id.dragHandle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missing;
      }
      id = R.id.weekLabel;
      TextView weekLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekLabel == null) {
        break missing;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missing;
      }
      // The root is cast without a check, so the layout's top view must be a LinearLayout or this
      // line fails with a ClassCastException.
      return new BabySizeThemeSelectorBinding((LinearLayout) rootView, appBar, dragHandle, weekLabel, recycler);
    }
    // The resource name, in the form package:id/recycler, makes the message name the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

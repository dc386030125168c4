/*
 * Inflates or binds the baby_names_list layout and holds its views as final fields. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so an instance
 * exists only once all four required views were found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for baby_names_list: the saved baby names screen's toolbar and, below it, the content with the reaction tabs (favorite, like, nope) and the pager of name lists. The content takes the bottom inset (MultiDispatcher kind 8).
 */
public final class BabyNamesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  private BabyNamesListBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout content, @NonNull TabLayout tabs, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.content = content;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyNamesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is inflated detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyNamesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the call returns the layout's own root rather than the
    // parent, which bind needs; the parent still supplies layout params, and the root is added by
    // hand afterwards when asked.
    View root = inflater.inflate(R.layout.baby_names_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyNamesListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so any break leaves id at the first missing view in
    // the order toolbar, content, tabs, pager, and skips the return below.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Only the children are checked for null; the root itself must be a LinearLayout for this
      // cast to succeed.
      return new BabyNamesListBinding((LinearLayout) rootView, toolbar, content, tabs, pager);
    }
    // The full resource name (package:id/entry) makes the message name the missing view instead of
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

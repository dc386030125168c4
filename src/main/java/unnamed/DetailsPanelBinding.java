/*
 * Wraps the inflated details_panel layout so callers reach its scroll view and two text views as
 * fields instead of looking them up. Both inflate overloads end in bind, which finds every child
 * by id before building the binding, so a binding never exists with one of its views missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregnancytracker.R;

/**
 * Binding for details_panel: the interactive image's panel for one hotspot, a scrolling page with
 * the hotspot's position ("2 of 5") and title. bind throws on the first missing view.
 */
public final class DetailsPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, after all three views have been found.
   */
  private DetailsPanelBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull TextView position, @NonNull TextView title) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.position = position;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the root still gets
    // layout params from parent. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.details_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this block, id
    // holds the first view that was not found. The checks run in the order scrollView, position,
    // title.
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a FrameLayout throws ClassCastException.
      return new DetailsPanelBinding((FrameLayout) rootView, scrollView, position, title);
    }
    // getResourceName turns the failed id into its resource name for the message. For example, a
    // layout without the title view fails with a message ending in the title id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the hotspot panel layout's root frame, scroll view and constraint
 * Flow, so callers reach those views without repeated lookups. Both inflate overloads end in bind,
 * which checks each required child in order before building the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregnancytracker.R;

/**
 * Binding for hotspot_panel: the interactive image's details panel, a scrolling page whose hotspot
 * entries are laid out by a constraint Flow. bind throws on the first missing view.
 */
public final class HotspotPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Flow hotspotFlow;

  private HotspotPanelBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull Flow hotspotFlow) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.hotspotFlow = hotspotFlow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotspotPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotspotPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which bind must cast to FrameLayout; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.hotspot_panel, parent, false);
    // Asking to attach requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotspotPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still naming the view it missed, so the single
    // throw below reports that view.
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.hotspotFlow;
      Flow hotspotFlow = ViewBindings.findChildViewById(rootView, id);
      if (hotspotFlow == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a FrameLayout.
      return new HotspotPanelBinding((FrameLayout) rootView, scrollView, hotspotFlow);
    }
    // getResourceName gives the full resource name of the missing id, which keeps the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

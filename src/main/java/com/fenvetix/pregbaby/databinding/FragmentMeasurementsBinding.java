/*
 * Gives typed access to the unit-selection screen: two radio buttons, imperial and metric, each
 * with a LinearLayout container, under a LinearLayout root. inflate creates the layout unattached
 * and adds it to the parent only on request before calling bind. bind finds the four views by id
 * in a fixed order and throws a NullPointerException naming the first one it cannot find, so a
 * returned binding always has every field set.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class FragmentMeasurementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton imperial;

  @NonNull
  public final LinearLayout imperialContainer;

  @NonNull
  public final RadioButton metric;

  @NonNull
  public final LinearLayout metricContainer;

  private FragmentMeasurementsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton imperial, @NonNull LinearLayout imperialContainer,
      @NonNull RadioButton metric, @NonNull LinearLayout metricContainer) {
    this.rootView = rootView;
    this.imperial = imperial;
    this.imperialContainer = imperialContainer;
    this.metric = metric;
    this.metricContainer = metricContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasurementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view manually keeps attaching optional; a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_measurements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasurementsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imperial, imperial_container, metric, metric_container; id keeps the last one
    // tried so a break can report it.
    missingId: {
      id = R.id.imperial;
      RadioButton imperial = ViewBindings.findChildViewById(rootView, id);
      if (imperial == null) {
        break missingId;
      }

      id = R.id.imperial_container;
      LinearLayout imperialContainer = ViewBindings.findChildViewById(rootView, id);
      if (imperialContainer == null) {
        break missingId;
      }

      id = R.id.metric;
      RadioButton metric = ViewBindings.findChildViewById(rootView, id);
      if (metric == null) {
        break missingId;
      }

      id = R.id.metric_container;
      LinearLayout metricContainer = ViewBindings.findChildViewById(rootView, id);
      if (metricContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new FragmentMeasurementsBinding((LinearLayout) rootView, imperial, imperialContainer,
          metric, metricContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

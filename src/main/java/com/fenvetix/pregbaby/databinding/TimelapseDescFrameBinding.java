/*
 * Binds timelapse_desc_frame, a RelativeLayout root that holds one TextView. With only one lookup,
 * bind skips the labeled block and throws straight away when desc is absent. Otherwise it returns
 * a holder whose root field is the layout root itself.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class TimelapseDescFrameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * This is the layout root itself, cast in bind, so it and getRoot are the same object.
   */
  @NonNull
  public final RelativeLayout root;

  private TimelapseDescFrameBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.desc = desc;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelapseDescFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelapseDescFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.timelapse_desc_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelapseDescFrameBinding bind(@NonNull View rootView) {
    TextView desc = ViewBindings.findChildViewById(rootView, R.id.desc);
    if (desc == null) {
      // The message carries the full resource name of desc, for example "<package>:id/desc", as
      // given by getResourceName.
      String missingId = rootView.getResources().getResourceName(R.id.desc);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the root is a RelativeLayout; any other type throws ClassCastException
    // after desc was found.
    RelativeLayout root = (RelativeLayout) rootView;

    return new TimelapseDescFrameBinding((RelativeLayout) rootView, desc, root);
  }
}

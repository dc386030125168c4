/*
 * Connects the child growth setup layout to typed fields. inflate builds the view tree from
 * R.layout.activity_child_growth_setup and hands the root to bind. bind looks up each required
 * child by id. It either returns one object holding all of them or throws, naming the first child
 * it could not find. Every field is final and set once, so a binding never changes after it is
 * built.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ActivityChildGrowthSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText childDob;

  @NonNull
  public final EditText childGender;

  @NonNull
  public final EditText childName;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final Button saveBtn;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private ActivityChildGrowthSetupBinding(@NonNull LinearLayout rootView,
      @NonNull EditText childDob, @NonNull EditText childGender, @NonNull EditText childName,
      @NonNull TextView header, @NonNull LinearLayout parentView, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.childDob = childDob;
    this.childGender = childGender;
    this.childName = childName;
    this.header = header;
    this.parentView = parentView;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout_* attributes on the root element have no container to turn them
   * into layout params.
   */
  @NonNull
  public static ActivityChildGrowthSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildGrowthSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. With true, LayoutInflater would
    // return the parent, and bind would get the wrong view. Attaching is done by hand instead,
    // which means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_child_growth_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildGrowthSetupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.child_dob;
      EditText childDob = ViewBindings.findChildViewById(rootView, id);
      if (childDob == null) {
        break missingId;
      }

      id = R.id.child_gender;
      EditText childGender = ViewBindings.findChildViewById(rootView, id);
      if (childGender == null) {
        break missingId;
      }

      id = R.id.child_name;
      EditText childName = ViewBindings.findChildViewById(rootView, id);
      if (childName == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // parentView is the root itself, not a looked-up child, so it and getRoot() return the same
      // LinearLayout. The cast throws ClassCastException if bind gets a root of another type.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      return new ActivityChildGrowthSetupBinding((LinearLayout) rootView, childDob, childGender,
          childName, header, parentView, saveBtn);
    }
    // Reached only by a break, so id still holds the last id tried. For example, if child_dob and
    // child_gender exist but child_name does not, the message ends with the resource name for
    // child_name, in the form package:id/child_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the five required views of activity_add_symptoms under a CoordinatorLayout root: inflate
 * builds the tree, and bind looks each view up in turn and either returns the complete binding or
 * throws on the first one not found.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for activity_add_symptoms: the symptom grid, the description field, the disclaimer, the
 * save button and the loading indicator.
 */
public final class ActivityAddSymptomsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView symptomsList;

  @NonNull
  public final TextInputLayout symptomLayout;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ProgressBar progress;

  private ActivityAddSymptomsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView symptomsList, @NonNull TextInputLayout symptomLayout,
      @NonNull TextView disclaimer, @NonNull Button saveButton, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.symptomsList = symptomsList;
    this.symptomLayout = symptomLayout;
    this.disclaimer = disclaimer;
    this.saveButton = saveButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_symptoms, parent, false);
    // parent must be non-null here; the root is added after inflation, keeping the layout params
    // derived from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSymptomsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that it names the view being sought when the block is left.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: with both disclaimer and progress
      // absent, the message names only disclaimer.
      id = R.id.symptomsList;
      RecyclerView symptomsList = ViewBindings.findChildViewById(rootView, id);
      if (symptomsList == null) {
        break missingId;
      }
      id = R.id.symptomLayout;
      TextInputLayout symptomLayout = ViewBindings.findChildViewById(rootView, id);
      if (symptomLayout == null) {
        break missingId;
      }
      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }
      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed; a root that is not a CoordinatorLayout fails
      // the cast here.
      return new ActivityAddSymptomsBinding((CoordinatorLayout) rootView, symptomsList,
          symptomLayout, disclaimer, saveButton, progress);
    }
    // getResourceName gives the full name of the id, in the form package:id/entry, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

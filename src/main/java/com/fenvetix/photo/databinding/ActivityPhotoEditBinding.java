/*
 * Gives typed access to the photo edit screen's views so callers skip repeated id lookups. Both
 * inflate overloads parse the layout and pass its root to bind. bind finds each required child by
 * id and either builds the binding or throws with the name of the first id it could not find. The
 * root field and the public rootView field hold the same MotionLayout. The other fields are views
 * found beneath it.
 */
package com.fenvetix.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.photo.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class ActivityPhotoEditBinding implements ViewBinding {
  @NonNull
  private final MotionLayout root;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final TextView bumpieFlag;

  @NonNull
  public final PhotoEditorView editor;

  @NonNull
  public final RecyclerView filters;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageButton redoAction;

  /**
   * Public alias of the root, so callers can drive the MotionLayout without going through getRoot.
   */
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final RecyclerView tools;

  @NonNull
  public final ImageButton undoAction;

  /**
   * Private, so instances only come from bind, once every required child has been found.
   */
  private ActivityPhotoEditBinding(@NonNull MotionLayout root, @NonNull LinearLayout actions,
      @NonNull TextView bumpieFlag, @NonNull PhotoEditorView editor, @NonNull RecyclerView filters,
      @NonNull ProgressBar loading, @NonNull ImageButton redoAction, @NonNull MotionLayout rootView,
      @NonNull RecyclerView tools, @NonNull ImageButton undoAction) {
    this.root = root;
    this.actions = actions;
    this.bumpieFlag = bumpieFlag;
    this.editor = editor;
    this.filters = filters;
    this.loading = loading;
    this.redoAction = redoAction;
    this.rootView = rootView;
    this.tools = tools;
    this.undoAction = undoAction;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params resolved from a container, and it
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false; attaching is
    // left to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoEditBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.actions;
      // findChildViewById searches the views under rootView and returns null when the id is
      // absent, which is what triggers the break.
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.bumpieFlag;
      TextView bumpieFlag = ViewBindings.findChildViewById(rootView, id);
      if (bumpieFlag == null) {
        break missingId;
      }

      id = R.id.editor;
      PhotoEditorView editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.filters;
      RecyclerView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.redoAction;
      ImageButton redoAction = ViewBindings.findChildViewById(rootView, id);
      if (redoAction == null) {
        break missingId;
      }

      // Cast here rather than at the end, so a root that is not a MotionLayout throws
      // ClassCastException before tools and undoAction are looked up.
      MotionLayout rootView_ = (MotionLayout) rootView;

      id = R.id.tools;
      RecyclerView tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.undoAction;
      ImageButton undoAction = ViewBindings.findChildViewById(rootView, id);
      if (undoAction == null) {
        break missingId;
      }

      // The root goes in twice, once for root and once through rootView_, which is why both fields
      // are the same view.
      return new ActivityPhotoEditBinding((MotionLayout) rootView, actions, bumpieFlag, editor,
          filters, loading, redoAction, rootView_, tools, undoAction);
    }
    // After a break, id still holds the failed lookup; for example, if editor were absent, the
    // message would carry the full resource name of R.id.editor rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds PhotoEditActivity's views from the given root view onto its fields, and wires clicks on
 * the editor view, undo and redo to the activity's handlers. The three clickable views are also
 * kept in this object's own fields. That lets unbind remove their listeners after it has cleared
 * the activity's fields. unbind may run once per binding, and a second call throws.
 */
package com.fenvetix.photo.photoedit;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetix.photo.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class PhotoEditActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks this binding as already released.
   */
  private PhotoEditActivity target;

  private View viewPhotoEditor;

  private View viewRedo;

  private View viewUndo;

  public PhotoEditActivity_ViewBinding(final PhotoEditActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a failed lookup or cast reports
    // which binding broke at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.photoEditorView, "field 'mPhotoEditorView' and method 'onPhotoClicked'");
    target.mPhotoEditorView = Utils.castView(view, R.id.photoEditorView, "field 'mPhotoEditorView'", PhotoEditorView.class);
    viewPhotoEditor = view;
    // A debouncing listener drops a click that arrives before the previous debounced click is
    // released on the main thread, so a fast double tap reaches onPhotoClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoClicked();
      }
    });
    target.mRvFilters = Utils.findRequiredViewAsType(source, R.id.rvFilterView, "field 'mRvFilters'", RecyclerView.class);
    target.mRvTools = Utils.findRequiredViewAsType(source, R.id.rvConstraintTools, "field 'mRvTools'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", ConstraintLayout.class);
    // No class check here: any view with this id is accepted.
    target.undoRedoBar = Utils.findRequiredView(source, R.id.undoRedoBar, "field 'undoRedoBar'");
    view = Utils.findRequiredView(source, R.id.imgUndo, "field 'undoButton' and method 'undoClicked'");
    target.undoButton = Utils.castView(view, R.id.imgUndo, "field 'undoButton'", ImageView.class);
    viewUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.undoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRedo, "field 'redoButton' and method 'redoClicked'");
    target.redoButton = Utils.castView(view, R.id.imgRedo, "field 'redoButton'", ImageView.class);
    viewRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redoClicked();
      }
    });
    // findRequiredViewAsType throws if the view exists but is not a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressBar'", ProgressBar.class);
    target.bumpieWeek = Utils.findRequiredViewAsType(source, R.id.bumpie_flag, "field 'bumpieWeek'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoEditActivity target = this.target;
    // Clearing this.target before any other step makes a repeated unbind stop at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoEditorView = null;
    target.mRvFilters = null;
    target.mRvTools = null;
    target.mRootView = null;
    target.undoRedoBar = null;
    target.undoButton = null;
    target.redoButton = null;
    target.progressBar = null;
    target.bumpieWeek = null;

    // Listeners are removed through the saved views, because the activity's fields were nulled
    // above; each anonymous listener captures the activity.
    viewPhotoEditor.setOnClickListener(null);
    viewPhotoEditor = null;
    viewUndo.setOnClickListener(null);
    viewUndo = null;
    viewRedo.setOnClickListener(null);
    viewRedo = null;
  }
}

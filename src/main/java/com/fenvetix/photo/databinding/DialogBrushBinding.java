/*
 * Gives typed access to the brush settings dialog: two SeekBars, each with a TextView label, plus
 * a colors list, all under a ConstraintLayout root. inflate parses the layout and hands the root
 * to bind. bind looks the five children up in a fixed order and throws on the first missing one,
 * so a binding never holds a null child.
 */
package com.fenvetix.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.photo.R;

public final class DialogBrushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Kept under the name brashSize, matching the layout id R.id.brashSize that bind looks up.
   */
  @NonNull
  public final SeekBar brashSize;

  @NonNull
  public final TextView brushSizeLabel;

  @NonNull
  public final RecyclerView colors;

  @NonNull
  public final SeekBar opacity;

  @NonNull
  public final TextView opacityLabel;

  /**
   * Private; construction goes only through bind, after all five lookups succeed.
   */
  private DialogBrushBinding(@NonNull ConstraintLayout root, @NonNull SeekBar brashSize,
      @NonNull TextView brushSizeLabel, @NonNull RecyclerView colors, @NonNull SeekBar opacity,
      @NonNull TextView opacityLabel) {
    this.root = root;
    this.brashSize = brashSize;
    this.brushSizeLabel = brushSizeLabel;
    this.colors = colors;
    this.opacity = opacity;
    this.opacityLabel = opacityLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBrushBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if any, only supplies layout params; the addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_brush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrushBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.brashSize;
      // The lookup order brashSize, brushSizeLabel, colors, opacity, opacityLabel decides which id
      // the error names when several are missing.
      SeekBar brashSize = ViewBindings.findChildViewById(rootView, id);
      if (brashSize == null) {
        break missingId;
      }

      id = R.id.brushSizeLabel;
      TextView brushSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (brushSizeLabel == null) {
        break missingId;
      }

      id = R.id.colors;
      RecyclerView colors = ViewBindings.findChildViewById(rootView, id);
      if (colors == null) {
        break missingId;
      }

      id = R.id.opacity;
      // Same lookup as brashSize, this time for the second slider; a missing id here reports
      // opacity, even if opacityLabel is missing too.
      SeekBar opacity = ViewBindings.findChildViewById(rootView, id);
      if (opacity == null) {
        break missingId;
      }

      id = R.id.opacityLabel;
      TextView opacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (opacityLabel == null) {
        break missingId;
      }

      // The root cast is only reached after every child is found, so a wrong root type surfaces as
      // ClassCastException, not the missing-view error.
      return new DialogBrushBinding((ConstraintLayout) rootView, brashSize, brushSizeLabel, colors,
          opacity, opacityLabel);
    }
    // id holds whichever lookup broke out, so the message names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

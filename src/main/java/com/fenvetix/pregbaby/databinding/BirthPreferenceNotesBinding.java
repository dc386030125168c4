/*
 * Inflates or wraps the birth_preference_notes layout, whose root is a BirthPreferenceNotesView.
 * It exposes nested footer and header bindings, a note EditText, and a LinearLayout hint holding a
 * pencil ImageView and a TextView. inflate builds the tree and delegates to bind. bind resolves
 * the six required children in a fixed order and throws NullPointerException with the resource
 * name of the first one it cannot find, so a returned instance has every field non-null.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.widget.BirthPreferenceNotesView;

public final class BirthPreferenceNotesBinding implements ViewBinding {
  @NonNull
  private final BirthPreferenceNotesView rootView;

  @NonNull
  public final BirthPreferencesFooterBinding birthFooter;

  @NonNull
  public final BirthPreferencesHeaderBinding birthHeader;

  @NonNull
  public final EditText noteEditText;

  /**
   * A LinearLayout here, while BirthPreferenceCheckboxNotesBinding types the same note_hint id as
   * RelativeLayout.
   */
  @NonNull
  public final LinearLayout noteHint;

  @NonNull
  public final ImageView noteHintPencil;

  @NonNull
  public final TextView noteHintText;

  private BirthPreferenceNotesBinding(@NonNull BirthPreferenceNotesView rootView,
      @NonNull BirthPreferencesFooterBinding birthFooter,
      @NonNull BirthPreferencesHeaderBinding birthHeader, @NonNull EditText noteEditText,
      @NonNull LinearLayout noteHint, @NonNull ImageView noteHintPencil,
      @NonNull TextView noteHintText) {
    this.rootView = rootView;
    this.birthFooter = birthFooter;
    this.birthHeader = birthHeader;
    this.noteEditText = noteEditText;
    this.noteHint = noteHint;
    this.noteHintPencil = noteHintPencil;
    this.noteHintText = noteHintText;
  }

  @Override
  @NonNull
  public BirthPreferenceNotesView getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthPreferenceNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthPreferenceNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the add below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.birth_preference_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthPreferenceNotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.birth_footer;
      View birthFooter = ViewBindings.findChildViewById(rootView, id);
      if (birthFooter == null) {
        break missingId;
      }
      // Runs before the header lookup, so a footer missing its own views fails inside the nested
      // bind.
      BirthPreferencesFooterBinding birthFooterBinding = BirthPreferencesFooterBinding.bind(birthFooter);

      id = R.id.birth_header;
      View birthHeader = ViewBindings.findChildViewById(rootView, id);
      if (birthHeader == null) {
        break missingId;
      }
      BirthPreferencesHeaderBinding birthHeaderBinding = BirthPreferencesHeaderBinding.bind(birthHeader);

      id = R.id.note_edit_text;
      // The generic lookup casts on assignment, so a view of another type under this id gives
      // ClassCastException, not the missing-view message.
      EditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      // The lookups stop at the first null. For example, with note_hint and note_hint_pencil both
      // absent, the block is left while id still holds note_hint.
      id = R.id.note_hint;
      LinearLayout noteHint = ViewBindings.findChildViewById(rootView, id);
      if (noteHint == null) {
        break missingId;
      }

      id = R.id.note_hint_pencil;
      ImageView noteHintPencil = ViewBindings.findChildViewById(rootView, id);
      if (noteHintPencil == null) {
        break missingId;
      }

      id = R.id.note_hint_text;
      TextView noteHintText = ViewBindings.findChildViewById(rootView, id);
      if (noteHintText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a BirthPreferenceNotesView.
      return new BirthPreferenceNotesBinding((BirthPreferenceNotesView) rootView,
          birthFooterBinding, birthHeaderBinding, noteEditText, noteHint, noteHintPencil,
          noteHintText);
    }
    // Reached only through break, so id is the lookup that returned null; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

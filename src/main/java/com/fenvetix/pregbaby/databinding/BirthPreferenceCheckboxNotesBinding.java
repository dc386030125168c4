/*
 * Inflates or wraps the birth_preference_checkbox_notes layout, whose root is a
 * BirthPreferenceCheckboxNotesView. It exposes nested footer and header bindings plus a note
 * editor: an EditText inside a LinearLayout container, and a RelativeLayout hint holding a pencil
 * ImageView and a TextView. inflate builds the tree and delegates to bind. bind resolves the seven
 * required children in a fixed order and stops at the first one it cannot find, throwing
 * NullPointerException with that view's resource name. A returned instance therefore has every
 * field non-null, and the header and footer have already passed their own bind checks.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.widget.BirthPreferenceCheckboxNotesView;

public final class BirthPreferenceCheckboxNotesBinding implements ViewBinding {
  @NonNull
  private final BirthPreferenceCheckboxNotesView rootView;

  @NonNull
  public final BirthPreferencesFooterBinding birthFooter;

  @NonNull
  public final BirthPreferencesHeaderBinding birthHeader;

  @NonNull
  public final LinearLayout birthPreferenceEdittextContainer;

  @NonNull
  public final EditText noteEditText;

  /**
   * A RelativeLayout here, while BirthPreferenceNotesBinding types the same note_hint id as
   * LinearLayout, so code shared between the two layouts cannot assume one type.
   */
  @NonNull
  public final RelativeLayout noteHint;

  @NonNull
  public final ImageView noteHintPencil;

  @NonNull
  public final TextView noteHintText;

  /**
   * The same object as rootView; bind assigns both from the view it receives.
   */
  @NonNull
  public final BirthPreferenceCheckboxNotesView root;

  private BirthPreferenceCheckboxNotesBinding(@NonNull BirthPreferenceCheckboxNotesView rootView,
      @NonNull BirthPreferencesFooterBinding birthFooter,
      @NonNull BirthPreferencesHeaderBinding birthHeader,
      @NonNull LinearLayout birthPreferenceEdittextContainer, @NonNull EditText noteEditText,
      @NonNull RelativeLayout noteHint, @NonNull ImageView noteHintPencil,
      @NonNull TextView noteHintText, @NonNull BirthPreferenceCheckboxNotesView root) {
    this.rootView = rootView;
    this.birthFooter = birthFooter;
    this.birthHeader = birthHeader;
    this.birthPreferenceEdittextContainer = birthPreferenceEdittextContainer;
    this.noteEditText = noteEditText;
    this.noteHint = noteHint;
    this.noteHintPencil = noteHintPencil;
    this.noteHintText = noteHintText;
    this.root = root;
  }

  @Override
  @NonNull
  public BirthPreferenceCheckboxNotesView getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthPreferenceCheckboxNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthPreferenceCheckboxNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.birth_preference_checkbox_notes, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the inflate call above already used
      // parent only to build the root's layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthPreferenceCheckboxNotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.birth_footer;
      View birthFooter = ViewBindings.findChildViewById(rootView, id);
      if (birthFooter == null) {
        break missingId;
      }
      // The nested bind runs before the header lookup, so a footer missing its own views throws
      // from inside BirthPreferencesFooterBinding.bind rather than naming birth_header.
      BirthPreferencesFooterBinding birthFooterBinding = BirthPreferencesFooterBinding.bind(birthFooter);

      id = R.id.birth_header;
      View birthHeader = ViewBindings.findChildViewById(rootView, id);
      if (birthHeader == null) {
        break missingId;
      }
      BirthPreferencesHeaderBinding birthHeaderBinding = BirthPreferencesHeaderBinding.bind(birthHeader);

      id = R.id.birth_preference_edittext_container;
      // findChildViewById is generic, so the assignment itself casts: a view of another type under
      // this id gives ClassCastException, not the missing-view message.
      LinearLayout birthPreferenceEdittextContainer = ViewBindings.findChildViewById(rootView, id);
      if (birthPreferenceEdittextContainer == null) {
        break missingId;
      }

      id = R.id.note_edit_text;
      EditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      // The lookups stop at the first null. For example, if note_hint and note_hint_text are both
      // absent, id still holds note_hint when the block is left, and only that name is reported.
      id = R.id.note_hint;
      RelativeLayout noteHint = ViewBindings.findChildViewById(rootView, id);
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

      // Throws ClassCastException if the layout's root is not a BirthPreferenceCheckboxNotesView.
      BirthPreferenceCheckboxNotesView root = (BirthPreferenceCheckboxNotesView) rootView;

      return new BirthPreferenceCheckboxNotesBinding((BirthPreferenceCheckboxNotesView) rootView,
          birthFooterBinding, birthHeaderBinding, birthPreferenceEdittextContainer, noteEditText,
          noteHint, noteHintPencil, noteHintText, root);
    }
    // id still holds the value from the failed lookup, because every break comes right after a
    // null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

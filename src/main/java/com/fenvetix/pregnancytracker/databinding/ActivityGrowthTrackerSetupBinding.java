/*
 * Gives typed access to the inflated activity_growth_tracker_setup tree: header, toolbar, form
 * container, the name, birth date and gender edit texts with their TextInputLayouts, the save
 * button and the compliance text. inflate builds the tree and passes the root to bind. bind looks
 * up eleven children in a fixed order and creates the instance only once every one of them is
 * found. The edit texts and their layouts are held as separate references, so a caller can set
 * text on one and errors or hints on the other.
 */
package com.fenvetix.pregnancytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for activity_growth_tracker_setup: the header with its toolbar, and the form (name, birth date and gender fields with their layouts, save button, compliance text). bind throws on the first missing view, so no field is ever null.
 */
public final class ActivityGrowthTrackerSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found with ViewBindings.findChildViewById like the other views, which searches only below the
   * root, so content is a descendant and never rootView itself.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  @NonNull
  public final TextInputEditText nameText;

  @NonNull
  public final TextInputLayout birthdateTextInputLayout;

  @NonNull
  public final TextInputEditText birthdateText;

  @NonNull
  public final TextInputLayout genderTextInputLayout;

  @NonNull
  public final TextInputEditText genderText;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final TextView compliance;

  private ActivityGrowthTrackerSetupBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout header, @NonNull Toolbar toolbar, @NonNull LinearLayout content, @NonNull TextInputLayout nameTextInputLayout, @NonNull TextInputEditText nameText, @NonNull TextInputLayout birthdateTextInputLayout, @NonNull TextInputEditText birthdateText, @NonNull TextInputLayout genderTextInputLayout, @NonNull TextInputEditText genderText, @NonNull MaterialButton save, @NonNull TextView compliance) {
    this.rootView = rootView;
    this.header = header;
    this.toolbar = toolbar;
    this.content = content;
    this.nameTextInputLayout = nameTextInputLayout;
    this.nameText = nameText;
    this.birthdateTextInputLayout = birthdateTextInputLayout;
    this.birthdateText = birthdateText;
    this.genderTextInputLayout = genderTextInputLayout;
    this.genderText = genderText;
    this.save = save;
    this.compliance = compliance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrowthTrackerSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root takes no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrowthTrackerSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the view is added only by the branch below; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_growth_tracker_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrowthTrackerSetupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the failed view; with both
      // gender fields missing, the message names gender_text_input_layout, which is checked before
      // gender_text.
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name_text_input_layout;
      TextInputLayout nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextInputEditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Each layout is looked up before its edit text, and this order decides which name is
      // reported when both views of a pair are absent.
      id = R.id.birthdate_text_input_layout;
      TextInputLayout birthdateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdateTextInputLayout == null) {
        break missingId;
      }

      id = R.id.birthdate_text;
      TextInputEditText birthdateText = ViewBindings.findChildViewById(rootView, id);
      if (birthdateText == null) {
        break missingId;
      }

      id = R.id.gender_text_input_layout;
      TextInputLayout genderTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderTextInputLayout == null) {
        break missingId;
      }

      id = R.id.gender_text;
      TextInputEditText genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.compliance;
      TextView compliance = ViewBindings.findChildViewById(rootView, id);
      if (compliance == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityGrowthTrackerSetupBinding((LinearLayout) rootView, header, toolbar, content, nameTextInputLayout, nameText, birthdateTextInputLayout, birthdateText, genderTextInputLayout, genderText, save, compliance);
    }
    // getResourceName gives the full package:id/name form, which concat appends to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

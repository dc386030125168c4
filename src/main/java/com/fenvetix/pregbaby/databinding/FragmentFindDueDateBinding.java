/*
 * Gives typed access to the due-date form views under a ScrollView root. inflate builds the layout
 * without attaching it, adds it to the parent only when asked, then hands it to bind. bind looks
 * up each required child by id in a fixed order. The first one it cannot find ends the lookup with
 * a NullPointerException naming that resource. All fields are final and set once by the private
 * constructor, so a binding is only ever created fully populated.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentFindDueDateBinding implements ViewBinding {
  /**
   * The root is kept private and returned typed as a ScrollView through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final AppCompatButton calculateButton;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final EditText dateEditText;

  @NonNull
  public final TextInputLayout dateInputLayout;

  @NonNull
  public final TextView dueDateError;

  @NonNull
  public final ImageView dueDateImage;

  @NonNull
  public final TextView dueDateMessage;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ConstraintLayout header;

  private FragmentFindDueDateBinding(@NonNull ScrollView rootView, @NonNull ImageView backIcon,
      @NonNull AppCompatButton calculateButton, @NonNull TextView cancelText,
      @NonNull EditText dateEditText, @NonNull TextInputLayout dateInputLayout,
      @NonNull TextView dueDateError, @NonNull ImageView dueDateImage,
      @NonNull TextView dueDateMessage, @NonNull LinearLayout form,
      @NonNull ConstraintLayout header) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.calculateButton = calculateButton;
    this.cancelText = cancelText;
    this.dateEditText = dateEditText;
    this.dateInputLayout = dateInputLayout;
    this.dueDateError = dueDateError;
    this.dueDateImage = dueDateImage;
    this.dueDateMessage = dueDateMessage;
    this.form = form;
    this.header = header;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindDueDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindDueDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters are generated, but attaching is done separately.
    // If attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_find_due_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindDueDateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path; reaching the return
    // means all ten views were found.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.calculateButton;
      AppCompatButton calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.dateEditText;
      EditText dateEditText = ViewBindings.findChildViewById(rootView, id);
      if (dateEditText == null) {
        break missingId;
      }

      id = R.id.dateInputLayout;
      TextInputLayout dateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateInputLayout == null) {
        break missingId;
      }

      id = R.id.dueDateError;
      TextView dueDateError = ViewBindings.findChildViewById(rootView, id);
      if (dueDateError == null) {
        break missingId;
      }

      id = R.id.dueDateImage;
      ImageView dueDateImage = ViewBindings.findChildViewById(rootView, id);
      if (dueDateImage == null) {
        break missingId;
      }

      id = R.id.dueDateMessage;
      TextView dueDateMessage = ViewBindings.findChildViewById(rootView, id);
      if (dueDateMessage == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // rootView must itself be a ScrollView, or this cast throws ClassCastException after all
      // lookups succeed.
      return new FragmentFindDueDateBinding((ScrollView) rootView, backIcon, calculateButton,
          cancelText, dateEditText, dateInputLayout, dueDateError, dueDateImage, dueDateMessage,
          form, header);
    }
    // getResourceName turns the failing id into its resource name for the message; it throws if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

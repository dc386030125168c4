/*
 * Binds the mailing-address form layout. inflate builds activity_physical_address, and bind
 * resolves its nineteen child views by id and passes them, in constructor order, to one final
 * object. Lookups run in a fixed order: first the address fields and their containers, then the
 * attribution, the error text, the hero image, the title, and the submit and skip buttons. Any id
 * that is not found stops bind at that point with an exception, so a returned binding has every
 * field set.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.places.DelayedAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for activity_physical_address: the mailing-address form (name, street, city, state
 * spinner with its error text, zip code), the consent check box, and the hero image, title,
 * attribution and error texts and the skip and submit buttons around it.
 */
public final class ActivityPhysicalAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * city and streetAddress use the DelayedAutoCompleteTextView type from the places package, and
   * each has its own TextInputLayout container field.
   */
  @NonNull
  public final DelayedAutoCompleteTextView city;

  @NonNull
  public final TextInputLayout cityContainer;

  @NonNull
  public final CheckBox consentCheckBox;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameContainer;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameContainer;

  @NonNull
  public final TextInputEditText postalCode;

  /**
   * spinner2 holds the state choice. Its error is shown through the separate TextView
   * tvSpinnerError, since a Spinner has no built-in error text.
   */
  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final DelayedAutoCompleteTextView streetAddress;

  @NonNull
  public final TextInputLayout streetAddressContainer;

  @NonNull
  public final TextView tvSpinnerError;

  @NonNull
  public final TextInputLayout zipCodeContainer;

  @NonNull
  public final TextView tvAttribution;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final ImageView ivHero;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button btnSubmitBottom;

  @NonNull
  public final Button btnSkipTop;

  /**
   * Arguments follow the lookup order in bind. Several share a type (TextInputLayout, TextView,
   * Button), so swapping two of them would still compile but bind the wrong view to a field.
   */
  private ActivityPhysicalAddressBinding(@NonNull LinearLayout rootView, @NonNull DelayedAutoCompleteTextView city, @NonNull TextInputLayout cityContainer, @NonNull CheckBox consentCheckBox, @NonNull TextInputEditText firstName, @NonNull TextInputLayout firstNameContainer, @NonNull TextInputEditText lastName, @NonNull TextInputLayout lastNameContainer, @NonNull TextInputEditText postalCode, @NonNull Spinner spinner2, @NonNull DelayedAutoCompleteTextView streetAddress, @NonNull TextInputLayout streetAddressContainer, @NonNull TextView tvSpinnerError, @NonNull TextInputLayout zipCodeContainer, @NonNull TextView tvAttribution, @NonNull TextView tvErrorText, @NonNull ImageView ivHero, @NonNull TextView tvTitle, @NonNull Button btnSubmitBottom, @NonNull Button btnSkipTop) {
    this.rootView = rootView;
    this.city = city;
    this.cityContainer = cityContainer;
    this.consentCheckBox = consentCheckBox;
    this.firstName = firstName;
    this.firstNameContainer = firstNameContainer;
    this.lastName = lastName;
    this.lastNameContainer = lastNameContainer;
    this.postalCode = postalCode;
    this.spinner2 = spinner2;
    this.streetAddress = streetAddress;
    this.streetAddressContainer = streetAddressContainer;
    this.tvSpinnerError = tvSpinnerError;
    this.zipCodeContainer = zipCodeContainer;
    this.tvAttribution = tvAttribution;
    this.tvErrorText = tvErrorText;
    this.ivHero = ivHero;
    this.tvTitle = tvTitle;
    this.btnSubmitBottom = btnSubmitBottom;
    this.btnSkipTop = btnSkipTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhysicalAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhysicalAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, and attaching
    // happens afterwards with addView, so bind still receives the root. parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_physical_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhysicalAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks up the view and breaks on null, so a break leaves id on the first
    // absent view. With all address views present but no ivHero, the message names ivHero and the
    // title and button lookups after it never run.
    missingId: {
      id = R.id.city;
      DelayedAutoCompleteTextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.cityContainer;
      TextInputLayout cityContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityContainer == null) {
        break missingId;
      }

      id = R.id.consentCheckBox;
      CheckBox consentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckBox == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameContainer;
      TextInputLayout firstNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstNameContainer == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameContainer;
      TextInputLayout lastNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastNameContainer == null) {
        break missingId;
      }

      id = R.id.postalCode;
      TextInputEditText postalCode = ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.streetAddress;
      DelayedAutoCompleteTextView streetAddress = ViewBindings.findChildViewById(rootView, id);
      if (streetAddress == null) {
        break missingId;
      }

      id = R.id.streetAddressContainer;
      TextInputLayout streetAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (streetAddressContainer == null) {
        break missingId;
      }

      id = R.id.tvSpinnerError;
      TextView tvSpinnerError = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerError == null) {
        break missingId;
      }

      id = R.id.zipCodeContainer;
      TextInputLayout zipCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeContainer == null) {
        break missingId;
      }


      // The views from here to btnSkipTop surround the form rather than belong to it, but they are
      // just as required, so a missing one fails bind the same way.
      id = R.id.tvAttribution;
      TextView tvAttribution = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribution == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.ivHero;
      ImageView ivHero = ViewBindings.findChildViewById(rootView, id);
      if (ivHero == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btnSubmitBottom;
      Button btnSubmitBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitBottom == null) {
        break missingId;
      }

      id = R.id.btnSkipTop;
      Button btnSkipTop = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipTop == null) {
        break missingId;
      }

      // All nineteen lookups succeeded. The root is cast to LinearLayout here, so a different root
      // type gives ClassCastException instead of the missing-view message.
      return new ActivityPhysicalAddressBinding((LinearLayout) rootView, city, cityContainer, consentCheckBox, firstName, firstNameContainer, lastName, lastNameContainer, postalCode, spinner2, streetAddress, streetAddressContainer, tvSpinnerError, zipCodeContainer, tvAttribution, tvErrorText, ivHero, tvTitle, btnSubmitBottom, btnSkipTop);
    }
    // Resolves the id left by the failed step to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

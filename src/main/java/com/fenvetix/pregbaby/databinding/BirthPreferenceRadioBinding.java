/*
 * Binds the views of the birth_preference_radio layout, whose root is a BirthPreferenceRadioView,
 * to typed public fields. Callers either inflate the layout through an inflate overload, which
 * hands the new tree to bind, or pass an existing tree straight to bind. bind looks up each
 * required id in a fixed order, binding the header and footer through their own binding classes,
 * and throws if any is absent. A returned instance therefore has every field non-null and never
 * changes afterwards.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.widget.BirthPreferenceRadioView;

/**
 * Three option rows share the suffixes 0, 1 and 2 across radioButton, radioContainer and
 * radioText; each view is found by its own id, so the grouping rests only on the layout.
 */
public final class BirthPreferenceRadioBinding implements ViewBinding {
  @NonNull
  private final BirthPreferenceRadioView rootView;

  /**
   * Built by BirthPreferencesFooterBinding.bind, so the footer's own views were checked before
   * this binding was created.
   */
  @NonNull
  public final BirthPreferencesFooterBinding birthFooter;

  @NonNull
  public final BirthPreferencesHeaderBinding birthHeader;

  @NonNull
  public final AppCompatRadioButton radioButton0;

  @NonNull
  public final AppCompatRadioButton radioButton1;

  @NonNull
  public final AppCompatRadioButton radioButton2;

  @NonNull
  public final LinearLayout radioContainer0;

  @NonNull
  public final LinearLayout radioContainer1;

  @NonNull
  public final LinearLayout radioContainer2;

  @NonNull
  public final TextView radioText0;

  @NonNull
  public final TextView radioText1;

  @NonNull
  public final TextView radioText2;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private BirthPreferenceRadioBinding(@NonNull BirthPreferenceRadioView rootView,
      @NonNull BirthPreferencesFooterBinding birthFooter,
      @NonNull BirthPreferencesHeaderBinding birthHeader,
      @NonNull AppCompatRadioButton radioButton0, @NonNull AppCompatRadioButton radioButton1,
      @NonNull AppCompatRadioButton radioButton2, @NonNull LinearLayout radioContainer0,
      @NonNull LinearLayout radioContainer1, @NonNull LinearLayout radioContainer2,
      @NonNull TextView radioText0, @NonNull TextView radioText1, @NonNull TextView radioText2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.birthFooter = birthFooter;
    this.birthHeader = birthHeader;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioContainer0 = radioContainer0;
    this.radioContainer1 = radioContainer1;
    this.radioContainer2 = radioContainer2;
    this.radioText0 = radioText0;
    this.radioText1 = radioText1;
    this.radioText2 = radioText2;
    this.title = title;
  }

  /**
   * Narrows the ViewBinding return type to BirthPreferenceRadioView, so callers reach the custom
   * view without a cast.
   */
  @Override
  @NonNull
  public BirthPreferenceRadioView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static BirthPreferenceRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthPreferenceRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // leaving the add to the next step; when attachToParent is true the parent must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.birth_preference_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthPreferenceRadioBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a lookup fails the code after the
    // labelled block names that exact view.
    int id;
    missingId: {
      View birthFooter;
      id = R.id.birth_footer;
      birthFooter = ViewBindings.findChildViewById(rootView, id);
      if (birthFooter != null) {
        // The footer's own bind throws, naming bottom_divider or section_footer, if either is
        // missing inside it, before any later id here is checked.
        BirthPreferencesFooterBinding birthFooterBinding = BirthPreferencesFooterBinding.bind(birthFooter);
        View birthHeader;
        id = R.id.birth_header;
        birthHeader = ViewBindings.findChildViewById(rootView, id);
        if (birthHeader != null) {
          BirthPreferencesHeaderBinding birthHeaderBinding = BirthPreferencesHeaderBinding.bind(birthHeader);
          AppCompatRadioButton radioButton0;
          id = R.id.radio_button0;
          radioButton0 = ViewBindings.findChildViewById(rootView, id);
          if (radioButton0 != null) {
            AppCompatRadioButton radioButton1;
            id = R.id.radio_button1;
            radioButton1 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton1 != null) {
              AppCompatRadioButton radioButton2;
              id = R.id.radio_button2;
              radioButton2 = ViewBindings.findChildViewById(rootView, id);
              if (radioButton2 != null) {
                LinearLayout radioContainer0;
                id = R.id.radio_container_0;
                radioContainer0 = ViewBindings.findChildViewById(rootView, id);
                if (radioContainer0 != null) {
                  LinearLayout radioContainer1;
                  id = R.id.radio_container_1;
                  radioContainer1 = ViewBindings.findChildViewById(rootView, id);
                  if (radioContainer1 != null) {
                    LinearLayout radioContainer2;
                    id = R.id.radio_container_2;
                    radioContainer2 = ViewBindings.findChildViewById(rootView, id);
                    if (radioContainer2 != null) {
                      TextView radioText0;
                      id = R.id.radio_text_0;
                      radioText0 = ViewBindings.findChildViewById(rootView, id);
                      if (radioText0 != null) {
                        TextView radioText1;
                        id = R.id.radio_text_1;
                        radioText1 = ViewBindings.findChildViewById(rootView, id);
                        if (radioText1 != null) {
                          TextView radioText2;
                          id = R.id.radio_text_2;
                          radioText2 = ViewBindings.findChildViewById(rootView, id);
                          if (radioText2 != null) {
                            TextView title;
                            id = R.id.title;
                            title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                              // Reached only when all twelve lookups succeeded; the cast throws
                              // ClassCastException if the root is not a BirthPreferenceRadioView.
                              return new BirthPreferenceRadioBinding((BirthPreferenceRadioView) rootView, birthFooterBinding, birthHeaderBinding, radioButton0, radioButton1, radioButton2, radioContainer0, radioContainer1, radioContainer2, radioText0, radioText1, radioText2, title);
                            }
                            // Each failed check jumps out of the labelled block with id still set
                            // to the view it was looking for.
                            break missingId;
                          }
                          break missingId;
                        }
                        break missingId;
                      }
                      break missingId;
                    }
                    break missingId;
                  }
                  break missingId;
                }
                break missingId;
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
      break missingId;
    }
    // Example: if radio_text_1 is absent, id equals R.id.radio_text_1 here, and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

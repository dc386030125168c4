/*
 * Holds typed references to the root ConstraintLayout of the view_is_it_safe_categories layout and
 * to its eight category LinearLayouts, two icons and a placeholder view. Callers either inflate
 * the layout, which then calls bind on the new root, or call bind on a root they already have.
 * bind resolves each child by id in a fixed order, then either builds the instance through the
 * private constructor or throws. Once built, every field is final and non-null, so callers can
 * read the views directly without further lookups.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewIsItSafeCategoriesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the layout's top-level view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonBeauty;

  @NonNull
  public final LinearLayout buttonFitness;

  @NonNull
  public final LinearLayout buttonHealth;

  @NonNull
  public final LinearLayout buttonHome;

  @NonNull
  public final LinearLayout buttonNutrition;

  @NonNull
  public final LinearLayout buttonSex;

  @NonNull
  public final LinearLayout buttonSleep;

  @NonNull
  public final LinearLayout buttonTravel;

  @NonNull
  public final ImageView iconSleep;

  @NonNull
  public final ImageView iconTravel;

  @NonNull
  public final View placeholder;

  /**
   * Private so that instances come only from bind, which has already checked that each view is
   * present; the constructor stores its arguments without checking them.
   */
  private ViewIsItSafeCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonBeauty, @NonNull LinearLayout buttonFitness,
      @NonNull LinearLayout buttonHealth, @NonNull LinearLayout buttonHome,
      @NonNull LinearLayout buttonNutrition, @NonNull LinearLayout buttonSex,
      @NonNull LinearLayout buttonSleep, @NonNull LinearLayout buttonTravel,
      @NonNull ImageView iconSleep, @NonNull ImageView iconTravel, @NonNull View placeholder) {
    this.rootView = rootView;
    this.buttonBeauty = buttonBeauty;
    this.buttonFitness = buttonFitness;
    this.buttonHealth = buttonHealth;
    this.buttonHome = buttonHome;
    this.buttonNutrition = buttonNutrition;
    this.buttonSex = buttonSex;
    this.buttonSleep = buttonSleep;
    this.buttonTravel = buttonTravel;
    this.iconSleep = iconSleep;
    this.iconTravel = iconTravel;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static ViewIsItSafeCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIsItSafeCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself rather than the
    // parent, while a non-null parent still supplies layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.view_is_it_safe_categories, parent, false);
    // attachToParent may be true only with a non-null parent, because parent is dereferenced in
    // this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children under rootView in a fixed order and stops at the first one not
   * found. The root itself must be a ConstraintLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static ViewIsItSafeCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that id always names the view being searched for.
      // For example, if the five lookups up to button_nutrition succeed but button_sex is not
      // found, id still holds R.id.button_sex when the block is left.
      id = R.id.button_beauty;
      LinearLayout buttonBeauty = ViewBindings.findChildViewById(rootView, id);
      if (buttonBeauty == null) {
        break missingId;
      }

      id = R.id.button_fitness;
      LinearLayout buttonFitness = ViewBindings.findChildViewById(rootView, id);
      if (buttonFitness == null) {
        break missingId;
      }

      id = R.id.button_health;
      LinearLayout buttonHealth = ViewBindings.findChildViewById(rootView, id);
      if (buttonHealth == null) {
        break missingId;
      }

      id = R.id.button_home;
      LinearLayout buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.button_nutrition;
      LinearLayout buttonNutrition = ViewBindings.findChildViewById(rootView, id);
      if (buttonNutrition == null) {
        break missingId;
      }

      id = R.id.button_sex;
      LinearLayout buttonSex = ViewBindings.findChildViewById(rootView, id);
      if (buttonSex == null) {
        break missingId;
      }

      id = R.id.button_sleep;
      LinearLayout buttonSleep = ViewBindings.findChildViewById(rootView, id);
      if (buttonSleep == null) {
        break missingId;
      }

      id = R.id.button_travel;
      LinearLayout buttonTravel = ViewBindings.findChildViewById(rootView, id);
      if (buttonTravel == null) {
        break missingId;
      }

      id = R.id.icon_sleep;
      ImageView iconSleep = ViewBindings.findChildViewById(rootView, id);
      if (iconSleep == null) {
        break missingId;
      }

      id = R.id.icon_travel;
      ImageView iconTravel = ViewBindings.findChildViewById(rootView, id);
      if (iconTravel == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // All eleven views were found; the arguments follow the field declaration order.
      return new ViewIsItSafeCategoriesBinding((ConstraintLayout) rootView, buttonBeauty,
          buttonFitness, buttonHealth, buttonHome, buttonNutrition, buttonSex, buttonSleep,
          buttonTravel, iconSleep, iconTravel, placeholder);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

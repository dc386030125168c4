/*
 * Binds the aged-out layout, a ConstraintLayout root with a heading and eight topic buttons.
 * Callers either inflate the layout or pass an existing root to bind, and bind checks every button
 * by id before building the binding. The flexItemsLayout field is not a child lookup but the root
 * view itself, so it and getRoot return the same object.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class FragmentAgedOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agedOutHeading;

  @NonNull
  public final Button baby;

  @NonNull
  public final Button babyProducts;

  @NonNull
  public final Button bigkid;

  @NonNull
  public final ConstraintLayout flexItemsLayout;

  @NonNull
  public final Button gettingPregnant;

  @NonNull
  public final Button health;

  @NonNull
  public final Button pregnancy;

  @NonNull
  public final Button preschooler;

  @NonNull
  public final Button toddler;

  /**
   * Called only from bind with non-null views. flexItemsLayout and rootView receive the same
   * instance here.
   */
  private FragmentAgedOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agedOutHeading, @NonNull Button baby, @NonNull Button babyProducts,
      @NonNull Button bigkid, @NonNull ConstraintLayout flexItemsLayout,
      @NonNull Button gettingPregnant, @NonNull Button health, @NonNull Button pregnancy,
      @NonNull Button preschooler, @NonNull Button toddler) {
    this.rootView = rootView;
    this.agedOutHeading = agedOutHeading;
    this.baby = baby;
    this.babyProducts = babyProducts;
    this.bigkid = bigkid;
    this.flexItemsLayout = flexItemsLayout;
    this.gettingPregnant = gettingPregnant;
    this.health = health;
    this.pregnancy = pregnancy;
    this.preschooler = preschooler;
    this.toddler = toddler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgedOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent for its layout params but never attached by the inflater.
   * A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static FragmentAgedOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_aged_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the eight buttons and the heading in declaration order, stopping at the first absent
   * one. Any single missing button is enough for bind to throw.
   */
  @NonNull
  public static FragmentAgedOutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view is reported by name below.
    int id;
    missingId: {
      id = R.id.agedOutHeading;
      TextView agedOutHeading = ViewBindings.findChildViewById(rootView, id);
      if (agedOutHeading == null) {
        break missingId;
      }

      id = R.id.baby;
      Button baby = ViewBindings.findChildViewById(rootView, id);
      if (baby == null) {
        break missingId;
      }

      id = R.id.babyProducts;
      Button babyProducts = ViewBindings.findChildViewById(rootView, id);
      if (babyProducts == null) {
        break missingId;
      }

      id = R.id.bigkid;
      Button bigkid = ViewBindings.findChildViewById(rootView, id);
      if (bigkid == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged, because flexItemsLayout is taken from the
      // root itself. A failure after this point therefore still reports the id of the button that
      // was missing. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout flexItemsLayout = (ConstraintLayout) rootView;

      id = R.id.gettingPregnant;
      Button gettingPregnant = ViewBindings.findChildViewById(rootView, id);
      if (gettingPregnant == null) {
        break missingId;
      }

      id = R.id.health;
      Button health = ViewBindings.findChildViewById(rootView, id);
      if (health == null) {
        break missingId;
      }

      id = R.id.pregnancy;
      Button pregnancy = ViewBindings.findChildViewById(rootView, id);
      if (pregnancy == null) {
        break missingId;
      }

      id = R.id.preschooler;
      Button preschooler = ViewBindings.findChildViewById(rootView, id);
      if (preschooler == null) {
        break missingId;
      }

      id = R.id.toddler;
      Button toddler = ViewBindings.findChildViewById(rootView, id);
      if (toddler == null) {
        break missingId;
      }

      // Repeats the root cast for the rootView argument, so getRoot and flexItemsLayout hand back
      // the same ConstraintLayout.
      return new FragmentAgedOutBinding((ConstraintLayout) rootView, agedOutHeading, baby,
          babyProducts, bigkid, flexItemsLayout, gettingPregnant, health, pregnancy, preschooler,
          toddler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

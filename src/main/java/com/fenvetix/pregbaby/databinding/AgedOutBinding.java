/*
 * Turns the aged_out layout into one object that holds typed references to its notice, its content
 * container and its eight topic buttons. Both inflate overloads end in bind, which looks up each
 * view by id. Only bind calls the private constructor, so a binding it returns never holds a null
 * view. If any of the ten views is missing, bind throws instead of returning a partial binding.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * Binding for aged_out: the home screen's aged-out module, its notice and the content with the
 * topic buttons a member whose child has aged out can go on to.
 */
public final class AgedOutBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agedOutNotice;

  @NonNull
  public final Button baby;

  @NonNull
  public final Button babyProducts;

  @NonNull
  public final Button bigKid;

  @NonNull
  public final LinearLayout content;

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
   * Takes its views by position, and eight of the arguments are Buttons, so swapping two of them
   * would still compile while binding the wrong button to a field.
   */
  private AgedOutBinding(@NonNull LinearLayout rootView, @NonNull TextView agedOutNotice, @NonNull Button baby, @NonNull Button babyProducts, @NonNull Button bigKid, @NonNull LinearLayout content, @NonNull Button gettingPregnant, @NonNull Button health, @NonNull Button pregnancy, @NonNull Button preschooler, @NonNull Button toddler) {
    this.rootView = rootView;
    this.agedOutNotice = agedOutNotice;
    this.baby = baby;
    this.babyProducts = babyProducts;
    this.bigKid = bigKid;
    this.content = content;
    this.gettingPregnant = gettingPregnant;
    this.health = health;
    this.pregnancy = pregnancy;
    this.preschooler = preschooler;
    this.toddler = toddler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached view: with a null parent and false, the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static AgedOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgedOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with true returns the parent rather than
    // the layout's own root, and bind needs that root. When a parent is given, it still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.aged_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgedOutBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is declared outside this block, so after any break it still holds the id
    // whose lookup failed.
    missingId: {
      id = R.id.agedOutNotice;
      // findChildViewById searches the views below rootView, not rootView itself. The lookups run
      // in field-name order, so if both health and toddler were missing, the error would name
      // health.
      TextView agedOutNotice = ViewBindings.findChildViewById(rootView, id);
      if (agedOutNotice == null) {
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

      id = R.id.bigKid;
      Button bigKid = ViewBindings.findChildViewById(rootView, id);
      if (bigKid == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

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

      // This cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new AgedOutBinding((LinearLayout) rootView, agedOutNotice, baby, babyProducts, bigKid, content, gettingPregnant, health, pregnancy, preschooler, toddler);
    }
    // getResourceName gives the full package:type/entry name, so a missing baby button is reported
    // under a name ending in id/baby.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

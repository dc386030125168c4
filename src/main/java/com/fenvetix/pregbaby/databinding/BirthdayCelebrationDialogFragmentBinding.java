/*
 * Binds the views of the birthday celebration dialog layout to typed fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which hand the new root to bind, or pass an already inflated root straight to bind.
 * bind checks each required child ID in a fixed order and builds the object only once all sixteen
 * are found. The private constructor then stores them in final fields, so every instance holds a
 * complete set. getRoot returns the ConstraintLayout at the top of that tree.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class BirthdayCelebrationDialogFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, which is what the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is found under the root by the ID of the same name. None is ever
   * null once the object exists, because bind throws before construction if any of them is absent.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView firstHeart;

  @NonNull
  public final ImageView firstMusicNote;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView3;

  /**
   * The one view in this set typed as a LinearLayout. The assignment in bind casts to that type,
   * so a view of another class under this ID throws ClassCastException instead of being reported
   * as missing.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ImageView secondHeart;

  @NonNull
  public final ImageView secondMusicNote;

  @NonNull
  public final ImageView star;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ImageView thirdHeart;

  /**
   * Reachable only through bind, which passes views it has already checked for null. The arguments
   * follow the same order as bind's checks.
   */
  private BirthdayCelebrationDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView firstHeart,
      @NonNull ImageView firstMusicNote, @NonNull ImageView imageView10,
      @NonNull ImageView imageView11, @NonNull ImageView imageView12,
      @NonNull ImageView imageView13, @NonNull ImageView imageView14,
      @NonNull ImageView imageView17, @NonNull ImageView imageView3, @NonNull LinearLayout linear,
      @NonNull ImageView secondHeart, @NonNull ImageView secondMusicNote, @NonNull ImageView star,
      @NonNull TextView textView7, @NonNull ImageView thirdHeart) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.firstHeart = firstHeart;
    this.firstMusicNote = firstMusicNote;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView17 = imageView17;
    this.imageView3 = imageView3;
    this.linear = linear;
    this.secondHeart = secondHeart;
    this.secondMusicNote = secondMusicNote;
    this.star = star;
    this.textView7 = textView7;
    this.thirdHeart = thirdHeart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static BirthdayCelebrationDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static BirthdayCelebrationDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the root is added separately below. That way bind
    // receives the layout's own root rather than the parent, while passing parent still lets the
    // inflater build layout parameters that fit it.
    View root = inflater.inflate(R.layout.birthday_celebration_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView itself must be a ConstraintLayout, or the cast in the final return throws
   * ClassCastException.
   */
  @NonNull
  public static BirthdayCelebrationDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Any failed lookup breaks out of the labeled block with id still holding the ID that failed.
    // The block can only be left that way or through its closing return.
    missingId: {
      // id is assigned before each lookup so that the error names the right view. If both closeBtn
      // and star were absent, the break happens at closeBtn and the message names only that one.
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.firstHeart;
      ImageView firstHeart = ViewBindings.findChildViewById(rootView, id);
      if (firstHeart == null) {
        break missingId;
      }

      id = R.id.firstMusicNote;
      ImageView firstMusicNote = ViewBindings.findChildViewById(rootView, id);
      if (firstMusicNote == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.secondHeart;
      ImageView secondHeart = ViewBindings.findChildViewById(rootView, id);
      if (secondHeart == null) {
        break missingId;
      }

      id = R.id.secondMusicNote;
      ImageView secondMusicNote = ViewBindings.findChildViewById(rootView, id);
      if (secondMusicNote == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.thirdHeart;
      ImageView thirdHeart = ViewBindings.findChildViewById(rootView, id);
      if (thirdHeart == null) {
        break missingId;
      }

      return new BirthdayCelebrationDialogFragmentBinding((ConstraintLayout) rootView, closeBtn,
          firstHeart, firstMusicNote, imageView10, imageView11, imageView12, imageView13, imageView14,
          imageView17, imageView3, linear, secondHeart, secondMusicNote, star, textView7,
          thirdHeart);
    }
    // getResourceName turns the numeric ID into a readable full resource name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

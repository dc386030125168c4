/*
 * Gives typed access to the bumpie module layout. The layout has a ConstraintLayout root holding
 * eleven required views: three Buttons, three ImageViews, three TextViews, a nested
 * ConstraintLayout and a plain View. inflate builds the view tree, optionally attaches it, and
 * then calls bind. bind looks up each child by id in field order. It either returns a binding
 * holding all of them or throws, naming the first id it could not find. The fields are final and
 * set once, so a binding reflects the view tree as it stood when bind ran.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class FragmentBumpieModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundColor;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final Button goToGallery;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageLeaf;

  @NonNull
  public final Button takeBumpie;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button viewBumpie;

  @NonNull
  public final TextView weeks;

  private FragmentBumpieModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundColor, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView date, @NonNull ImageView defaultImage, @NonNull Button goToGallery,
      @NonNull ImageView image, @NonNull ImageView imageLeaf, @NonNull Button takeBumpie,
      @NonNull TextView title, @NonNull Button viewBumpie, @NonNull TextView weeks) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.constraintLayout = constraintLayout;
    this.date = date;
    this.defaultImage = defaultImage;
    this.goToGallery = goToGallery;
    this.image = image;
    this.imageLeaf = imageLeaf;
    this.takeBumpie = takeBumpie;
    this.title = title;
    this.viewBumpie = viewBumpie;
    this.weeks = weeks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBumpieModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBumpieModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the parent only contributes layout parameters. addView below does
    // the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bumpie_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBumpieModuleBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. When a lookup fails and control breaks out
    // of the labelled block, id still names the missing view for the error message.
    int id;
    // Any null lookup jumps straight to the throw, and later views are never searched. The message
    // therefore reports only the first absent id in this order: if both date and title are
    // missing, only date is named.
    missingId: {
      id = R.id.backgroundColor;
      // findChildViewById searches the root's descendants. A view with a matching id but a
      // different type surfaces as a ClassCastException at this assignment, not as the
      // missing-view error.
      View backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.defaultImage;
      ImageView defaultImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultImage == null) {
        break missingId;
      }

      id = R.id.goToGallery;
      Button goToGallery = ViewBindings.findChildViewById(rootView, id);
      if (goToGallery == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLeaf;
      ImageView imageLeaf = ViewBindings.findChildViewById(rootView, id);
      if (imageLeaf == null) {
        break missingId;
      }

      id = R.id.takeBumpie;
      Button takeBumpie = ViewBindings.findChildViewById(rootView, id);
      if (takeBumpie == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewBumpie;
      Button viewBumpie = ViewBindings.findChildViewById(rootView, id);
      if (viewBumpie == null) {
        break missingId;
      }

      id = R.id.weeks;
      TextView weeks = ViewBindings.findChildViewById(rootView, id);
      if (weeks == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return views. The cast assumes the layout's top
      // element is a ConstraintLayout.
      return new FragmentBumpieModuleBinding((ConstraintLayout) rootView, backgroundColor,
          constraintLayout, date, defaultImage, goToGallery, image, imageLeaf, takeBumpie, title,
          viewBumpie, weeks);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // The failure is then reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the share screen's view tree in one object whose final fields point straight at fourteen
 * named children, so callers never search the tree again after setup. Both inflate methods build
 * the tree from activity_share_legacy and hand it to bind. bind looks up each child by ID, casts
 * the root to ScrollView and passes everything to the private constructor. bind can also be used
 * on its own for a tree inflated elsewhere. The lookups happen once, so the fields stay tied to
 * that one tree for the binding's whole life.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * Top of the tree; it is private, so outside code reaches it only through getRoot.
   */
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView email;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final LinearLayout facebookContainer;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button instagramButton;

  @NonNull
  public final LinearLayout instagramContainer;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final LinearLayout moreContainer;

  /**
   * A LinearLayout found by R.id.root inside the tree, which is not the view getRoot returns; that
   * one is the ScrollView holding it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView thumbnailCaption;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private ActivityShareBinding(@NonNull ScrollView rootScrollView, @NonNull TextView done,
      @NonNull TextView email, @NonNull Button emailButton, @NonNull LinearLayout emailContainer,
      @NonNull Button facebookButton, @NonNull LinearLayout facebookContainer,
      @NonNull TextView header, @NonNull Button instagramButton,
      @NonNull LinearLayout instagramContainer, @NonNull Button moreButton,
      @NonNull LinearLayout moreContainer, @NonNull LinearLayout root,
      @NonNull ImageView thumbnail, @NonNull TextView thumbnailCaption) {
    this.rootScrollView = rootScrollView;
    this.done = done;
    this.email = email;
    this.emailButton = emailButton;
    this.emailContainer = emailContainer;
    this.facebookButton = facebookButton;
    this.facebookContainer = facebookContainer;
    this.header = header;
    this.instagramButton = instagramButton;
    this.instagramContainer = instagramContainer;
    this.moreButton = moreButton;
    this.moreContainer = moreContainer;
    this.root = root;
    this.thumbnail = thumbnail;
    this.thumbnailCaption = thumbnailCaption;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view afterwards, because
   * LayoutInflater.inflate returns the parent when attaching and bind needs the inflated root
   * itself. The parent, if given, still supplies layout params during inflation. When
   * attachToParent is true the parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView: any other type fails the cast at the constructor call with
   * ClassCastException, even when all fourteen children are found.
   */
  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: each break skips the return and falls through to the throw, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_button;
      Button emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.email_container;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      Button facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.facebook_container;
      LinearLayout facebookContainer = ViewBindings.findChildViewById(rootView, id);
      if (facebookContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.instagram_button;
      Button instagramButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramButton == null) {
        break missingId;
      }

      id = R.id.instagram_container;
      LinearLayout instagramContainer = ViewBindings.findChildViewById(rootView, id);
      if (instagramContainer == null) {
        break missingId;
      }

      id = R.id.more_button;
      Button moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.more_container;
      LinearLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_caption;
      TextView thumbnailCaption = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCaption == null) {
        break missingId;
      }

      return new ActivityShareBinding((ScrollView) rootView, done, email, emailButton,
          emailContainer, facebookButton, facebookContainer, header, instagramButton,
          instagramContainer, moreButton, moreContainer, root, thumbnail, thumbnailCaption);
    }
    // getResourceName gives the package:type/entry form, so a missing email view yields a message
    // ending in com.fenvetix.pregbaby:id/email.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any one of the fourteen IDs cannot be bound; callers get this exception
    // rather than a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

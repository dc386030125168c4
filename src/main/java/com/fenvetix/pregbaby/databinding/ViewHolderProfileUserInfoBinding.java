/*
 * Binds the user info profile item, a LinearLayout root with an avatar image and three TextViews:
 * email, username and usernameCreate. The inflate overloads build the layout and call bind, which
 * resolves the four children in order. It returns a binding only when all four are present;
 * otherwise it throws a NullPointerException with the first missing view's resource name.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewHolderProfileUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView usernameCreate;

  private ViewHolderProfileUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull TextView email, @NonNull TextView username,
      @NonNull TextView usernameCreate) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.email = email;
    this.username = username;
    this.usernameCreate = usernameCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderProfileUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProfileUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the root adopt layout params suited to that
    // parent. The addView that follows dereferences parent, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_holder_profile_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProfileUserInfoBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // id is updated before every lookup, so at the break it names the failed one. If username and
    // usernameCreate were both absent, the message would name username.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.usernameCreate;
      TextView usernameCreate = ViewBindings.findChildViewById(rootView, id);
      if (usernameCreate == null) {
        break missingId;
      }

      // The root has to be a LinearLayout; any other root type throws ClassCastException here.
      return new ViewHolderProfileUserInfoBinding((LinearLayout) rootView, avatar, email, username,
          usernameCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

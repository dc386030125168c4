/*
 * Binds a layout whose only view is a TextView showing one emoji. bind does no child lookups;
 * after a null check it casts the root and uses it as both root and txtEmoji.
 */
package com.fenvetix.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.photo.R;

public final class ViewEmojiBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView txtEmoji;

  /**
   * Private; bind passes the same TextView for both parameters.
   */
  private ViewEmojiBinding(@NonNull TextView root, @NonNull TextView txtEmoji) {
    this.root = root;
    this.txtEmoji = txtEmoji;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ViewEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Parses with no parent; the caller is left to attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent only provides layout params; addView attaches only on
    // request, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.view_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmojiBinding bind(@NonNull View rootView) {
    // Guards the cast below, since casting null would succeed and yield an empty binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView txtEmoji = (TextView) rootView;

    return new ViewEmojiBinding((TextView) rootView, txtEmoji);
  }
}

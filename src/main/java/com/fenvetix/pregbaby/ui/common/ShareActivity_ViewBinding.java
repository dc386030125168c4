/*
 * Binds ShareActivity's views and routes clicks from nine views to one onClick(View) method: the
 * done view, four share buttons and the four containers. Each call passes the tapped view, so the
 * single handler can tell the nine apart. The containers have no field on the activity and are
 * reached only through this object. unbind clears the seven activity fields, detaches all nine
 * listeners, and throws if called twice.
 */
package com.fenvetix.pregbaby.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so its null state is what the repeated-call check tests.
   */
  private ShareActivity target;

  /**
   * These nine fields hold every view that got a listener, so unbind can still detach each one
   * after the activity's fields are gone.
   */
  private View viewDone;

  private View viewInstagram;

  private View viewEmail;

  private View viewFacebook;

  private View viewMore;

  private View viewInstagramContainer;

  private View viewFacebookContainer;

  private View viewEmailContainer;

  private View viewMoreContainer;

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a failed lookup or a failed cast to
    // TextView reports which binding broke.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    viewDone = view;
    // v is the view actually tapped, so onClick learns which of the nine views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.caption = Utils.findRequiredViewAsType(source, R.id.thumbnail_caption, "field 'caption'", TextView.class);
    view = Utils.findRequiredView(source, R.id.instagram_button, "field 'instagram' and method 'onClick'");
    target.instagram = Utils.castView(view, R.id.instagram_button, "field 'instagram'", Button.class);
    viewInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_button, "field 'facebook' and method 'onClick'");
    target.facebook = Utils.castView(view, R.id.facebook_button, "field 'facebook'", Button.class);
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_button, "field 'email' and method 'onClick'");
    target.email = Utils.castView(view, R.id.email_button, "field 'email'", Button.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_button, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more_button, "field 'more'", Button.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This description mentions only the method, since nothing on the activity stores the
    // container; viewInstagramContainer is its only reference.
    view = Utils.findRequiredView(source, R.id.instagram_container, "method 'onClick'");
    viewInstagramContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_container, "method 'onClick'");
    viewFacebookContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_container, "method 'onClick'");
    viewEmailContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_container, "method 'onClick'");
    viewMoreContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws here, because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.done = null;
    target.thumbnail = null;
    target.caption = null;
    target.instagram = null;
    target.facebook = null;
    target.email = null;
    target.more = null;

    // Listener removal uses the saved views, not the activity fields nulled just above; a listener
    // left in place would still hold the captured activity.
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewInstagram.setOnClickListener(null);
    viewInstagram = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    // The containers never had activity fields, so these saved references are the only handles for
    // clearing their listeners.
    viewInstagramContainer.setOnClickListener(null);
    viewInstagramContainer = null;
    viewFacebookContainer.setOnClickListener(null);
    viewFacebookContainer = null;
    viewEmailContainer.setOnClickListener(null);
    viewEmailContainer = null;
    viewMoreContainer.setOnClickListener(null);
    viewMoreContainer = null;
  }
}

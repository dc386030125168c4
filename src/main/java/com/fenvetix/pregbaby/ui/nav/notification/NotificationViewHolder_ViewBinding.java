/*
 * Fills a notification row holder's icon, text and background fields from its item view, and
 * unbind sets them back to null. unbind works once, and a second call throws because target was
 * already cleared.
 */
package com.fenvetix.pregbaby.ui.nav.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationViewHolder target;

  public NotificationViewHolder_ViewBinding(NotificationViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or if the view is not the requested class.
    target.notificationIcon = Utils.findRequiredViewAsType(source, R.id.notification_icon, "field 'notificationIcon'", ImageView.class);
    target.notificationText = Utils.findRequiredViewAsType(source, R.id.notification_text, "field 'notificationText'", TextView.class);
    // This id is taken from the app's R class.
    target.notificationBackground = Utils.findRequiredView(source, R.id.notification_background, "field 'notificationBackground'");
  }

  @Override
  public void unbind() {
    // The holder link is dropped before its fields are cleared, so this binding cannot be reused
    // once it is unbound.
    NotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationIcon = null;
    target.notificationText = null;
    target.notificationBackground = null;
  }
}

/*
 * Passes each received broadcast, with the same context and intent, first to the Adjust referrer
 * receiver and then to the Localytics referral receiver.
 */
package com.fenvetix.pregbaby.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.localytics.androidx.ReferralReceiver;

public class InstallReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    new AdjustReferrerReceiver().onReceive(context, intent);
    new ReferralReceiver().onReceive(context, intent);
  }
}

// Stand-in for the Localytics SDK's install referrer receiver, which no registry here serves: the
// referrer is logged locally and not attributed anywhere.
package com.localytics.androidx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReferralReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Localytics", "install referrer " + (intent == null ? null : intent.getStringExtra("referrer")));
    }
}

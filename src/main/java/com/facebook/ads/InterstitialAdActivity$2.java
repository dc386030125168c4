/*
 * Callback that adds the view it receives to the activity's field a, then adds field b as well if
 * b is set, and passes any string it receives to the activity's a(String).
 */
package com.facebook.ads;

import android.view.View;

import com.facebook.ads.internal.view.i;

class InterstitialAdActivity$2 implements i.a_2 {
    final InterstitialAdActivity activity;

    InterstitialAdActivity$2(InterstitialAdActivity interstitialAdActivity) {
        this.activity = interstitialAdActivity;
    }

    public void a(View view) {
        this.activity.a.addView(view);
        // b is added only when non-null, and always after the received view.
        if (this.activity.b != null) {
            this.activity.a.addView(this.activity.b);
        }
    }

    public void a(String str) {
        this.activity.a(str);
    }
}

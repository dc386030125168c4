/*
 * On any intent it receives, hands the arbiter's current preferences to its listener; onReceive
 * runs on the main thread, so a first call there reads the file on that thread.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PrefsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Action string for the broadcast this receiver is registered for.
     */
    public static final String BROADCAST = "NEW_BIRTH_PREFS";

    private BirthPreferenceListener listener;

    public PrefsBroadcastReceiver(BirthPreferenceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.setBirthPreferences(BirthPreferencesAribiter.getBirthPreferencesArbiter().getPreferences(context));
    }
}

package com.fenvetix.pregbaby.persistence;

import android.util.Log;

/**
 * Drops every stored value when one cannot be decrypted: the key no longer matches the store, so
 * the other values are unreadable too. Reads then return their defaults.
 */
public class DefaultRecoveryHandler implements SecuredSharedPreferences.RecoveryHandler {

    private static final String TAG = "SecuredSharedPrefs";

    @Override
    public void recover(Exception e, SecuredSharedPreferences preferences) {
        Log.w(TAG, "Stored preferences could not be decrypted, clearing them", e);
        preferences.edit().clear().commit();
    }
}

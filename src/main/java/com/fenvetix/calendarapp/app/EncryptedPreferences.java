/*
 * Offers ObscuredSharedPreferences behaviour under this package's name, wrapping the given
 * SharedPreferences and adding nothing of its own.
 */
package com.fenvetix.calendarapp.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvetix.pregbaby.util.migration.ObscuredSharedPreferences;

/**
 * @see com.fenvetix.pregbaby.util.migration.ObscuredSharedPreferences
 */
public class EncryptedPreferences extends ObscuredSharedPreferences {

	public EncryptedPreferences(Context ctx, SharedPreferences delegate) {
		super(ctx, delegate);
	}

}

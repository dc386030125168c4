package com.fenvetix.pregbaby.util.migration;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A <code>SharedPreferences</code> class that automatically encrypts and
 * decrypts Strings placed into preferences.
 *
 */
public class EncryptedPreferences extends ObscuredSharedPreferences {

	/**
	 * Construct instance based on a Context and a delegate.
	 * @param context The Context.
	 * @param delegate The SharedPreferences to decorate.
	 */
	public EncryptedPreferences(Context context, SharedPreferences delegate) {
		super(context, delegate);
	}

}

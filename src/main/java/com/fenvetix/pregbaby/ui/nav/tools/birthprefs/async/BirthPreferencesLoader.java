/*
 * Loads the shared birth preferences off the main thread for a loader and returns the arbiter's
 * cached object, which is read from disk on first use.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreferences;

public class BirthPreferencesLoader extends AsyncTaskLoader<BirthPreferences> {
    public BirthPreferencesLoader(Context context) {
        super(context);
    }

    @Override
    public BirthPreferences loadInBackground() {
        return BirthPreferencesAribiter.getBirthPreferencesArbiter().getPreferences(getContext());
    }
}

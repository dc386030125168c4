/*
 * Loads, off the main thread, one child's bumpie records from the injected datastore as a map
 * keyed by Integer. Injection happens in the constructor, so the datastore is set before any load.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.Context;
import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;

import java.util.Map;

import javax.inject.Inject;

public class BumpieLoader extends AsyncTaskLoader<Map<Integer, Bumpie>> {

    @Inject
    Datastore datastore;
    long childId;

    public BumpieLoader(Context context, long childId) {
        super(context);
        PregBabyApplication.getDaggerComponent().inject(this);
        this.childId = childId;
    }

    @Override
    public Map<Integer, Bumpie> loadInBackground() {
        Map<Integer, Bumpie> bumpies = datastore.getBumpieMap(childId);

        return bumpies;
    }
}

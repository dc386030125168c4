/*
 * Guice module that keeps the given Android context but binds nothing, because configure is empty.
 */
package com.fenvetix.pregnancytracker.app.config;

import android.content.Context;

import com.google.inject.AbstractModule;

public class PregGuiceModule extends AbstractModule {
    Context mCtxt;
    
    public PregGuiceModule(Context ctxt) {
        super();
        mCtxt = ctxt;
    }

    @Override
    public void configure() {
    }

}

/*
 * Two-step contract for loaders: init supplies a Context, then start takes its parameters.
 */
package com.fenvetix.pregbaby.api.service;

import android.content.Context;
import android.os.Bundle;

public interface DataLoader {

    void init(Context context);

    void start(Bundle bundle);
}

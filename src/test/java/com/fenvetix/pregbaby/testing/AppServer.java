package com.fenvetix.pregbaby.testing;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregnancytracker.R;
import org.robolectric.RuntimeEnvironment;

/** Starts the replacement server on the app's own endpoint (base_endpoint). */
public final class AppServer {
    private AppServer() {}

    /** Other test runs on this machine may hold the port for a while: waits (bounded, about two minutes) for it. */
    public static void start(LocalServer server) throws Exception {
        for (int i = 0; ; i++) {
            try {
                server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
                return;
            } catch (java.net.BindException e) {
                if (i == 600) throw e;
                Thread.sleep(200);
            }
        }
    }
}

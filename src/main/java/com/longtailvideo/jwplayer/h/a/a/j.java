/*
 * Dispatches the three setup-stage events to their listener interfaces as a StoreHelper subclass
 * built with the main-thread Handler. READY calls onReady with no argument, SETUP passes the setup
 * payload to onResult, and SETUP_ERROR passes the error frame to onSetupError.
 */
package com.longtailvideo.jwplayer.h.a.a;

import android.os.Handler;

import java.util.Set;

import unnamed.ArgumentBase;
import unnamed.StoreHelper;
import unnamed.SetupPayload;
import unnamed.ParsedJsonPayload;
import unnamed.KeyedCountFrame;
import unnamed.Listener;
import unnamed.ReadyListener;
import unnamed.SetupErrorListener;
import unnamed.ResultListener3;
import unnamed.SetupEvent;

public final class j extends StoreHelper {

    public j(Handler mainHandler) {
        super(mainHandler);
    }

    @Override
    public final void dispatch(Enum event, Set listeners, ArgumentBase args) {

        // Each payload cast runs before the loop, so a mismatched payload fails even with no
        // listeners, and any SetupEvent constant without a case is ignored.
        switch ((SetupEvent) event) {
            case READY:
                ParsedJsonPayload readyEvent = (ParsedJsonPayload) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((ReadyListener) l).onReady();
                }
                break;

            case SETUP:
                SetupPayload setupEvent = (SetupPayload) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((ResultListener3) l).onResult(setupEvent);
                }
                break;

            case SETUP_ERROR:
                KeyedCountFrame setupErrorEvent = (KeyedCountFrame) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((SetupErrorListener) l).onSetupError(setupErrorEvent);
                }
                break;
        }
    }
}

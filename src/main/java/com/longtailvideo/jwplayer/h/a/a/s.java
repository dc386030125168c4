/*
 * Delivers seek and time-position events to listener interfaces through EventRouter, built with
 * the main-thread Handler, the global EventBus, the ad dispatcher and an empty SeekEventType
 * array. Every case forwards its payload: SEEK to onSeek, SEEKED to onSeeked and TIME to onTime.
 */
package com.longtailvideo.jwplayer.h.a.a;

import android.os.Handler;

import java.util.Set;

import unnamed.EventBus;
import unnamed.SeekedEvent;
import unnamed.ArgumentBase;
import unnamed.EventRouter;
import unnamed.ProgressState2;
import unnamed.SeekEventType;
import unnamed.Listener;
import unnamed.SeekListener;
import unnamed.SeekedListener;
import unnamed.TimeListener;
import unnamed.SeekEvent;

public final class s extends EventRouter {

    public s(Handler mainHandler, EventBus globalBus, a adBus) {
        // Unlike the playback router, this one passes EventRouter an empty array, with no event
        // types listed.
        super(mainHandler, globalBus, adBus, new SeekEventType[0]);
    }


    @Override
    public final void dispatchEvent(Enum event, Set listeners, ArgumentBase args) {

        // Payloads are cast before iterating, so a wrong payload class throws even with no
        // listeners, and unlisted constants are ignored.
        switch ((SeekEventType) event) {
            case SEEK:
                SeekEvent seekEvent = (SeekEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((SeekListener) l).onSeek(seekEvent);
                }
                break;
            case SEEKED:
                SeekedEvent seekedEvent = (SeekedEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((SeekedListener) l).onSeeked(seekedEvent);
                }
                break;
            case TIME:
                ProgressState2 positionState = (ProgressState2) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((TimeListener) l).onTime(positionState);
                }
                break;
        }
    }
}

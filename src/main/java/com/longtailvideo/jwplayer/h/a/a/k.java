/*
 * Routes the two playlist-level events to listeners as a StoreHelper subclass. SEEK_RANGE writes
 * the payload text into each listener's seekRange view, and PLAYLIST_ITEM_TRANSITION only reports
 * through ErrorLog.
 */
package com.longtailvideo.jwplayer.h.a.a;

import android.os.Handler;

import java.util.Set;

import unnamed.ArgumentBase;
import unnamed.ErrorLog;
import unnamed.JsonPayloadHolder;
import unnamed.PlaylistEventType;
import unnamed.PlaylistItemTransitionEvent;
import unnamed.StoreHelper;
import unnamed.SeekRangeView;
import unnamed.Listener;

public final class k extends StoreHelper {

    public k(Handler mainHandler) {
        super(mainHandler);
    }

    @Override
    public final void dispatch(Enum event, Set listeners, ArgumentBase args) {

        switch ((PlaylistEventType) event) {
            case SEEK_RANGE:
                JsonPayloadHolder seekRangeEvent = (JsonPayloadHolder) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((SeekRangeView) l).seekRange.setText(seekRangeEvent.payload);
                }
                break;

            case PLAYLIST_ITEM_TRANSITION:
                PlaylistItemTransitionEvent transitionEvent = (PlaylistItemTransitionEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    // Null entries in the set are skipped. The first non-null one triggers a
                    // single report and ends dispatch, so the report happens at most once per
                    // event.
                    if (l != null) {
                        ErrorLog.reportUnhandled();
                        return;
                    }
                }
                break;
        }
    }
}

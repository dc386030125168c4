/*
 * Holds caption state, built by one of two constructors. The two-int constructor fills every
 * object field with an empty SparseArray. The five-argument one stores the player handle,
 * dispatcher, host and listener, with an ArrayList and a TrackRegistry. notifyCaptionsChanged
 * turns a track number into a JSON payload and sends it through the dispatcher as a
 * "captionsChanged" event.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class CaptionsState {
   public int pendingCount;
   public int selectedTrack;
   public final Cloneable listeners;
   public final Cloneable handlers;
   public final Object playerRef;
   public final Object eventDispatcher;
   public Object pendingEvents;
   public Object captionsHost;
   public Object captionsListener;

   public CaptionsState(int selectedTrack, int pendingCount) {
      this.selectedTrack = selectedTrack;
      this.pendingCount = pendingCount;
      this.listeners = new SparseArray<>();
      this.handlers = new SparseArray<>();
      this.playerRef = new SparseArray<>();
      this.eventDispatcher = new SparseArray<>();
      this.pendingEvents = new SparseArray<>();
   }

   public CaptionsState(CaptionsHost captionsHost, PlayerHandle playerRef, CaptionsListener captionsListener,
         com.longtailvideo.jwplayer.h.c.a eventDispatcher, String pendingEvents) {
      // -1 means no caption track is selected yet, and nothing is pending.
      this.selectedTrack = -1;
      this.pendingCount = 0;
      this.playerRef = playerRef;
      this.eventDispatcher = eventDispatcher;
      this.pendingEvents = pendingEvents;
      this.listeners = new ArrayList<>();
      this.handlers = new TrackRegistry();
      this.captionsHost = captionsHost;
      this.captionsListener = captionsListener;
   }

   public void notifyCaptionsChanged(int captionType) {
      // The cast needs the five-argument constructor; with the two-int one, this field holds a
      // SparseArray and the cast throws.
      com.longtailvideo.jwplayer.h.c.a dispatcher = (com.longtailvideo.jwplayer.h.c.a) this.eventDispatcher;
      JSONObject payload = new JSONObject();
      // For captionType 2 the payload is {"track":2}. If put throws, the trace is printed and an
      // empty object "{}" is still dispatched.
      try {
         payload.put("track", captionType);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      dispatcher.a("captionsChanged", payload.toString());
   }
}

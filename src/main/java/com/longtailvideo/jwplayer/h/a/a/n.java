/*
 * Delivers playback-state events to listener interfaces through EventRouter: buffering,
 * completion, errors, first frame, idle, pause, play, rate change and warnings. The constructor
 * gives the superclass the main-thread Handler, a global EventBus, the ad dispatcher from class a,
 * and an array naming ERROR and WARNING. dispatchEvent then maps each PlaybackEventType to a
 * single callback. Only ERROR and PLAYBACK_RATE_CHANGED pass their payload on.
 */
package com.longtailvideo.jwplayer.h.a.a;

import android.os.Handler;

import java.util.Set;

import unnamed.ArgumentBase;
import unnamed.BufferListener;
import unnamed.BufferingEvent;
import unnamed.CompleteEvent;
import unnamed.CompletionListener;
import unnamed.EventBus;
import unnamed.ErrorListener;
import unnamed.ErrorLog;
import unnamed.EventRouter;
import unnamed.Finishable;
import unnamed.FirstFrameEvent;
import unnamed.IdleEvent;
import unnamed.JsonDataModel;
import unnamed.KeyedCount;
import unnamed.Listener;
import unnamed.OnboardingCallback;
import unnamed.PauseEvent;
import unnamed.PauseListener;
import unnamed.PlayListener;
import unnamed.PlaybackEventType;
import unnamed.PlayerEventListener3;
import unnamed.WarningEvent;
import unnamed.WeightedNode;

public final class n extends EventRouter {

    public n(Handler mainHandler, EventBus globalBus, a adBus) {
        // A fresh two-element array is built for each instance, holding ERROR then WARNING.
        super(mainHandler, globalBus, adBus, new PlaybackEventType[]{
                PlaybackEventType.ERROR,
                PlaybackEventType.WARNING});
    }

    /**
     * As in the other dispatchers, the payload is cast before the listener loop, so a payload of
     * the wrong class throws even with no listeners, and constants without a case do nothing.
     */
    @Override
    public final void dispatchEvent(Enum event, Set listeners, ArgumentBase args) {

        switch ((PlaybackEventType) event) {
            case BUFFER:
                BufferingEvent bufferingEvent = (BufferingEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((BufferListener) l).onBuffer();
                }
                break;

            case COMPLETE:
                CompleteEvent completeEvent = (CompleteEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((CompletionListener) l).onComplete();
                }
                break;
            case ERROR:
                KeyedCount playbackError = (KeyedCount) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((ErrorListener) l).onError(playbackError);
                }
                break;
            case FIRST_FRAME:
                FirstFrameEvent firstFrameEvent = (FirstFrameEvent) args;
                // FIRST_FRAME calls finish on each listener, so every listener registered for it
                // must implement Finishable or the cast throws.
                for (Listener l : (Set<Listener>) listeners) {
                    ((Finishable) l).finish();
                }
                break;

            case IDLE:
                IdleEvent idleEvent = (IdleEvent) args;
                // IDLE listeners must implement OnboardingCallback, and onAction receives none of
                // the idle event's data.
                for (Listener l : (Set<Listener>) listeners) {
                    ((OnboardingCallback) l).onAction();
                }
                break;
            case PAUSE:
                PauseEvent pauseEvent = (PauseEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((PauseListener) l).onPause();
                }
                break;
            case PLAY:
                JsonDataModel jsonDataModel = (JsonDataModel) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((PlayListener) l).onPlay();
                }
                break;
            case PLAYBACK_RATE_CHANGED:
                WeightedNode rateChangedEvent = (WeightedNode) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((PlayerEventListener3) l).handleEvent(rateChangedEvent);
                }
                break;

            case WARNING:
                WarningEvent warningEvent = (WarningEvent) args;
                // WARNING reaches ErrorLog once per dispatch when any listener is registered, then
                // returns without calling a listener.
                for (Listener l : (Set<Listener>) listeners) {
                    ErrorLog.reportUnhandled();
                    return;
                }
                break;
        }
    }
}

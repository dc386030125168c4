/*
 * Fans ad lifecycle events out to registered listeners as a StoreHelper subclass built with the
 * main-thread Handler. dispatch switches on the AdEventType constant and casts the payload to the
 * class that event carries. It then walks the listener set, casting each listener to the one
 * callback interface that event uses. Most events forward the payload or call a no-argument
 * method. Nine events instead reach ErrorLog.reportUnhandled and leave the method. AD_META and
 * AD_REQUEST work directly on each listener's own fields.
 */
package com.longtailvideo.jwplayer.h.a.a;

import android.os.Handler;
import android.text.TextUtils;

import java.util.Set;

import unnamed.AdBreakEndEvent;
import unnamed.AdBreakIgnoredEvent;
import unnamed.AdBreakStartEvent;
import unnamed.AdClickEvent;
import unnamed.AdEventType;
import unnamed.AdLoadedEvent;
import unnamed.AdLoadedXmlEvent;
import unnamed.AdPauseEvent;
import unnamed.AdPlayEvent;
import unnamed.AdPresenter2;
import unnamed.AdRequestFactory2;
import unnamed.AdScheduleEvent;
import unnamed.AdStartedEvent;
import unnamed.AdTimeEvent;
import unnamed.AdViewableImpressionEvent;
import unnamed.AdErrorEvent2;
import unnamed.ArgumentBase;
import unnamed.BeforePlayListener;
import unnamed.AdBreakEndListener;
import unnamed.AdImpressionListener;
import unnamed.AdPauseListener;
import unnamed.AdSkipListener;
import unnamed.AdRequestListener;
import unnamed.CallbackSink;
import unnamed.ErrorLog;
import unnamed.EventCallback;
import unnamed.EventHandler2;
import unnamed.IndexedRequest;
import unnamed.JsonBodyParser;
import unnamed.JsonRequest;
import unnamed.JsonResultWrapper;
import unnamed.JsonRequestHolder;
import unnamed.JsonSourceWrapper;
import unnamed.JsonWrapper;
import unnamed.Listener;
import unnamed.NamedCommand;
import unnamed.ParsedJsonRecord;
import unnamed.PlayerEventListener;
import unnamed.ResultListener2;
import unnamed.Resettable;
import unnamed.StoreHelper;

public final class a extends StoreHelper {

    /**
     * Hands the Handler to StoreHelper unchanged; this class keeps no state of its own.
     */
    public a(Handler mainHandler) {
        super(mainHandler);
    }

    /**
     * Each case casts args before it looks at the listeners, so a payload of the wrong class
     * throws ClassCastException even when the set is empty. A listener that does not implement the
     * case's interface fails the same way partway through the loop, after earlier listeners have
     * already run. Constants with no case are ignored, and a null event throws
     * NullPointerException at the switch.
     */
    @Override
    public final void dispatch(Enum event, Set listeners, ArgumentBase args) {
        switch ((AdEventType) event) {
            case AD_BREAK_START:
                AdBreakStartEvent breakStartEvent = (AdBreakStartEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((CallbackSink) l).onEvent(breakStartEvent);
                }
                break;
            case AD_BREAK_END:
                AdBreakEndEvent breakEndEvent = (AdBreakEndEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((AdBreakEndListener) l).onAdBreakEnd(breakEndEvent);
                }
                break;
            case AD_BREAK_IGNORED:
                AdBreakIgnoredEvent breakIgnoredEvent = (AdBreakIgnoredEvent) args;
                // A non-empty set triggers exactly one report whatever its size, because return
                // leaves dispatch on the first pass; an empty set does nothing. The same shape
                // repeats for every other event routed to ErrorLog below.
                for (Listener l : (Set<Listener>) listeners) {
                    ErrorLog.reportUnhandled();
                    return;
                }
                break;
            case AD_CLICK:
                AdClickEvent clickEvent = (AdClickEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((EventHandler2) l).handle(clickEvent);
                }
                break;
            case AD_COMPANIONS:
                JsonWrapper adCompanionsEvent = (JsonWrapper) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ErrorLog.reportUnhandled();
                    return;
                }
                break;
            case AD_COMPLETE:
                JsonRequestHolder requestHolder = (JsonRequestHolder) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((ResultListener2) l).onResult(requestHolder);
                }
                break;
            case AD_ERROR:
                AdErrorEvent2 adErrorEvent2 = (AdErrorEvent2) args;
                // Error events only call reset on each listener, which must implement Resettable.
                for (Listener l : (Set<Listener>) listeners) {
                    ((Resettable) l).reset();
                }
                break;
            case AD_WARNING:
                JsonBodyParser adWarningEvent = (JsonBodyParser) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ErrorLog.reportUnhandled();
                    return;
                }
                break;
            case AD_IMPRESSION:
                JsonRequest jsonRequest = (JsonRequest) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((AdImpressionListener) l).onAdImpression(jsonRequest);
                }
                break;

            case AD_LOADED:
                AdLoadedEvent adLoadedEvent = (AdLoadedEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ErrorLog.reportUnhandled();
                    return;
                }
                break;
            case AD_LOADED_XML:
                AdLoadedXmlEvent adLoadedXmlEvent = (AdLoadedXmlEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ErrorLog.reportUnhandled();
                    return;
                }
                break;
            case AD_META:
                IndexedRequest indexedRequest = (IndexedRequest) args;
                for (Listener l : (Set<Listener>) listeners) {
                    AdPresenter2 presenter = (AdPresenter2) l;
                    // index comes from the single shared payload, so every presenter in the set
                    // shows the same pod count.
                    int index = indexedRequest.index;
                    // Pass the ad meta to the presenter so it is able to update its views
                    presenter.setAdTitle(presenter.adTitle);
                    // Templates are rewritten so that a whole word xx in any letter case, or a
                    // literal %d, becomes the positional specifier %1$d. For example "Skip in XX"
                    // becomes "Skip in %1$d", while "xxx" is left alone because of the word
                    // boundaries. The backslash before $ keeps replaceAll from reading it as a
                    // group reference.
                    String titleFormat = presenter.titleFormat;
                    // A null or empty title template falls back to the stored skipMessageText;
                    // skipButtonView below does the same with skipButtonText.
                    presenter.skipMessageView.setText(TextUtils.isEmpty(titleFormat)
                            ? presenter.skipMessageText
                            : titleFormat.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));

                    String descriptionFormat = presenter.descriptionFormat;
                    presenter.skipButtonView.setText(TextUtils.isEmpty(descriptionFormat)
                            ? presenter.skipButtonText
                            : descriptionFormat.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
                    // The index is written as plain decimal text, so index 3 shows as "3".
                    presenter.adPodCountView.setText(String.valueOf(index));
                }
                break;
            case AD_PAUSE:
                AdPauseEvent adPauseEvent = (AdPauseEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((AdPauseListener) l).onAdPause(adPauseEvent);
                }
                break;
            case AD_PLAY:
                AdPlayEvent adPlayEvent = (AdPlayEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((PlayerEventListener) l).onAdPlay(adPlayEvent);
                }
                break;
            case AD_REQUEST:
                JsonSourceWrapper jsonSourceWrapper = (JsonSourceWrapper) args;
                for (Listener l : (Set<Listener>) listeners) {
                    // Each listener's own request field is executed through the shared
                    // AdRequestFactory2.defaultConfig, one call per listener, in the set's
                    // iteration order.
                    AdRequestListener listener = (AdRequestListener) l;
                    AdRequestFactory2.defaultConfig.execute(listener.request);
                }
                break;
            case AD_SCHEDULE:
                AdScheduleEvent adScheduleEvent = (AdScheduleEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ErrorLog.reportUnhandled();
                    return;
                }
                break;
            case AD_SKIPPED:
                NamedCommand namedCommand = (NamedCommand) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((AdSkipListener) l).onAdSkipped(namedCommand);
                }
                break;
            case AD_STARTED:
                AdStartedEvent adStartedEvent = (AdStartedEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ErrorLog.reportUnhandled();
                    return;
                }
                break;
            case AD_TIME:
                AdTimeEvent adTimeEvent = (AdTimeEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ((EventCallback) l).handle(adTimeEvent);
                }
                break;

            case BEFORE_PLAY:
                ParsedJsonRecord parsedJsonRecord = (ParsedJsonRecord) args;
                // onBeforePlay takes no argument, so listeners get no details about the item about
                // to play.
                for (Listener l : (Set<Listener>) listeners) {
                    ((BeforePlayListener) l).onBeforePlay();
                }
                break;
            case BEFORE_COMPLETE:
                JsonResultWrapper jsonResultWrapper = (JsonResultWrapper) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ErrorLog.reportUnhandled();
                    return;
                }
                break;
            case AD_VIEWABLE_IMPRESSION:
                AdViewableImpressionEvent adViewableImpressionEvent = (AdViewableImpressionEvent) args;
                for (Listener l : (Set<Listener>) listeners) {
                    ErrorLog.reportUnhandled();
                    return;
                }
                break;

        }
    }
}

/*
 * Native module that lets JavaScript send analytics through Tracker. sendOmniture either records a
 * page view or a custom event for the current member. It converts the bridge map into custom
 * attributes with ConversionUtil.toMap.
 */
package com.fenvetix.pregbaby.util.reactutil;

import android.app.Activity;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.analytics.Tracker;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class TrackerManager extends ReactContextBaseJavaModule {

  public TrackerManager(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "TrackerManager";
  }

  @ReactMethod
  public void sendOmniture(
          boolean isPageView,
          String eventOrPageName,
          String interactionName,
          String appCategory,
          ReadableMap readableMap) {
    Activity activity = getCurrentActivity();
    // With no current activity there is no application to read the member from, so the call is
    // dropped.
    if (activity == null) {
      return;
    }
    PregBabyApplication application = (PregBabyApplication) activity.getApplication();
    // Nothing is tracked unless the member has an active child.
    if (application.hasActiveChild()) {
      MemberViewModel member = application.getMember();
      if (isPageView) {
        // For a page view the name gets a prefix, so "Feed" becomes "Community | Feed". The screen
        // stage comes from whether the active child is a pregnancy, and interactionName is
        // ignored.
        Tracker.init(activity, member, "Omniture Page View", "Omniture", "Localytics")
            .setPageName("Community | " + eventOrPageName, true)
            .setAppCategory(appCategory)
            .setScreenStage(member.getActiveChild().isPregnancy() ? "Pregnancy" : "Baby")
            .setCustomOmnitureAttributes(ConversionUtil.toMap(readableMap))
            .track();
      } else {
        // For a custom event, eventOrPageName is the event and appCategory is ignored. An empty
        // readableMap reaches setCustomOmnitureAttributes as null, because toMap returns null for
        // empty maps.
        Tracker.init(activity, member, "Custom Event", "Omniture")
                .setCustomOmnitureAttributes(ConversionUtil.toMap(readableMap))
                .setEvent(eventOrPageName)
                .setInteractionName(interactionName)
                .track();
      }
    }
  }
}

/*
 * Native module that sends ad targeting data to JavaScript. When requestAdInfo is called and the
 * active child has a valid stage day, it builds a zone string from the child's phase and stage. It
 * then emits that zone, the phase and the Advertisement KUID as an adTargetingReady device event.
 * JavaScript has to listen for that event, because the method returns nothing.
 */
package com.fenvetix.pregbaby.util.reactutil;

import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactNativeUpdateManager extends ReactContextBaseJavaModule {

  /**
   * These keys name the fields of the emitted map.
   */
  public static final String PHASE = "phase";
  public static final String KUID = "KUID";
  public static final String ZONE = "zone";
  public static final String AD_INFO_READY = "adTargetingReady";

  private ReactContext reactContext;
  private PregBabyApplication application;

  public ReactNativeUpdateManager(
      ReactApplicationContext reactContext, PregBabyApplication application) {
    super(reactContext);
    this.reactContext = reactContext;
    this.application = application;
  }

  @Override
  public String getName() {
    return "ReactNativeUpdateManager";
  }

  @ReactMethod
  public void requestAdInfo() {
    MemberViewModel member = application.getMember();
    // The && short-circuit means getActiveChild is only queried after hasActiveChild succeeds.
    // When any check fails, no event is emitted at all.
    if (reactContext != null
        && application.hasActiveChild()
        && member.getActiveChild().validStageDay()) {
      WritableMap map = Arguments.createMap();

      ChildViewModel child = application.getMember().getActiveChild();
      String phase = child.getPhase().toLowerCase();
      // The stage is the phase's first letter plus the week for a pregnancy, or the month
      // otherwise. If getPhase returned "Pregnancy" with week 12, phase would be "pregnancy", the
      // stage "p12", and the zone "pregnancy/p12/" followed by the user stage.
      String currentStage = phase.substring(0, 1) + (child.isPregnancy() ? child.getWeek() : child.getMonth());
      String userStage = child.getUserStage();
      String zone = phase + "/" + currentStage + "/" + userStage;

      map.putString(ZONE, zone);
      map.putString(PHASE, phase);
      map.putString(KUID, Advertisement.kuidValue);
      reactContext
          .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
          .emit(AD_INFO_READY, map);
    }
  }
}

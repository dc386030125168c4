/*
 * Forwards lifecycle events to PregBabyAppLifeCycleObserver: ON_START calls onStart and ON_STOP
 * calls onStop, each with the owner. Any onAny pass and every other event are ignored.
 */
package com.fenvetix.pregbaby.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PregBabyAppLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {
  final PregBabyAppLifeCycleObserver observer;

  PregBabyAppLifeCycleObserver_LifecycleAdapter(PregBabyAppLifeCycleObserver observer) {
    this.observer = observer;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger, approveCall passes the call only if that key with mask 1 has not already
      // been recorded; with no logger the call always runs.
      if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
        observer.onStart(owner);
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
        observer.onStop(owner);
      }
      return;
    }
  }
}

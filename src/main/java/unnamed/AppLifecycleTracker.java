/*
 * Tracks the most recently resumed activity and runs a one-shot callback when the next activity
 * resumes. The class registers as an activity lifecycle callback, and only the resume event does
 * any work. It also holds process-wide static state: lazily built preferences, a name and an app
 * id, plus a start timestamp taken when the class first loads. The advertising info is read from
 * AppContextHolder once, at class load.
 */
package unnamed;

import kotlin.Lazy;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
   public static final AppLifecycleTracker INSTANCE = new AppLifecycleTracker();
   public static AdvertisingIdClient.Info advertisingInfo = AppContextHolder.advertisingInfo;
   public static String advertisingId = "";
   public static String appIdentifier = "";
   public static WeakReference currentActivity;
   public static final Lazy appIdLazy;
   public static final Lazy preferencesLazy;
   public static final Lazy nameLazy;
   // Invoked once with the next resumed activity
   public static Function1 pendingCallback;
   public static final long startTimeMillis;

   public static SharedPreferences getPreferences() {
      return (SharedPreferences)preferencesLazy.getValue();
   }

   public static String getName() {
      return (String)nameLazy.getValue();
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
   }

   @Override
   public final void onActivityPaused(Activity activity) {
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      // A weak reference lets the tracker point at the activity without keeping it alive after it
      // is destroyed.
      currentActivity = new WeakReference<>(activity);
      Function1 callback = pendingCallback;
      if (callback != null) {
         callback.invoke(activity);
      }

      // The callback is cleared after it runs, so it fires for only one resume; resumes with no
      // callback set just refresh currentActivity.
      pendingCallback = null;
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
   }

   @Override
   public final void onActivityStarted(Activity activity) {
   }

   @Override
   public final void onActivityStopped(Activity activity) {
   }

   static {
      // Starts as an empty reference, so reading currentActivity before any resume gives a null
      // referent instead of a null field.
      currentActivity = new WeakReference<>(null);
      appIdLazy = LazyKt.lazy(LazyInitializers.appId);
      preferencesLazy = LazyKt.lazy(LazyInitializers.preferences);
      nameLazy = LazyKt.lazy(LazyInitializers.name);
      // Uses elapsedRealtime, which counts from boot and is not changed by wall-clock changes.
      startTimeMillis = SystemClock.elapsedRealtime();
   }
}

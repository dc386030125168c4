package unnamed;

import androidx.lifecycle.LifecycleOwner;
public final class VisibilityObserver implements LifecycleCallbacks {
   public final AppPreferences preferences;

   public VisibilityObserver(AppPreferences preferences) {
      preferences.getClass();
      this.preferences = preferences;
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
      // Coming to the foreground clears isAppBackgrounded.
      CoroutineLauncher.setValue(((ConsentValues)this.preferences).isAppBackgrounded, Boolean.valueOf(false), (String)null, 6);
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
      // The preferences must be an ConsentValues, or this cast throws.
      ConsentValues appPreferences = (ConsentValues)this.preferences;
      // The interstitial session counts are refreshed before the backgrounded flag is set.
      AppFirstUtils.refreshAll(appPreferences.adsInterstitialUserSessions);
      CoroutineLauncher.setValue(appPreferences.isAppBackgrounded, Boolean.valueOf(true), (String)null, 6);
   }
}

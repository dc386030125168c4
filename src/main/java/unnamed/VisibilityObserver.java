package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
public final class VisibilityObserver implements DefaultLifecycleObserver {
   public final AppPreferences preferences;

   public VisibilityObserver(AppPreferences preferences) {
      preferences.getClass();
      this.preferences = preferences;
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
      // Coming to the foreground clears isAppBackgrounded.
      ((ConsentValues)this.preferences).isAppBackgrounded.set(Boolean.valueOf(false));
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
      // The preferences must be an ConsentValues, or this cast throws.
      ConsentValues appPreferences = (ConsentValues)this.preferences;
      // The interstitial session counts are refreshed before the backgrounded flag is set.
      // One more session for the tab interstitial (MainTabActivity compares it, then resets it).
      appPreferences.adsInterstitialUserSessions.set(appPreferences.adsInterstitialUserSessions.get() + 1);
      appPreferences.isAppBackgrounded.set(Boolean.valueOf(true));
   }
}

/*
 * Returns a value chosen by `kind` each time it is invoked. Most kinds return a fixed string,
 * either a tracking or method name or a log message. Kinds 6, 8 and 9 each build a new factory and
 * fill its `app` and `profileRepo` from App.appComponent. Kind 22 returns a new
 * PregBabyViewModelFactory, and kind 27 returns the result of lullabyList(). Several branches
 * first evaluate a class's Companion reference, which loads that class before the value is
 * returned.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.player.LullabyPlayerService
import com.fenvetix.pregnancytracker.R

class DefaultValueFactory(val kind: Int) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> "trackFaqOptOutConfirmationClick"
    1 -> "trackLoyaltyIndicatorClick"
    2 -> "trackInfoDialogImpression"
    3 -> "trackJoinClick"
    4 -> "trackPointsClick"
    5 -> "trackInfoDialogClickSeeMyPoints"
    // The providerU result is cast to LoyaltyProgramRepo, so a provider of another type throws
    // ClassCastException.
    6 -> LoyaltyFactory(0).apply { app = App.appComponent.applicationHolder.value as PregBabyApplication; profileRepo = App.appComponent.providerU.get() as LoyaltyProgramRepo }
    7 -> "onClaimErrorGeneral"
    8 -> LoyaltyFactory(1).apply { app = App.appComponent.applicationHolder.value as PregBabyApplication; profileRepo = (App.appComponent.providerU.get() as LoyaltyProgramRepo) }
    // Unlike kinds 6 and 8, this builds a ViewModelFactory7 with kind 2, wired the same way.
    9 -> ViewModelFactory7(2).apply { app = App.appComponent.applicationHolder.value as PregBabyApplication; profileRepo = (App.appComponent.providerU.get() as LoyaltyProgramRepo) }
    10 -> "startSessionStreakChallenge"
    11 -> "refreshSessionStreakChallenge[InProgress]: the streak was not maintained, reset the challenge"
    12 -> "refreshSessionStreakChallenge[InProgress]: the challenge was completed"
    13 -> "refreshSessionStreakChallenge[Completed]: challenge was completed - check if restart"
    14 -> "refreshSessionStreakChallenge: challenge was completed before, restart it"
    15 -> "startSessionStreakChallenge: remote config says the challenge is disabled"
    16 -> "stopActiveChallenge"
    17 -> "refreshSessionStreakChallenge"
    18 -> "refreshSessionStreakChallenge: nothing to refresh"
    19 -> "refreshSessionStreakChallenge[Disabled]: challenge is disable, check if it is enabled"
    20 -> "refreshSessionStreakChallenge[Initial]: challenge is in the Initial state - recreate the challenge"
    21 -> "refreshSessionStreakChallenge[InProgress]: challenge is in progress - check if completed/failed"
    22 -> PregBabyViewModelFactory(1)
    // Evaluating LullabyActivity.Companion forces that class to load before the message string is
    // returned.
    23 -> { LullabyActivity.Companion; "bindToLullabySession: cannot bind to lullaby session" }
    24 -> { LullabyActivity.Companion; "unbindFromLullabySession: cannot unbind from lullaby session" }
    25 -> "onServiceDisconnected: disconnected from lullabySession"
    26 -> "onServiceConnected: connected to lullabySession"
    27 -> {
      LullabyPlayerService.Companion
      // Calls lullabyList() anew on each invocation, after loading LullabyPlayerService through
      // its companion.
      lullabyList()
    }
    28 -> { LullabyPlayerService.Companion; "onBind: bind request" }
    else -> { MainTabActivity.Companion; "Cannot hide tooltip" }
  }
}

/*
 * Returns a fixed log string, a fresh random UUID string, or a baby-name view model factory filled
 * from the app component, as kind selects. Kinds not listed throw IllegalStateException.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.abtests.BcRemoteConfig

import java.util.UUID

/**
 * Kinds of LogMessageSupplier2 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedLogMessageSupplier2(
   val kind: Int
) : () -> Any {

   /**
    * The getter is read on each access, so the factories take the component held at invoke time.
    */
   private val appComponent
      get() = AppComponentHolder.appComponent

   override fun invoke(): Any = when (kind) {
      1 -> "loadCalendar"
      2 -> "loadSnapshot"
      3 -> "Cannot fetch babble game info"
      // Each invoke builds a new factory. Kinds 6 and 7 differ only in their constructor argument,
      // and both also set the network client.
      4 -> BabyNameDetailsViewModelFactory(0).also { factory ->
         val component = appComponent
         factory.application = component.applicationHolder.value as PregBabyApplication
         factory.preferences = component.providerC.get() as AppPreferences
      }
      6 -> BabyNamesListViewModelFactory(0).also { factory ->
         val component = appComponent
         factory.application = component.applicationHolder.value as PregBabyApplication
         factory.preferences = component.providerC.get() as AppPreferences
         factory.networkClient = component.networkClientProvider.get()
      }
      7 -> BabyNamesListViewModelFactory(1).also { factory ->
         val component = appComponent
         factory.application = component.applicationHolder.value as PregBabyApplication
         factory.preferences = component.providerC.get() as AppPreferences
         factory.networkClient = component.networkClientProvider.get()
      }
      // Gives a new random value on every invoke, unlike the constant strings.
      8 -> UUID.randomUUID().toString()
      10 -> "switchToNoDataState"
      11 -> "switchToLoadingState"
      17 -> "logout: cannot clear PregBaby.db"
      18 -> "logout: cannot clear WebView cookies"
      19 -> "logout: cannot clear WebView cache"
      20 -> "logout: cannot clear app cache/files"
      21 -> "already running"
      22 -> "**** START ****"
      23 -> "**** STOP ****"
      24 -> "onUiStateInitial"
      25 -> "onUiStateLoading"
      26 -> "potential motorola devices issue"
      27 -> "trackCloseLinkClick"
      28 -> "onScreenView"
      else -> throw IllegalStateException("DetachedLogMessageSupplier2: no kind " + kind)
   }
}

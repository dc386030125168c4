package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.abtests.BcRemoteConfig

import java.util.UUID

/**
 * Each invoke builds a new value for kind; any kind outside 0..28 falls through to the last
 * message instead of failing.
 */
class LogMessageSupplier2(
   val kind: Int
) : () -> Any {

   /**
    * Read through the holder on every access, so the component is looked up when invoke runs, not
    * when the supplier is built.
    */
   private val appComponent
      get() = AppComponentHolder.appComponent

   override fun invoke(): Any = when (kind) {
      0 -> "loadObjectFromAws"
      1 -> "loadCalendar"
      2 -> "loadSnapshot"
      3 -> "Cannot fetch babble game info"
      4 -> BabyNameDetailsViewModelFactory(0).also { factory ->
         val component = appComponent
         // This cast throws if the application object is not a PregBabyApplication.
         factory.application = component.applicationHolder.value as PregBabyApplication
         factory.preferences = component.providerC.get() as AppPreferences
      }
      5 -> BabyNamesViewModelFactory(1).also { factory ->
         val component = appComponent
         factory.application = component.applicationHolder.value as PregBabyApplication
         factory.preferences = component.providerC.get() as AppPreferences
         factory.networkClient = component.networkClientProvider.get()
         factory.database = component.databaseProvider.get()
         factory.tracker = component.providerE.get() as BcRemoteConfig
      }
      6 -> BabyNamesListViewModelFactory(0).also { factory ->
         val component = appComponent
         factory.application = component.applicationHolder.value as PregBabyApplication
         factory.preferences = component.providerC.get() as AppPreferences
         factory.networkClient = component.networkClientProvider.get()
      }
      // Kinds 6 and 7 fill the same fields and differ only in the constructor argument.
      7 -> BabyNamesListViewModelFactory(1).also { factory ->
         val component = appComponent
         factory.application = component.applicationHolder.value as PregBabyApplication
         factory.preferences = component.providerC.get() as AppPreferences
         factory.networkClient = component.networkClientProvider.get()
      }
      // Kind 8 returns a fresh random id on each call, unlike the fixed strings.
      8 -> UUID.randomUUID().toString()
      9 -> "switchToErrorState: no error message - re-route to NoData state"
      10 -> "switchToNoDataState"
      11 -> "switchToLoadingState"
      12 -> "switchToNoAccountState"
      13 -> UserViewModelFactory().also { factory ->
         val component = appComponent
         factory.userRepository = component.userRepositoryProvider.get()
      }
      14 -> "\t-updateAppWidgets"
      15 -> "refreshUser"
      16 -> "\t-updateNotifications"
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
      else -> "onAddressCaptured: missing offer in the args"
   }
}

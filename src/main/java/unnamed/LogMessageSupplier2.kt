/*
 * Returns a value chosen by kind when invoked. Most kinds give fixed log message strings, kind 5
 * builds a BabyNamesViewModelFactory from the app component, and kind 13 fetches the
 * AppRepository. Any other kind gives the onAddressCaptured message.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.abtests.BcRemoteConfig

import java.util.UUID

class LogMessageSupplier2(
   val kind: Int
) : () -> Any {

   /**
    * A getter rather than a stored field, so each invoke reads whatever component the holder has
    * at that moment.
    */
   private val appComponent
      get() = AppComponentHolder.appComponent

   override fun invoke(): Any = when (kind) {
      0 -> "loadObjectFromAws"
      // BabyNamesActivity's view model factory, filled with BabyNamesViewModel's dependencies.
      5 -> BabyNamesViewModelFactory(1).also { factory ->
         val component = appComponent
         factory.application = component.applicationHolder.value as PregBabyApplication
         factory.preferences = component.providerC.get() as AppPreferences
         factory.dataSource = component.createStreamFetcher()
         factory.remoteConfig = component.providerE.get() as BcRemoteConfig
         factory.loyaltyRepository = component.providerU.get() as LoyaltyProgramRepo
      }
      9 -> "switchToErrorState: no error message - re-route to NoData state"
      12 -> "switchToNoAccountState"
      // AppRepository.lazyDefault: the graph's user repository (the AppRepository whose user
      // AppUtils5.getAppState reads).
      13 -> appComponent.providerV.get() as AppRepository
      14 -> "\t-updateAppWidgets"
      15 -> "refreshUser"
      16 -> "\t-updateNotifications"
      else -> "onAddressCaptured: missing offer in the args"
   }
}

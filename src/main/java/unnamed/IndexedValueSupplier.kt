package unnamed

import android.net.NetworkCapabilities
import com.fenvetix.abtests.BcRemoteConfig
import android.net.NetworkRequest
import com.fenvetix.pregbaby.PregBabyApplication
import java.util.UUID

// Returns the value of the lambda selected by index.
class IndexedValueSupplier(val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Every call builds its result anew, so indices 2, 16 and 21 return a fresh UUID each
        // time. Any index outside 0–28, negatives included, yields "onReceive".
        return when (index) {
            0 -> "handleDeeplink"
            1 -> "\t- nothing to handle"
            2 -> UUID.randomUUID().toString()
            3 -> "onNewIntent"
            4 -> "handleTabAction"
            5 -> "Cannot call onReportBirthFromOverdueOverlayForDialog directly on HomeFeedFragment"
            6 -> "Cannot save video into media store"
            7 -> "Cannot save image into media store"
            8 -> "\tlocal image file does not exist"
            9 -> "********** RESOLVE/DOWNLOAD IMAGES **********"
            10 -> "********** SYNC **********"
            11 -> "Cannot sync media files"
            12 -> "********** UPLOAD IMAGES **********"
            13 -> "onActivityResultCompat: missing media file"
            14 -> "onMediaFileClick"
            15 -> {
                val factory = ChecklistViewModelFactory(4)
                val component = AppInjector.appComponent
                // The cast throws ClassCastException if the application is not a
                // PregBabyApplication.
                factory.application = component.applicationHolder.value as PregBabyApplication
                val checklistDao = component.checklistDaoProvider.get()
                val api = component.apiProvider.get()
                // A new ChecklistRepository is built on each call, while its DAO and api come from
                // providers.
                factory.repository = ChecklistRepository(checklistDao, api)
                factory
            }
            16 -> UUID.randomUUID().toString()
            17 -> "load data"
            // Thirteen entries in fixed order: the newborn milestone, then Month 1 to 11,
            // then the first birthday.
            18 -> listOf(
                EmptyRecordB,
                Month(1),
                Month(2),
                Month(3),
                Month(4),
                Month(5),
                Month(6),
                Month(7),
                Month(8),
                Month(9),
                Month(10),
                Month(11),
                EmptyRecordA
            )
            19 -> {
                val factory = ContentViewModelFactory(3)
                val component = AppInjector.appComponent
                factory.application = component.applicationHolder.value as PregBabyApplication
                factory.repository = component.contentRepositoryProvider.get()
                factory
            }
            20 -> {
                // All six dependencies are set before the factory is returned, so callers never
                // see it partly filled.
                val factory = DataViewModelFactory(2)
                val component = AppInjector.appComponent
                factory.application = component.applicationHolder.value as PregBabyApplication
                factory.repository = component.dataRepositoryProvider.get()
                factory.userSession = component.userSession()
                factory.eventBus = component.eventBusProvider.get()
                factory.configuration = component.configurationProvider.get()
                factory.tracker = component.providerE.get() as BcRemoteConfig
                factory
            }
            21 -> UUID.randomUUID().toString()
            22 -> {
                // Only networks with internet access that the system has also validated match this
                // request.
                val builder = NetworkRequest.Builder()
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                builder.build()
            }
            23 -> com.adsbynimbus.NimbusAdManager()
            24 -> "Nimbus bidding request"
            25 -> "Not eligible to Nimbus augmentation"
            26 -> "Unable to request Nimbus Ad"
            27 -> "Nimbus bidding request SUCCESS"
            28 -> "onConsentFeed: already handled"
            else -> "onReceive"
        }
    }

}

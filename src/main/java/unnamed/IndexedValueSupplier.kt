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
        // time. Any index outside 0–28, negatives included, yields "onReceive". Kinds 15, 19 and 20
        // (view-model factories that nothing asks for) stand in DetachedIndexedValueSupplier.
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

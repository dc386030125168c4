package unnamed

import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The home feed's lead-gen offers section (HomeViewModel2 builds it with the application, the remote
 * config, the lead-gen offers source [MultiTypeHolder], the preferences and the content source).
 * The offers source's contract (LeadGenOffersContract) serves no load, and HomeFeedData holds no
 * offers module that an update could fill, so the section emits no update: its state is an empty
 * flow, which the merged home state passes over.
 */
class MultiTypeSection(
    @JvmField val application: PregBabyApplication,
    @JvmField val remoteConfig: BcRemoteConfig,
    @JvmField val offers: MultiTypeHolder,
    @JvmField val appPreferences: AppPreferences,
    @JvmField val source: Flow<Any?>,
) : ViewStateHolder {

    override fun getState(): Flow<Any?> = emptyFlow()
}

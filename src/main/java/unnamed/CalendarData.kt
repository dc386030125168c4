package unnamed

import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.abtests.entity.RegistryBuilderModuleState
import com.fenvetix.pregbaby.ui.nav.home.model.RegistryBuilderData
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The home feed's calendar day (HomeViewModel2's calendar section makes it; the daily insights
 * section and the registry builder module read it with each content bundle): [state] is the start
 * of the day the feed is shown for, the day the feed was opened.
 */
class CalendarData {
    val state: StateFlow<Calendar> = MutableStateFlow(MiscHelpers.startOfToday())

    /**
     * The registry builder module for the bundle's stage (FeedSection kind 5, each time the bundle
     * or the day changes): null while the member hides the module (homeFeedShowRegistryBuilderModule).
     * The state comes from the remote config's module states: the tree holds no source of the
     * member's registry, so it is the first one ("state1", the member without a registry). Within
     * it, a state targeted at the stage wins, then one targeted at the stage's trimester, then an
     * untargeted one; the module needs a header, a description and a primary CTA with copy and
     * link, and an incomplete secondary CTA leaves the module out.
     */
    fun registryBuilder(remoteConfig: BcRemoteConfig, appPreferences: AppPreferences, bundle: ContentBundle): RegistryBuilderData? {
        if (!appPreferences.homeFeedShowRegistryBuilderModule.currentValue()) return null
        val states = remoteConfig.registryBuilderModule.state1
        if (states.isNullOrEmpty()) return null
        val stageName = "state1"
        val stage = bundle.metadata.userSegment
        val trimester = if (StageUtils.isPregnancy(stage)) stage.trimester else -1
        val state: RegistryBuilderModuleState = states.firstOrNull { it.targeting?.stages.orEmpty().contains(stage.key) }
            ?: states.firstOrNull { it.targeting?.trimesters.orEmpty().contains(trimester) }
            ?: states.firstOrNull { it.targeting == null }
            ?: return null
        val description = state.description ?: return null
        val header = state.header ?: return null
        val primary = state.primaryCta ?: return null
        if (primary.copy.isNullOrEmpty() || primary.link.isNullOrEmpty()) return null
        val secondary = state.secondaryCta?.let {
            if (it.copy.isNullOrEmpty() || it.link.isNullOrEmpty()) return null
            RegistryBuilderData.Cta(it.copy!!, it.link!!, stageName)
        }
        return RegistryBuilderData(header, description, state.image.orEmpty(),
            RegistryBuilderData.Cta(primary.copy!!, primary.link!!, stageName), secondary)
    }
}

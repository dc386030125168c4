package unnamed

import android.content.Context
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.abtests.entity.toApiString
import com.fenvetix.analytics.snowplow.context.SnowplowContext

/**
 * The discover tab's page context for its tracking (DiscoverTabFragment's screen view and story
 * clicks): the discover page, the tab's layout variant from the remote config (its A/B test, as
 * the story clicks' content list names it) and the user's stage.
 */
class AppSpecificDimensionProvider(private val remoteConfig: BcRemoteConfig) {

    fun getProvider(context: Context, userStage: String): SnowplowContext =
        SnowplowHelper.buildSnowplowContext(
            context,
            "discover",
            "discover_tab_" + remoteConfig.getUiType().toApiString(),
            userStage,
            "discover",
            "",
            "",
            "",
        )
}

package unnamed

import android.content.Context
import com.fenvetix.abtests.entity.LoyaltyCharmType

/** Loyalty program helpers shared by the screens that show a loyalty charm. */
object LoyaltyUtils {

    /**
     * Records a tap on the loyalty charm of [charmType] as an element click on the page that
     * [metadata] describes (its element id, with the user's context and the page's widget context).
     */
    @JvmStatic
    fun trackCharmClick(context: Context, charmType: LoyaltyCharmType, metadata: LoyaltyTrackingMetadata) {
        SnowplowManager.trackEvent(
            context,
            "iglu:com.ehg-pp/element_click/jsonschema/1-0-0",
            "loyalty_charm",
            metadata.elementId,
            charmType.toString(),
            emptyList(),
            listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), AppUtils7.buildWidget(metadata, context))
        )
    }
}

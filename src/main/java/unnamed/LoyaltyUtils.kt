package unnamed

import android.content.Context
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.pregnancytracker.R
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
            listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), buildWidget(metadata, context))
        )
    }

    /** The widget context of the page that [snowplow] describes, sent with each loyalty event. */
    @JvmStatic
    fun buildWidget(snowplow: LoyaltyTrackingMetadata, context: Context): SnowplowContext {
        val stageId = snowplow.internalContentStageName
        // With a stage name all seven fields must be non-null, as each is asserted with !!;
        // without one the nullable values go to buildSnowplowContext.
        if (stageId.isNullOrEmpty()) {
            return PlatformContext(
                context,
                snowplow.internalSubSource,
                snowplow.internalTactic,
                snowplow.internalSection,
                snowplow.internalPageType,
                snowplow.internalPageId,
                snowplow.internalFormId,
                snowplow.internalFormPage,
                "",
                context.getResources().getBoolean(R.bool.is_light_mode)
            )
        } else {
            return PlatformContext(
                context,
                snowplow.internalSubSource!!,
                snowplow.internalTactic!!,
                snowplow.internalSection!!,
                snowplow.internalPageType!!,
                snowplow.internalPageId!!,
                snowplow.internalFormId!!,
                snowplow.internalFormPage!!,
                stageId,
                context.getResources().getBoolean(R.bool.is_light_mode)
            )
        }
    }
}

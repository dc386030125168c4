package unnamed

import android.content.Context
import com.fenvetix.analytics.snowplow.context.SnowplowContext

/**
 * The content context that the stage-based cards and dialogs (the home feed's bumpie promo, the
 * report-birth hard stop) send with their events: the content's phase (its stage description, e.g.
 * "Pregnancy") and its stage name (e.g. "preg12"), and the artifact when there is one. Empty values
 * are left out of the payload.
 */
object AdContextFactory {

    private const val SCHEMA_ID = "iglu:com.ehg-pp/context-content/jsonschema/1-0-0"

    /** [context] is the screen that builds it and is not sent. */
    @JvmStatic
    fun create(context: Context, contentPhase: String?, contentStage: String?, artifactId: String?): SnowplowContext =
        SnowplowContext(
            schemaId = SCHEMA_ID,
            requiredAttributes = emptyList(),
            payloadBuilder = {
                it.add("content_phase", contentPhase.orEmpty())
                it.add("content_stage_name", contentStage.orEmpty())
                it.add("content_id", artifactId.orEmpty())
            },
        )

    /** The same context under the name the bumpie promo's view tap uses. */
    @JvmStatic
    fun createAdContext(context: Context, contentPhase: String?, contentStage: String?, artifactId: String?): SnowplowContext =
        create(context, contentPhase, contentStage, artifactId)

    /** The content context of a screen with no content of its own: it carries no values, so none is sent. */
    @JvmStatic
    fun createDefault(): SnowplowContext? = null
}

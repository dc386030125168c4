package unnamed

import android.content.Context
import com.fenvetix.pregnancytracker.R

/**
 * The context-source entity of a screen without a stage: [PlatformContext]'s fields in the same
 * order (section, title, topic, page type, artifact id and the two sub fields), with no stage key
 * and the light-mode flag read from the resources.
 */
object PlatformContextFactory {

    @JvmStatic
    fun create(
        context: Context,
        section: String,
        title: String,
        topic: String,
        pageType: String,
        artifactId: String,
        subSection: String,
        subTopic: String,
    ): PlatformContext = PlatformContext(
        context, section, title, topic, pageType, artifactId, subSection, subTopic, "",
        context.resources.getBoolean(R.bool.is_light_mode)
    )
}

/** The context-source entity of the screen an event is sent from (see [PlatformContextFactory.create]). */
fun buildScreenContext(
    context: Context,
    section: String,
    title: String,
    topic: String,
    pageType: String,
    artifactId: String,
    subSection: String,
    subTopic: String,
): PlatformContext = PlatformContextFactory.create(context, section, title, topic, pageType, artifactId, subSection, subTopic)

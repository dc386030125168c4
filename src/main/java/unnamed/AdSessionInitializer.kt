/*
 * Builds the parts of an OM SDK measurement session for one holder, and caseId picks which part: 0
 * creates the AdSession, 1 creates the ImpressionConfig, and any other value creates the
 * MediaEvents for a video creative. Each case reads the creative type and state from the
 * AdSessionProvider and checks its preconditions. A failed check is reported through Errors or
 * App.checkNotNull, and the result is null if that error call returns. Case 0 expects the holder's
 * sessionConfiguration to hold an ImpressionConfig, the type case 1 returns. The last case needs
 * the holder's session to exist and not yet be started.
 */
package unnamed

import android.webkit.WebView
import com.fenvetix.pregnancytracker.R
import kotlin.jvm.internal.Lambda

class AdSessionInitializer(
    @JvmField val creativeType: CreativeType,
    @JvmField val holder: AdSessionProvider,
    @JvmField val caseId: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Fixes caseId to 0, so instances made this way build the AdSession.
     */
    constructor(holder: AdSessionProvider, creativeType: CreativeType) : this(
        creativeType = creativeType,
        holder = holder,
        caseId = 0
    )

    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                // A sessionConfiguration that is not an ImpressionConfig throws here.
                val config = holder.sessionConfiguration.value as ImpressionConfig
                val context: AdSessionContext
                val creativeContext = creativeType
                // HTML display ads are measured through the WebView in the renderer's view; every
                // other creative type gets the OM SDK script and the holder's verification scripts
                // with native markup.
                if (creativeContext == CreativeType.HTML_DISPLAY) {
                    val registry = OmSdkRegistry.partner
                    val view = holder.renderer.getView()!!.findViewById<WebView>(R.id.nimbus_web_view)!!
                    App.checkNotNull(registry, "Partner is null")
                    context =
                        AdSessionContext(registry, view, null, null, MarkupType.HTML)
                } else {
                    val registry = OmSdkRegistry.partner
                    val scriptContent = AdSessionProvider.omSdkScript.value
                    val partner = holder.verificationScripts
                    App.checkNotNull(registry, "Partner is null")
                    App.checkNotNull(scriptContent, "OM SDK JS script content is null")
                    context =
                        AdSessionContext(registry, null, scriptContent, partner, MarkupType.NATIVE)
                }
                if (!AppUtils.sdkState.isActivated) {
                    Errors.stateError("Method called before OM SDK activation")
                    null
                } else {
                    AdSession(config, context)
                }
            }
            1 -> {
                val kind = ImpressionType.ONE_PIXEL
                val owner = ImpressionOwner.NATIVE
                val mediaEventsOwner = holder.mediaEventsOwner
                App.checkNotNull(creativeType, "CreativeType is null")
                App.checkNotNull(kind, "ImpressionType is null")
                App.checkNotNull(owner, "Impression owner is null")
                if (owner == ImpressionOwner.NONE) {
                    Errors.argumentError("Impression owner is none")
                    null
                } else if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT || kind == ImpressionType.DEFINED_BY_JAVASCRIPT) {
                    Errors.argumentError("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript")
                    null
                } else {
                    ImpressionConfig(creativeType, kind, owner, mediaEventsOwner)
                }
            }
            else -> {
                if (creativeType == CreativeType.VIDEO) {
                    val session = holder.getAdSession()
                    val format = session.configuration
                    if (ImpressionOwner.NATIVE != format.impressionOwner) {
                        Errors.stateError("Cannot create MediaEvents for JavaScript AdSession")
                        return null
                    }
                    if (session.isStarted) {
                        Errors.stateError("AdSession is started")
                        return null
                    }
                    App.checkSessionState(session)
                    if (session.publisher.mediaEvents != null) {
                        Errors.stateError("MediaEvents already exists for AdSession")
                        null
                    } else {
                        // Storing the new MediaEvents on the publisher makes a second call for the
                        // same session hit the already-exists error.
                        MediaEvents(session).also { session.publisher.mediaEvents = it }
                    }
                } else {
                    null
                }
            }
        }
    }
}

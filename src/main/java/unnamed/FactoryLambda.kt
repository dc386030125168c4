/*
 * Returns a value chosen by the integer kind. Most kinds either hand back the receiver itself or
 * invoke another FactoryLambda held as the receiver, so nested instances resolve to whatever the
 * innermost one returns. A few kinds do real work: one creates the single measurement event object
 * for an ad session, one checks that a file produced for preferences has the preferences_pb
 * extension, and one assembles the MRAID host state of an ad view from its size, position,
 * visibility and orientation. A receiver of the wrong type for its kind fails at the cast.
 */
package unnamed

import android.graphics.Rect
import com.adsbynimbus.render.mraid.Host
import java.io.File

class FactoryLambda(val receiver: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (receiver as LazyValueProvider).invoke()
            1 -> receiver
            // A delegating kind simply calls the nested FactoryLambda, so a kind 2 instance
            // wrapping a kind 1 instance returns that inner instance's receiver.
            2 -> (receiver as FactoryLambda).invoke()
            3 -> receiver
            4 -> (receiver as FactoryLambda).invoke()
            5 -> receiver
            6 -> (receiver as FactoryLambda).invoke()
            7 -> receiver
            8 -> (receiver as FactoryLambda).invoke()
            9 -> {
                (receiver as PendingAction).perform()
                Unit
            }
            10 -> receiver
            11 -> (receiver as FactoryLambda).invoke()
            12 -> {
                val session = (receiver as AdSessionProvider).currentSession()
                // Each session gets at most one event object. The first call verifies the session,
                // creates the events and stores them on the state publisher; a later call finds
                // them already set, reports an illegal state and returns null.
                if (session.statePublisher.adEvents == null) {
                    SessionChecks.verify(session)
                    val adEvents = MeasurementEvents(session)
                    session.statePublisher.adEvents = adEvents
                    adEvents
                } else {
                    Failures.illegalState("AdEvents already exists for AdSession")
                    null
                }
            }
            13 -> {
                val file = (receiver as FileProducer).invoke() as File
                val name = file.name
                // The extension is the text after the last dot: "settings.preferences_pb" gives
                // "preferences_pb" and is returned as an absolute file, while a name without a dot
                // gives an empty extension and is rejected.
                val index = name.lastIndexOf('.')
                val extension = if (index == -1) "" else name.substring(index + 1, name.length)
                if (extension == "preferences_pb") {
                    file.absoluteFile
                } else {
                    MessageFailures.illegalStateWith(
                        file,
                        "File extension for file: ",
                        " does not match required extension for Preferences file: preferences_pb"
                    )
                    null
                }
            }
            14 -> receiver
            15 -> (receiver as FactoryLambda).invoke()
            16 -> {
                val controller = receiver as MraidController
                val ad = controller.ad
                val view = controller.view
                // Placement is "interstitial" only when the ad reports it; the expand properties
                // later reuse this choice through a string comparison.
                val placementType = if (ad.isInterstitial()) {
                    "interstitial"
                } else {
                    "inline"
                }
                val displayMetrics = view.resources.displayMetrics
                // Maximum size is the root view's pixel size converted to dp, while the position
                // below uses the ad view's own size and its left and top offsets within its
                // parent.
                val maxWidth = DisplayUnits.toDp(displayMetrics, view.rootView.width)
                val maxHeight = DisplayUnits.toDp(displayMetrics, view.rootView.height)
                val maxSize = MraidSize(maxWidth, maxHeight)
                val viewMetrics = view.resources.displayMetrics
                val width = DisplayUnits.toDp(viewMetrics, view.width)
                val height = DisplayUnits.toDp(viewMetrics, view.height)
                val left = DisplayUnits.toDp(viewMetrics, view.left)
                val top = DisplayUnits.toDp(viewMetrics, view.top)
                val position = MraidPosition(width, height, left, top)
                val isViewable = view.isExposed && view.getGlobalVisibleRect(Rect())
                val context = view.context
                // Configuration orientation 2 is landscape; every other value, including
                // undefined, is reported as portrait.
                val orientationName = if (context.resources.configuration.orientation == 2) "landscape" else "portrait"
                val orientation = MraidOrientation(orientationName)
                val screenMetrics = view.resources.displayMetrics
                val screenWidth = DisplayUnits.toDp(screenMetrics, screenMetrics.widthPixels)
                val screenHeight = DisplayUnits.toDp(screenMetrics, screenMetrics.heightPixels)
                val screenSize = MraidSize(screenWidth, screenHeight)
                val isInterstitial = placementType == "interstitial"
                val expandProperties = ExpandProperties(maxWidth, maxHeight, isInterstitial)
                val supports = MapUtils.mapOfPair(Pair("inlineVideo", true))
                // The same position object is passed twice, the state starts as "loading", and
                // only inline video is declared supported.
                Host(
                    orientation,
                    position,
                    isViewable,
                    placementType,
                    maxSize,
                    screenSize,
                    null,
                    null,
                    position,
                    "loading",
                    expandProperties,
                    supports,
                    "3.0"
                )
            }
            17 -> receiver
            18 -> (receiver as FactoryLambda).invoke()
            19 -> receiver
            20 -> (receiver as FactoryLambda).invoke()
            21 -> receiver
            22 -> (receiver as FactoryLambda).invoke()
            23 -> receiver
            24 -> (receiver as FactoryLambda).invoke()
            25 -> receiver
            26 -> (receiver as FactoryLambda).invoke()
            27 -> (receiver as com.onetrust.otpublishers.headless.UI.fragment.l).h
            28 -> (receiver as com.onetrust.otpublishers.headless.UI.fragment.x).h
            else -> (receiver as com.onetrust.otpublishers.headless.UI.fragment.g0).h
        }
    }
}

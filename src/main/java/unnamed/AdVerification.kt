/*
 * Holds one ad verification entry: script resources, tracking events, vendor and a parameter
 * string.
 */
package unnamed

import java.util.ArrayList

data class AdVerification(
    val javascriptResource: ArrayList<JavaScriptResource?>,
    val trackingEvents: TrackingEvents?,
    val vendor: String?,
    val verificationParameters: String?
) {
}

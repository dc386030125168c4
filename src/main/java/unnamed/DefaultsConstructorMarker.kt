/*
 * Internal class whose constructor takes a nullable DefaultConstructorMarker and keeps nothing.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

internal class DefaultsConstructorMarker(marker: DefaultConstructorMarker?)

/*
 * Holds a reusable property reference to Version's minor value.
 */
package unnamed

object MinorPropertyReference {
    val MINOR_PROPERTY = Version::minor
}

/*
 * A property reference to Version.major, callable as a getter.
 */
package unnamed

val MAJOR = Version::major

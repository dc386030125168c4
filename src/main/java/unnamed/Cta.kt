/*
 * Holds a call to action's copy text, link and state name.
 */
package unnamed

data class Cta(val copy: String, val link: String, val stateName: String)

/*
 * Wraps a mutable list of CreativesInner entries with data-class equality.
 */
package unnamed

data class Creatives(val creatives: ArrayList<CreativesInner>)

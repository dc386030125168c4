/*
 * An id, text and section list, typed as a LegacyCacheContract.
 */
package unnamed

data class Expandable(val id: String, val text: String, val items: ArrayList<Section>) :
    LegacyCacheContract

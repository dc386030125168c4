/*
 * An update event holding an optional weight source and a set of Bumpy2 entries, logged compactly.
 */
package unnamed

data class BumpiesUpdate(
        val weight: FilterSource?,
        val dataSet: Set<Bumpy2>
) : CalendarEvent2 {
        override fun toString(): String {
                val ba = StringBuilder()
                ba.append("BumpiesUpdate(")
                // Example: week 12 with three entries prints BumpiesUpdate(bw=12,ds=3); a null
                // weight prints bw=null.
                ba.append("bw=${weight?.week},")
                ba.append("ds=${dataSet.size}")
                ba.append(')')
                return ba.toString()
        }
}

/*
 * A StagesUpdate carrying ShareData, compared and hashed by that data alone. toString prints the
 * key of csd null-safely, followed by the pl, iu and del values.
 */
package unnamed

class StagesDataUpdate(val data: ShareData) : StagesUpdate {

    override fun equals(other: Any?): Boolean {
        return this === other || other is StagesDataUpdate && data == other.data
    }

	override fun hashCode(): Int {
		return data.hashCode()
	}

	override fun toString(): String {
        return buildString {
            append("StagesDataUpdate(")
            append("csd=").append(data.csd?.key).append(',')
            append("pl=").append(data.pl).append(',')
            append("iu=").append(data.iu).append(',')
            append("del=").append(data.del)
            append(')')
        }
	}
}

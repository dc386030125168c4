/*
 * Holds three optional name parts as a DataModel and overrides the generated toString.
 */
package unnamed

data class PersonNameDataFragment(
    val expertise: String?, val namePrefix: String?, val nameSuffix: String?,
) : DataModel {

    /**
     * Null fields print as the text null, for example PersonNameDataFragment(expertise=null,
     * namePrefix=Dr, nameSuffix=null).
     */
    override fun toString(): String = buildString {
        append("PersonNameDataFragment(expertise=")
        append(expertise)
        append(", namePrefix=")
        append(namePrefix)
        append(", nameSuffix=")
        append(nameSuffix)
        append(')')
    }
}

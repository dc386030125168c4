/*
 * BabyNamesState holding an optional ReactToBabynames; toString labels it Data.
 */
package unnamed

data class ReactToBabynamesData(@JvmField val reactToBabynames: ReactToBabynames?) : BabyNamesState {

    override fun toString(): String {
        return "Data(reactToBabynames=$reactToBabynames)"
    }
}

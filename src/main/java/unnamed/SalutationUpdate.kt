/*
 * Content update carrying a Salutation; toString leaves the salutation value out.
 */
package unnamed

data class SalutationUpdate(val salutation: Salutation) : ContentUpdate {
    override fun toString(): String = "SalutationUpdate()"
}

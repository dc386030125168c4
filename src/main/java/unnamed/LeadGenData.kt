/*
 * A BabyNamesState that holds a list of lead generation offers.
 */
package unnamed

internal data class LeadGenData(
	val leadGenOffer: ArrayList<*>,
) : BabyNamesState {

	override fun toString(): String {
		// Printed as Data, not LeadGenData.
		return "Data(leadGenOffer=$leadGenOffer)"
	}
}

/*
 * Holds a person's first and last name together with an Address2. Equality and hashing cover all
 * three fields in declaration order.
 */
package unnamed

class ContactInfo3(
	val firstName: String,
	val lastName: String,
	val address: Address2
) {



	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ContactInfo3) return false

		if (firstName != other.firstName) return false
		if (lastName != other.lastName) return false
		if (address != other.address) return false

		return true
	}

	override fun hashCode(): Int {
		var result = firstName.hashCode()
		result = 31 * result + lastName.hashCode()
		result = 31 * result + address.hashCode()
		return result
	}

	override fun toString(): String {
		// The printed label is ContactInfo, not the class name ContactInfo3.
		return "ContactInfo(firstName=$firstName, lastName=$lastName, address=$address)"
	}
}

/*
 * The PostcodeState that carries a resolved postcode's address data; two instances are equal, and
 * hash alike, exactly when their addressData lists are equal.
 */
package unnamed

class PostcodeResolved(val addressData: List<Any?>) : PostcodeState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostcodeResolved) return false

        if (addressData != other.addressData) return false

        return true
    }

    override fun hashCode(): Int {
        return addressData.hashCode()
    }

    override fun toString(): String {
        return "PostcodeResolved(addressData=$addressData)"
    }
}

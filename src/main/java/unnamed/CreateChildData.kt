/*
 * Pairs a type name string with a BabyInfoFragment, using value equality and hashing over both
 * fields.
 */
package unnamed

class CreateChildData(val typename: String, val babyInfoFragment: BabyInfoFragment)  {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CreateChildData) return false

        return typename == o.typename &&
                babyInfoFragment == o.babyInfoFragment
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + babyInfoFragment.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed label is CreateChild with a __typename field, not the class name.
        return "CreateChild(__typename=$typename, babyInfoFragment=$babyInfoFragment)"
    }
}

package unnamed

/** The baby-names gender filter used while none is stored. */
object GenderDefaults {

    /** Both: boys' and girls' names, that is, no gender filter on the names query. */
    @JvmStatic
    fun defaultGender(): Gender2 = Gender2.Both
}

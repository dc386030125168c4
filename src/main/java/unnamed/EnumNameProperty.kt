package unnamed

/** An enum preference's stored value: the constant's name. */
object EnumNameProperty : (Enum<*>) -> String {
    override fun invoke(value: Enum<*>): String = value.name
}

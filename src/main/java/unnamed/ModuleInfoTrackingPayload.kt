/*
 * Card row element naming a module; always affects content equality; hash is name hash times 31
 * plus true's hash.
 */
package unnamed

data class ModuleInfoTrackingPayload(val moduleName: String) : CardRowElement {
    override val affectingContentEquality = true

    override fun hashCode(): Int = moduleName.hashCode() * 31 + true.hashCode()

    override fun toString(): String =
        "ModuleInfoTrackingPayload(moduleName=$moduleName, affectingContentEquality=true)"
}

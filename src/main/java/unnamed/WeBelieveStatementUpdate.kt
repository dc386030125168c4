package unnamed

public data class WeBelieveStatementUpdate(
    val statement: WeBelieveStatement
) : ContentUpdate {
    override fun toString(): String = "WeBelieveStatementUpdate()"
}

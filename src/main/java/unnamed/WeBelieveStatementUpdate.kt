/*
 * A content update carrying one WeBelieveStatement; its string form leaves the statement out.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.home.model.WeBelieveStatement

public data class WeBelieveStatementUpdate(
    val statement: WeBelieveStatement
) : ContentUpdate {
    override fun toString(): String = "WeBelieveStatementUpdate()"
}

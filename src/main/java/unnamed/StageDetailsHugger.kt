/*
 * Holds an optional celebratory message and hugger, plus daily huggers keyed by nullable strings;
 * toString labels it StageDetailsHeaderHugger.
 */
package unnamed

data class StageDetailsHugger(
    val celebratoryMessage: String?,
    val celebratoryHugger: StageDetailsHeaderHuggerJson.HuggerJson?,
    val dailyHuggers: Map<String?, StageDetailsHeaderHuggerJson.HuggerJson?>
) {
    override fun toString(): String {
        return "StageDetailsHeaderHugger(celebratoryMessage=$celebratoryMessage, " +
            "celebratoryHugger=$celebratoryHugger, dailyHuggers=$dailyHuggers)"
    }
}

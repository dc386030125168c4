/*
 * Describes a stage-day lookup from a birth date and a reference day, with optional phase and
 * stageMappingId.
 */
package unnamed

/**
 * todayDate defaults to the clock at construction, so two otherwise default queries built at
 * different moments are unequal; offset defaults to 0 and numOfOverdueStageDay to 14.
 */
data class StageDayQuery(
        val birthDate : Long,
        val todayDate : Long = System.currentTimeMillis(),
        val phase: String? = null,
        val stageMappingId: String? = null,
        val offset: Int = 0,
        val numOfOverdueStageDay: Int = 14
) {
    override fun toString(): String {
        return StringBuilder()
                .append("StageDayQuery(")
                .append("birthDate=").append(birthDate)
                .append(", todayDate=").append(todayDate)
                .append(", phase=").append(phase)
                .append(", stageMappingId=").append(stageMappingId)
                .append(", offset=").append(offset)
                .append(", numOfOverdueStageDay=").append(numOfOverdueStageDay)
                .append(")").toString()
    }
}

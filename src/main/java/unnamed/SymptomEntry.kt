/*
 * Symptom record of id, stage name and content, printed as Entry.
 */
package unnamed

data class SymptomEntry(
    val symptomId: String,
    val stageName: String,
    val content: SymptomContent
) {
    override fun toString(): String =
        "Entry(symptomId=" + symptomId + ", stageName=" + stageName + ", content=" + content + ")"
}

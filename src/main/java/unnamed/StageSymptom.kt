/*
 * Content item grouping an optional symptom item, a header and content entries.
 */
package unnamed

data class StageSymptom(
    val symptomItem: SymptomItem2?,
    val header: ContentItem2.Header,
    val content: ArrayList<ContentItem2.Content>
) : ContentItem2

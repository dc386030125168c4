/*
 * Describes one symptom row in a list. Its item id joins category and symptom id, and content
 * counts as unchanged when symptom and category are equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class ArticleLogSymptomItem(
    val symptom: SymptomItem2,
    val category: String?,
    list: List<QuestionItem?>,
) : ListItem5(list) {

    /**
     * A null category still gives a key, with "null" before the colon.
     */
    private val key = category + ":" + symptom.id

    override fun isSameContent(other: ListItem5): Boolean {
        if (other !is ArticleLogSymptomItem) return false

        return symptom == other.symptom
                && category == other.category
    }

    override val itemId: Any get() = key

    override val layoutRes: Int get() = R.layout.view_holder_article_log_symptom
}

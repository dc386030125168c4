/*
 * Orders objects by a field chosen with an integer kind, mostly a story's sort order or
 * completion, otherwise a day, week, date, count, birth time or view position. Each kind casts
 * both arguments to one type.
 */
package unnamed

import android.view.View

class SortComparator(private val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        // A kind with no branch throws IllegalArgumentException on the first compare, and
        // arguments of another type than the kind expects throw ClassCastException.
        return when (kind) {
            // compareValues puts a null value before any non-null one.
            0 -> compareValues(((a as Story)).sortOrder, (b as Story).sortOrder)
            1 -> compareValues(((a as Story)).isCompleted, (b as Story).isCompleted)
            2 -> compareValues(((a as StoryHistory)).selectedDate, (b as StoryHistory).selectedDate)
            3 -> compareValues(((a as Story)).sortOrder, (b as Story).sortOrder)
            4 -> compareValues(((a as Story)).isCompleted, (b as Story).isCompleted)
            5 -> compareValues(((a as Story)).isCompleted, (b as Story).isCompleted)
            6 -> compareValues(((a as Story)).sortOrder, (b as Story).sortOrder)
            7 -> compareValues(((a as Story)).sortOrder, (b as Story).sortOrder)
            8 -> compareValues(((a as Story)).sortOrder, (b as Story).sortOrder)
            9 -> compareValues(((a as Story)).isCompleted, (b as Story).isCompleted)
            10 -> compareValues(((a as Story)).isCompleted, (b as Story).isCompleted)
            11 -> compareValues(((a as Story)).sortOrder, (b as Story).sortOrder)
            12 -> compareValues(((a as StageDay)).dayNumber, (b as StageDay).dayNumber)
            13 -> compareValues(((a as SymptomItem2)).order, (b as SymptomItem2).order)
            // The arguments are swapped, so registries with more listeners come first: sizes 5 and
            // 2 put the 5 ahead.
            14 -> compareValues(((b as ListenerRegistry)).listeners.size, (a as ListenerRegistry).listeners.size)
            18 -> compareValues(((a as Bumpie2)).week, (b as Bumpie2).week)
            19 -> {
                // This is a raw difference of top offsets: tops 10 and 30 give -20, so the higher
                // view sorts first.
                val top: Int = ((a as View)).top
                val top2: Int = (b as View).top
                top - top2
            }
            20 -> compareValues(((a as ToolsArticle)).sortOrder, (b as ToolsArticle).sortOrder)
            21 -> compareValues(((a as Content2)).sortOrder, (b as Content2).sortOrder)
            // The arguments are swapped, giving the newest birthdate first.
            24 -> compareValues(((b as UserChild)).birthdateTimestamp, (a as UserChild).birthdateTimestamp)
            26 -> {
                val count: Int = ((a as AnimationState)).count
                val count2: Int = (b as AnimationState).count
                count - count2
            }
            // Kinds 15-17, 22, 23, 25, 27 and the version order are DetachedSortComparator's.
            else -> throw IllegalArgumentException("SortComparator kind $kind")
        }
    }
}

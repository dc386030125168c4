/*
 * Holds one named page of sections, hashing in a constant visibility flag, with a static helper
 * that swaps only the section list.
 */
package unnamed

data class SectionListData(val name: String, val currentPage: Int, val sections: List<*>) {

    override fun hashCode(): Int {
        // isVisible is always true but still takes part in the hash
        val result = ((Integer.hashCode(currentPage) * 31 + true.hashCode()) * 31 + name.hashCode()) * 31
        // Every field the generated equals compares feeds this hash, so equal instances still hash
        // alike.
        return sections.hashCode() + result
    }

    override fun toString(): String {
        return "SectionListData(currentPage=$currentPage, isVisible=true, name=$name, sections=$sections)"
    }

    companion object {
        @JvmStatic
        fun withSections(data: SectionListData, sections: ArrayList<*>): SectionListData {
            // The copy keeps name and currentPage and takes the new list.
            return data.copy(sections = sections)
        }
    }
}

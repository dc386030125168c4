package model

/**
 * The rows of the loyalty program's FAQ, in the order the FAQ screen lists them: a section title,
 * then the section's questions, each with its answer texts and, where it has one, an opt-out link.
 */
sealed class FaqContent {

    /** A section heading. */
    data class FaqTitle(val title: String) : FaqContent()

    /** One part of a question's body. */
    sealed class FaqItem {

        /** A paragraph of the answer (may hold simple HTML such as <b>). */
        data class FaqText(val text: String) : FaqItem()

        /** A link that leaves the program, titled [title]. */
        data class FaqOptOut(val type: FaqLinkType, val title: String) : FaqItem()
    }

    /** A question with its answer parts. */
    sealed class FaqSection : FaqContent() {
        abstract val items: List<FaqItem>

        /** A question that can be expanded and collapsed by its [id]; [title] is the question. */
        data class FaqSectionWithId(
            val id: String,
            val title: String,
            override val items: List<FaqItem>,
        ) : FaqSection()

        /** Parts shown as they are, without a question to expand. */
        data class FaqSectionWithoutId(override val items: List<FaqItem>) : FaqSection()
    }

    /** What a link in the FAQ does. */
    enum class FaqLinkType {
        OptOut,
    }
}

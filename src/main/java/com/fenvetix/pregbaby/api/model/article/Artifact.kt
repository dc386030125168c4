/*
 * Models content as a sealed choice of plain article or slideshow, each with an id, URL and
 * ArtifactContent. A slideshow adds a type and slides, and each slide holds retailer entries, text
 * and image parts, plus heads-ups, reviews and specs.
 */
package com.fenvetix.pregbaby.api.model.article

import com.fenvetix.pregbaby.ui.article.ArticleElement

sealed interface Artifact {

    val id: Long
    val url: String

    val content: ArtifactContent

    data class Article(
        override val id: Long,
        override val url: String,

        override val content: ArtifactContent,
    ) : Artifact

    data class SlideShow(
        override val id: Long,
        override val url: String,
        val type: Type,
        val slides: List<Slide>,

        override val content: ArtifactContent,
    ) : Artifact {
        /**
         * Type classifies the whole slideshow and SlideType classifies each slide; both have the
         * same two values.
         */
        enum class Type {
            Standard,
            ProductRoundup,
        }

        data class Slide(
            val id: Long,
            val type: SlideType,
            val order: Int,
            val category: ArticleElement.Text?,
            val headline: ArticleElement.Text?,
            val image: ArticleElement.Image?,
            val retailers: List<Retailer>,
            val content: List<ArticleElement>,
            val headsUps: List<CharSequence>,
            val reviews: List<CharSequence>,
            val specs: List<CharSequence>,
        )

        data class Retailer(
            val order: Int,
            val name: String,
            val logoUrl: String?,
            val price: String?,
            val productLink: String,
            val registryLink: String?,
            val retailerProductUrl: String?,
        )

        enum class SlideType {
            Standard,
            ProductRoundup,
        }
    }

    companion object {
        /**
         * Negative sentinel for a timestamp that is not valid.
         */
        const val INVALID_TIMESTAMP: Long = -1
    }
}

@file:JvmName("ArtifactKt")

package com.fenvetix.pregbaby.api.model.article

import com.fenvetix.pregbaby.ui.article.ArticleElement

/**
 * The when has no else branch, so adding a new Artifact subtype breaks compilation here until the
 * subtype is given a name.
 */
fun Artifact.getTypeName(): String {
    return when(this) {
        is Artifact.Article -> "standard"
        is Artifact.SlideShow -> "slideShow"
    }
}

fun Artifact.hasHeroImage() = content.heroImage != null

// True when the body holds at least one element that counts as content.
fun Artifact.hasBodyContent(): Boolean {
    fun ArticleElement.hasElement(): Boolean {
        return when (this) {
            // Check for any possible content children in list.
            is ArticleElement.Group -> items.any { it.hasElement() }
            // Exclusion from content
            is ArticleElement.Spinner -> false
            is ArticleElement.Divider -> false
            is ArticleElement.Spacer -> false
            is ArticleElement.Ad -> false
            // Matched by equality rather than by type, because Empty is used as a single value.
            ArticleElement.Empty -> false
            // All other items are part of the content
            else -> true
        }
    }

    // Returns false for an empty body, or for one holding only spinners, dividers, spacers, ads,
    // Empty, or groups of these.
    return content.body.any { it.hasElement() }
}

/**
 * Takes the first targeting value. Null when the key is absent or its list is empty.
 */
val Artifact.subtopic get() = content.adsMetadata.targeting["subtopic"]?.firstOrNull()
val Artifact.topic get() = content.adsMetadata.targeting["topic"]?.firstOrNull()

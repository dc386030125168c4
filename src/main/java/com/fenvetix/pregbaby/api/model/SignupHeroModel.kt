/*
 * Holds a week's baby size text, fruit image URL and alt text.
 */
package com.fenvetix.pregbaby.api.model

data class SignupHeroModel(
        val week: Int,
        val babySizeText: String,
        var fruitImageUrl: String?,
        var altText: String)

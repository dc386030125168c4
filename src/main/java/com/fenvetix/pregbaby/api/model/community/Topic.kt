/*
 * A titled topic link whose image is given as a resource id.
 */
package com.fenvetix.pregbaby.api.model.community

data class Topic(
    val title: String,
    val url: String,
    val imageResId: Int,
)

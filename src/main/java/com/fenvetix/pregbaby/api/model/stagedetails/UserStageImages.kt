/*
 * Groups a stage's name with its baby, body and size image links, and each size image carries its
 * theme.
 */
package com.fenvetix.pregbaby.api.model.stagedetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class UserStageImages(
    val stageName: String,
    val babyImage: String,
    val bodyImage: String,
    val sizeImages: List<SizeImage>
) {
    @Parcelize
    data class SizeImage(
        val url: String,
        val imageText: String,
        val themeId: String,
        val themeName: String,
        val isDefaultTheme: Boolean
    ) : Parcelable
}

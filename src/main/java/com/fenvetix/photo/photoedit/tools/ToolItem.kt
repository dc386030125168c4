package com.fenvetix.photo.photoedit.tools

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One entry of [EditingToolsAdapter]: the tool's title, its icon and the tool it selects.
 */
data class ToolItem(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    val type: ToolType
)

/*
 * Names the editing tools that EditingToolsAdapter maps to titles and icons.
 */
package com.fenvetix.photo.photoedit.tools

enum class ToolType {
    Stickers,
    Emojis,
    Filter,
    Text,
    Brush,
    Eraser
}

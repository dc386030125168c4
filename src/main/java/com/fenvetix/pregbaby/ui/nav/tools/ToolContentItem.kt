/*
 * Holds one line of tool text and whether it is shown with a bullet.
 */
package com.fenvetix.pregbaby.ui.nav.tools

data class ToolContentItem(val text: String, val hasBullet: Boolean)

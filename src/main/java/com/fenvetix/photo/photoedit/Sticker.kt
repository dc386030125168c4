/*
 * Sticker with a non-null url and label, handed to the adapter and click listener.
 */
package com.fenvetix.photo.photoedit

data class Sticker(val url: String, val label: String)

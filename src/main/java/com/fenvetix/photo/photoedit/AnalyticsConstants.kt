/*
 * Holds fixed string labels for analytics: a page name, photo source and photo type values, week
 * and month labels, capture sources, editing tool names and a cancel value.
 */
package com.fenvetix.photo.photoedit

object AnalyticsConstants {
  //  PAGE TYPES
  const val PAGE_EDIT_PHOTO = "Edit Photo"

  const val PHOTO_SOURCE_CHOOSER = "Photo source chooser"
  /**
   * Values for the photo source chooser, telling an uploaded picture from a captured one.
   */
  const val VALUE_PHOTO_UPLOADED = "Uploaded"
  const val VALUE_PHOTO_TAKEN = "Captured"
  const val BUMPIE_WEEK  = "Week"
  const val MEMORIES_MONTH  = "Baby Month"

  //  PHOTO TYPE
  const val PHOTO_TYPE_MEMORY = "Memories"
  const val PHOTO_TYPE_BUMPIE = "Bumpie"

  const val CAMERA = "Camera"
  const val GALLERY = "Gallery"




  /**
   * Names for each editing tool.
   */
  const val EDIT_OPTION_BRUSH = "Brush"
  const val EDIT_OPTION_EMOJI = "Emoji"
  const val EDIT_OPTION_STICKER = "Sticker"
  const val EDIT_OPTION_ERASER = "Eraser"
  const val EDIT_OPTION_TEXT = "Text"
  const val EDIT_OPTION_FILTER = "Filter"
  const val Cancel = "Cancel"



}

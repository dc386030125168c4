/*
 * Holds the Bundle and Intent extra keys shared by the photo chooser and the editor, plus names
 * for the Tools area and its Memories and Bumpie entries. PhotoChooserFragment reads most of these
 * keys from its arguments and forwards them to PhotoEditActivity.
 */
package com.fenvetix.photo

object PhotoEditorConstants {
    const val APP_AREA_TOOLS = "Tools"
    const val TOOL_MEMORIES = "Memories"
    const val TOOL_BUMPIE = "Bumpie"

    const val EXTRA_BUMPIE_MEMORY_MILESTONE = "Extra.milestone"
    const val EXTRA_LOCAL_FILE_PATH = "Extra.local_path"
    const val EXTRA_EXTERNAL_FILE_PATH = "Extra.external_path"
    const val EXTRA_SHOW_CAMERA_DIRECTLY = "Extra.show_camera"
    const val EXTRA_SHOW_GALLERY_DIRECTLY = "Extra.show_gallery"
    const val EXTRA_CAMERA_INTENT_TEMP_FILE_PATH = "Extra.temp_path_camera"
    const val EXTRA_GALLERY_INTENT_TEMP_FILE_PATH = "Extra.temp_path_gallery"
    const val EXTRA_IS_BUMPIE_FLOW = "Extra.is_bumpie_flow"
}

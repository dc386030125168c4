/*
 * A list entry for a media file, identified by the file's id. isSameItem requires another
 * MediaFileImageItem wrapping an equal file.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class MediaFileImageItem(val mediaFile: MediaFile) : ListItem5(null) {

    override val itemId: Any? = mediaFile.id

    override val layoutRes: Int
        get() = R.layout.view_holder_media_file_image

    override fun isSameItem(item: ListItem5): Boolean {
        return item is MediaFileImageItem && mediaFile == item.mediaFile
    }

}

/*
 * Story item for a video, carrying the shared story fields plus its video id, platform and
 * optional ReadMore, with structural equality and Parcelable support. writeToParcel flattens every
 * field in a fixed order, and CREATOR is the Parcelable factory used to read instances back.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.fenvetix.pregbaby.api.model.VideoPlatform

public class Video(
  override val id: String,
  override val sortOrder: Int,
  override val thumbnail: ImageContent,
  override val title: String,
  override val stages: List<String>,
  override val categories: List<Category2>,
  override val rotationWeeks: List<Int>,
  override val isCompleted: Boolean,
  override val placement: StoriesSource,
  public val videoId: String,
  public val videoPlatform: VideoPlatform,
  public val readMore: ReadMore?
) : Story {
  /**
   * 0 means the parcel carries no file descriptors.
   */
  override fun describeContents(): Int = 0

  /**
   * The reading side must consume values in exactly this order and with these types; inserting or
   * reordering a write shifts every later read.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeInt(sortOrder)
    thumbnail.writeToParcel(dest, flags)
    dest.writeString(title)
    dest.writeStringList(stages)
    // Lists are written as their size followed by each element
    dest.writeInt(categories.size)
    for (category in categories) category.writeToParcel(dest, flags)
    dest.writeInt(rotationWeeks.size)
    for (week in rotationWeeks) dest.writeInt(week)
    // Booleans go out as 1 or 0.
    dest.writeInt(if (isCompleted) 1 else 0)
    // Enums are written by constant name, so reading them back needs a matching constant of that
    // name.
    dest.writeString(placement.name)
    dest.writeString(videoId)
    dest.writeString(videoPlatform.name)

    // A 0 or 1 flag precedes readMore so the reader knows whether a ReadMore follows; e.g. null
    // writes just 0.
    if (readMore == null) dest.writeInt(0) else {
      dest.writeInt(1)
      readMore.writeToParcel(dest, flags)
    }
  }

  override fun toString(): String =
      "Video(id=$id, sortOrder=$sortOrder, thumbnail=$thumbnail, title=$title, stages=$stages, categories=$categories, " +
          "rotationWeeks=$rotationWeeks, isCompleted=$isCompleted, placement=$placement, videoId=$videoId, videoPlatform=$videoPlatform, " +
          "readMore=$readMore)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Video) return false
    return id == other.id
        && sortOrder == other.sortOrder
        && thumbnail == other.thumbnail
        && title == other.title
        && stages == other.stages
        && categories == other.categories
        && rotationWeeks == other.rotationWeeks
        && isCompleted == other.isCompleted
        && placement == other.placement
        && videoId == other.videoId
        && videoPlatform == other.videoPlatform
        && readMore == other.readMore
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    // sortOrder enters as its raw value, since an Int's hash equals itself.
    result = 31 * result + sortOrder
    result = 31 * result + thumbnail.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + stages.hashCode()
    result = 31 * result + categories.hashCode()
    result = 31 * result + rotationWeeks.hashCode()
    result = 31 * result + isCompleted.hashCode()
    result = 31 * result + placement.hashCode()
    result = 31 * result + videoId.hashCode()
    result = 31 * result + videoPlatform.hashCode()
    result = 31 * result + (readMore?.hashCode() ?: 0)
    return result
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<Video> = ParcelCreator(22) as Parcelable.Creator<Video>
  }
}

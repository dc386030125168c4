/*
 * Video record with id, platform, optional preview URL, duration and track, caption and source
 * lists; toString labels it Video.
 */
package unnamed

data class Video3(
   val id: String,
   val platform: StoryType,
   val previewUrl: String?,
   val duration: Long,
   val tracks: List<Any?>,
   val captions: List<Any?>,
   val sources: List<Any?>
) {
   override fun toString(): String {
      return "Video(id=$id, platform=$platform, previewUrl=$previewUrl, duration=$duration, tracks=$tracks" +
         ", captions=$captions, sources=$sources)"
   }
}

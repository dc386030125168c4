/*
 * Zero-argument function with two behaviours chosen by variant. Variant 0 builds a MediaItemInfo
 * for the runner's media id, pointing at the URL of the first media file if there is one. Any
 * other variant collects the linear media files of the inline ad's creatives and sorts them with a
 * DistanceComparator built against the runner's origin.
 */
package unnamed

import android.net.Uri
import com.google.common.collect.ImmutableList
import java.util.Collections

class MediaItemLambda(private val source: ActionRunner, private val variant: Int) : () -> Any {
	override fun invoke(): Any {
		if (variant == 0) {
			val adsConfigBuilder = LocalConfigurationBuilder()
			val drmConfigurationBuilder = SavedStateController()
			val streamKeys = Collections.EMPTY_LIST
			val subtitleConfigurationList = ImmutableList.of<Any>()
			val liveConfigurationBuilder = SubtitleConfigBuilder()
			val mediaMetadata = MediaItemDefaults.EMPTY

			val mediaItemDataUrl =
				source.mediaFiles.value.firstOrNull()?.url?.let { url -> Uri.parse(url) }
			val mediaItemDataId = source.mediaId
			AppUtils4.checkState(drmConfigurationBuilder.attachCallback == null || drmConfigurationBuilder.owner != null)
			// If there is no media file URL, localConfiguration stays null. A DrmConfig is
			// attached only when the DRM builder has an owner.
			val localConfiguration = mediaItemDataUrl?.let { uri ->
				UriConfiguration(uri, null,
					drmConfigurationBuilder.owner?.let { DrmConfig(drmConfigurationBuilder) },
					null, streamKeys,
					null, subtitleConfigurationList, null, -9223372036854775807L)
			}
			return MediaItemInfo(mediaItemDataId, AdsConfig(adsConfigBuilder), localConfiguration,
				LiveConfig(liveConfigurationBuilder), MediaMetadataSpec.EMPTY, mediaMetadata)
		} else {
			// Only creatives that carry linear media files contribute to the sorted result
			return (source.response.ad?.inline?.creativeSet?.creatives
				?.filter { !it.getLinearMediaFiles().isNullOrEmpty() }
				?: emptyList())
				.flatMap { it.getLinearMediaFiles() ?: emptyList() }
				.sortedWith(
					DistanceComparator(
						DetachedSortComparator(25),
						source.origin))
		}
	}
}

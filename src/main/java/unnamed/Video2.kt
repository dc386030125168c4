/*
 * Block node naming a video by its id and the platform hosting it.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.VideoPlatform

data class Video2(val videoId: String, val platform: VideoPlatform) : BlockNode()

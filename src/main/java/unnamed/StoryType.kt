package unnamed

import com.fenvetix.pregbaby.api.model.VideoPlatform

/** The platform that plays a video (JW Player), under the name the video callers give it. */
typealias StoryType = VideoPlatform

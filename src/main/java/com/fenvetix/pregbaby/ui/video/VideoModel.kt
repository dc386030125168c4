/*
 * Mutable holder for a video's playable sources, caption tracks and lookup fields.
 */
package com.fenvetix.pregbaby.ui.video

class VideoModel {

    var videoSources: List<String>? = null
    var tracks: List<Track>? = null
    var p2: List<String>? = null
    var zdid: String = ""

}

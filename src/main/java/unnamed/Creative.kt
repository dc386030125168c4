/*
 * Pairs an optional linear creative with companion ad data; media files are read null-safely from
 * the linear part.
 */
package unnamed

data class Creative(val linear: LinearCreative?, val companionAd: CompanionAdsData?) {

    val linearMediaFiles: List<MediaFile>?
        get() = linear?.mediaFiles?.mediaFile
}

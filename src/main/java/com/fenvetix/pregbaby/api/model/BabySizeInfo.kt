/*
 * Holds one week's size text and fruit image URL.
 */
package com.fenvetix.pregbaby.api.model

data class BabySizeInfo(val week: Int, val babySizeText: String?, var fruitImageUrl: String?) {
    /**
     * The empty companion lets parseBabySizeForWeek be called on BabySizeInfo.
     */
    companion object {}
}

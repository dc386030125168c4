/*
 * Pairs a file name and song resource id with StringUtils.randomId().
 */
package unnamed

data class Lullaby private constructor(val id: String, val fileName: String, val songNameResId: Int) {
    constructor(fileName: String, songNameResId: Int) : this(StringUtils.randomId(), fileName, songNameResId)
}

package unnamed

import java.util.TreeMap

/**
 * One dex file's entry in a baseline profile, as ProfileTranscoder reads and writes it: the apk
 * and dex names, the dex checksum, the class index list and the method flags keyed by method index.
 * The sizes read from a profile header are kept as read; typeIdCount and the class list are filled in
 * later from the profile metadata.
 */
class DexProfileData(
    val apkName: String,
    val dexName: String,
    val dexChecksum: Long,
    var classSetSize: Int,
    val hotMethodRegionSize: Int,
    val numMethodIds: Int,
    var classes: IntArray,
    val methods: TreeMap<Int, Int>
) {
    var typeIdCount: Long = 0
}

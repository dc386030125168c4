package unnamed

import android.app.ActivityManager
import android.content.Context

/**
 * A memory cache sized to a seventh of the app's memory class (TaggedHolder's former kind 29).
 */
class MemoryCacheSizer {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(context: Context) {
        this.kind = 29
        val builder = SharedBuilders.BUILDER
        // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP. The large memory class applies only when
        // the app requested a large heap.
        val systemService = context.getSystemService("activity") as ActivityManager
        // A seventh of the app's memory class, in bytes.
        val size = ((if ((context.applicationInfo.flags and 0x100000) != 0) systemService.largeMemoryClass
        else systemService.memoryClass) * 1048576L / 7L).toInt()
        // Multiplying by a Long keeps large memory classes from overflowing Int. Example: 256 MB *
        // 1048576 / 7 = 38347922 bytes.
        value = MemoryCache(size)
    }
}

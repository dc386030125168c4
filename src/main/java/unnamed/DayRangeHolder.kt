package unnamed

import com.fenvetix.stagemapper.stagemap.StageMapEntry
import com.fenvetix.stagemapper.stagemap.StageMapperConfig
import com.fenvetix.stagemapper.stagemap.StageMapperResource

/**
 * The stages of the base stage map (each [StageMapEntry]'s id and name: "preg04", ...), as the
 * stage images download asks for their images. [refresh] reads the stage map file again.
 */
class DayRangeHolder {

    @Volatile
    var ranges: List<StageMapEntry> = emptyList()
        private set

    fun refresh() {
        ranges = StageMapperConfig.parseConfigFile(StageMapperResource.BASE_STAGE_MAP.path)
    }

    companion object {
        /** The one stage list of the app. */
        @JvmField
        val provider = DayRangeHolder()
    }
}

package provider

import com.fenvetix.stagemapper.stagemap.StageMapper
import com.fenvetix.stagemapper.stagemap.StageMapperResource
import config.EventConfig

/** Makes the app calendar's stage configuration from the base stage table (stages_v2.xml). */
object CalendarConfigProvider {

    @JvmStatic
    fun provideEventConfig(): EventConfig = EventConfig(StageMapper(StageMapperResource.BASE_STAGE_MAP.path))
}

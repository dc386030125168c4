package config

import com.fenvetix.stagemapper.stagemap.StageMapEntry
import com.fenvetix.stagemapper.stagemap.StageMapper

/**
 * The stage table that the app calendar places its editorial events by: which stage (preg04,
 * preg05 ...) a day falls in for a given due or birth date, and the stages' order.
 */
class EventConfig(private val stageMapper: StageMapper) {

    /** A day's stage: its name (as the editorial events list it) and the table's entry. */
    class Stage(val stageName: String, val entry: StageMapEntry)

    /** The stage that [timeMillis] falls in for a child due or born on [dueDateMillis]. */
    fun getStage(dueDateMillis: Long, timeMillis: Long): Stage {
        val entry = stageMapper.getStage(dueDateMillis, timeMillis)
        return Stage(entry.name, entry)
    }

    /**
     * The position of the stage named [name] in the table's order; a name the table does not hold
     * sorts after every known stage.
     */
    fun stageForName(name: String): Int {
        val entry = stageMapper.getStageByName(name.trim()) ?: return Int.MAX_VALUE
        return stageMapper.stages.indexOf(entry).takeIf { it >= 0 } ?: Int.MAX_VALUE
    }
}

/*
 * Builds the transport scheduler's settings: a config for each event priority, handed with a clock
 * to SchedulerSettings, or null when the priorities are not all covered.
 */
package unnamed

import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * The event transport's scheduler settings: delays and flags per event priority. This code was merged into AppUtils3 (R8); no app code constructs it, so it stays out of the build.
 */
class TransportSchedulerSettings : SettingsProvider {
    override fun get(): Any? {
        val clock = JsonParserA(28)
        val configs = HashMap<Any?, Any?>()
        val defaultPriority = EventPriority.DEFAULT
        val noFlags: Set<*>? = Collections.EMPTY_SET
        if (noFlags != null) {
            // DEFAULT gets 30000 and 86400000 with no flags; HIGHEST below differs only in its
            // first value, 1000.
            configs[defaultPriority] = PriorityConfig(30000L, 86400000L, noFlags)
            val highestPriority = EventPriority.HIGHEST
            if (noFlags != null) {
                configs[highestPriority] = PriorityConfig(1000L, 86400000L, noFlags)
                val veryLowPriority = EventPriority.VERY_LOW
                if (noFlags != null) {
                    // VERY_LOW uses 86400000 for both values and is the only one of the three
                    // priorities here that carries a flag, DEVICE_IDLE.
                    val flagArray = arrayOf(ScheduleFlag.DEVICE_IDLE)
                    val idleFlags: Set<*>? = Collections.unmodifiableSet(HashSet(Arrays.asList(*flagArray)))
                    if (idleFlags != null) {
                        configs[veryLowPriority] = PriorityConfig(86400000L, 86400000L, idleFlags)
                        // Three priorities are put in the map, so this passes only if
                        // EventPriority has at most three constants; otherwise Errors.illegalState
                        // is called and null is returned.
                        if (configs.keys.size >= EventPriority.values().size) {
                            HashMap<Any?, Any?>()
                            return SchedulerSettings(clock, configs)
                        }
                        Errors.illegalState("Not all priorities have been configured")
                        return null
                    }
                    throw NullPointerException("Null flags")
                    return null
                }
                throw NullPointerException("Null flags")
                return null
            }
            throw NullPointerException("Null flags")
            return null
        }
        throw NullPointerException("Null flags")
        return null
    }
}

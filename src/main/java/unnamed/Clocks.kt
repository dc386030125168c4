package unnamed

/** Time sources the services read the current time from; [system] is the device clock. */
object Clocks {

    fun interface Clock {
        fun currentTimeMillis(): Long
    }

    @JvmField
    val system: Clock = Clock { System.currentTimeMillis() }
}

package unnamed

/**
 * How far along each trimester a pregnancy is, in percent (0 to 100): a pregnancy in its second
 * trimester has [first] 100, [second] partway and [third] 0.
 */
data class TrimesterProgress(val first: Int, val second: Int, val third: Int)

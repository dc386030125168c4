package unnamed

/** A stage number with its kind, as the photo-added event reports it: 12.formatStage("Week") is "Week 12". */
fun Int.formatStage(prefix: String): String = "$prefix $this"

package unnamed

/** [StringUtils.sanitizeName] on the string itself: a lower-case tracking label with underscores. */
fun String?.sanitizeName(): String = StringUtils.sanitizeName(this)

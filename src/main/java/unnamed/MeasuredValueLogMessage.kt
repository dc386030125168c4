package unnamed

/**
 * A log line naming one measured value, built only when the logger writes it; split by role from
 * LogMessageSupplier2 (whose kinds take no value). Kinds 0-2: the promotions pager text's fitted
 * line count, line height and content height; 3: a content-collection list's new scroll state;
 * 13: a community post's fitted line count.
 */
class MeasuredValueLogMessage(private val value: Int, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0, 13 -> "maxLines: $value"
        1 -> "lineHeight: $value"
        2 -> "height: $value"
        3 -> "onScrollStateChanged: $value"
        else -> "value: $value"
    }
}

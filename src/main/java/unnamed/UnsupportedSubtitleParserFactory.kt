package unnamed

/**
 * media3's subtitle parser factory that supports no format. This code was merged into AppUtils3 (R8); no app code constructs it, so it stays out of the build.
 */
class UnsupportedSubtitleParserFactory : SubtitleFormatFactory {
    /**
     * No format is supported, so asking for a parser always throws; supportsFormat returns false
     * to match.
     */
    override fun createParser(format: TrackFormat): CueParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun getCueBehavior(format: TrackFormat): Int {
        return 1
    }

    override fun supportsFormat(format: TrackFormat): Boolean {
        return false
    }
}

package unnamed

/**
 * Which stage's daily reads a feed keeps (StageCardFilter kind 0 filters the daily-read cards by
 * it): an opened week of the user ([ForWeekStage]) or a stage picked from the stage options.
 */
interface StageFilter {
    /** The stage's key, matched against the cards' stage mapping ids. */
    val stageName: String
}

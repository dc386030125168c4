package unnamed

/** Where a stage's daily read comes from (the GraphQL feed service, DailyReadsRepository2). */
interface DailyReadsDataSource {
    /** The daily read of the stage week [params] names, or null when the feed has none. */
    suspend fun fetchDailyReads(params: DailyReadsParams): DailyReads?
}

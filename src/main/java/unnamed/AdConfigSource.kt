package unnamed

/**
 * Loads the content of a tools splitter screen for its type. Failures come back inside the
 * Result rather than being thrown.
 */
interface AdConfigSource {
    suspend fun load(params: ToolsSplitterType): Result<ApiResult<*>>
}

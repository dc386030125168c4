package unnamed

import retrofit2.Response

/**
 * What a GraphQL API (StoreHelper's runs on Moltres or Federation) makes of a response it cannot
 * use as is: each callback turns that case into the run's result (an error result, or data from
 * a retry).
 */
interface ResponseHandler {

    /** The call or the reading of its [response] (null when there was none) threw [error]. */
    suspend fun onError(response: Response<*>?, error: Throwable): ApiResult<*>

    /** The server answered with an HTTP error status. */
    suspend fun onHttpError(operation: GraphQlOperation, response: Response<*>, block: suspend (Any) -> Any?): ApiResult<*>

    /** The server answered without a body. */
    suspend fun onEmptyBody(operation: GraphQlOperation, response: Response<*>, block: suspend (Any) -> Any?): ApiResult<*>

    /** The body holds GraphQL [errors]. */
    suspend fun onGraphqlErrors(
        operation: GraphQlOperation,
        response: Response<*>,
        block: suspend (Any) -> Any?,
        parsed: ResponseParser.Parsed,
        errors: List<*>,
    ): ApiResult<*>

    /** The body holds no data. */
    suspend fun onNoData(operation: GraphQlOperation, response: Response<*>, block: suspend (Any) -> Any?): ApiResult<*>

    /** The caller's block made nothing of the [data]. */
    suspend fun onNullResult(operation: GraphQlOperation, response: Response<*>, block: suspend (Any) -> Any?, data: Any): ApiResult<*>
}

package unnamed

import com.apollographql.apollo3.api.Error
import retrofit2.HttpException
import retrofit2.Response

/**
 * How a GraphQL call on the app's API (GraphqlApi.Moltres) that gave no usable data becomes an
 * ApiError: a thrown error or an HTTP error status as the app maps them elsewhere
 * (CalendarUtils.toApiError: network, authentication, authorization, bad request), GraphQL errors
 * by their first message and its code, and a missing body or data as an invalid response or
 * missing data.
 */
open class MoltresResponseHandler(@Suppress("unused") private val kind: Int) : ResponseHandler {

    override suspend fun onError(response: Response<*>?, error: Throwable): ApiResult<*> =
        CalendarUtils.toApiError(error)

    override suspend fun onHttpError(operation: GraphQlOperation, response: Response<*>, block: suspend (Any) -> Any?): ApiResult<*> =
        CalendarUtils.toApiError(HttpException(response))

    override suspend fun onEmptyBody(operation: GraphQlOperation, response: Response<*>, block: suspend (Any) -> Any?): ApiResult<*> =
        ApiError(
            message = "Empty response body for ${operation.name()}",
            httpCode = response.code(),
            type = ApiErrorType.InvalidResponse,
        )

    override suspend fun onGraphqlErrors(
        operation: GraphQlOperation,
        response: Response<*>,
        block: suspend (Any) -> Any?,
        parsed: ResponseParser.Parsed,
        errors: List<*>,
    ): ApiResult<*> {
        val first = errors.firstOrNull() as Error?
        val code = first?.extensions?.get("code")?.toString().orEmpty()
        return ApiError(
            message = first?.message.orEmpty(),
            errorCode = code,
            httpCode = response.code(),
            type = when (code) {
                "UNAUTHENTICATED" -> ApiErrorType.Authentication
                "FORBIDDEN" -> ApiErrorType.Authorization
                "BAD_USER_INPUT", "GRAPHQL_VALIDATION_FAILED" -> ApiErrorType.InvalidRequest
                else -> ApiErrorType.General
            },
            cached = parsed.data,
        )
    }

    override suspend fun onNoData(operation: GraphQlOperation, response: Response<*>, block: suspend (Any) -> Any?): ApiResult<*> =
        ApiError(message = "No data for ${operation.name()}", httpCode = response.code(), type = ApiErrorType.MissingData)

    override suspend fun onNullResult(operation: GraphQlOperation, response: Response<*>, block: suspend (Any) -> Any?, data: Any): ApiResult<*> =
        ApiError(message = "Missing data in ${operation.name()}", httpCode = response.code(), type = ApiErrorType.MissingData, cached = data)
}

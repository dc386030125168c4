/*
 * StoreHelper runs a GraphQL operation through the API kept in holder and turns the response into
 * an ApiResult, logging and tracing under the tag kept in store. runWithApi picks a response
 * handler from the API's subtype and passes it to runWithRetry. runWithRetry runs the call on a
 * TraceSpan, then hands the Retrofit response to fetchWithFallback, which checks it step by step
 * and sends each kind of failure to the handler. Every catch rethrows CancellationException, so
 * cancelling the coroutine is never turned into an error result.
 */
package unnamed

import com.fenvetix.service.graphql.GraphqlApi
import java.util.Date
import java.util.concurrent.CancellationException

/**
 * The base of the GraphQL repositories: holder is the repository's GraphQL API (Moltres or
 * Federation) and store its log tag; runWithApi runs an operation through it and maps the response.
 * The other roles R8 merged into this name are classes of their own (SubscriberRegistry,
 * SelectionClauseBuilder, SpanPositionLookup, StateReceiverRegistrar, SlotList, WrappedMenuItems,
 * StagedController).
 */
abstract class StoreHelper {
    companion object {
        @JvmStatic
        fun progressFraction(value: Int, start: Int, range: Int): Float {
            // Example: value 150, start 100, range 200 gives 50/200 = 0.25; values below start
            // clamp to 0, and values past start + range clamp to 1.
            return androidx.core.math.MathUtils.clamp((value - start).toFloat() / range, 0.0f, 1.0f)
        }

        @JvmStatic
        fun toObjectArray(vararg values: Int): Array<Any?> = Array<Any?>(values.size) { index: Int -> values[index] }

        @JvmStatic
        suspend fun runWithApi(helper: StoreHelper, operation: GraphQlOperation, block: suspend (Any) -> Any?): ApiResult<*>? {
            // The cast throws if holder is null or is not a GraphqlApi.
            val api = helper.holder as GraphqlApi
            val handler: ResponseHandler
            // This method returns null in only one case: an API that is neither Moltres nor
            // Federation, which is first reported through ErrorLog.fail.
            if (api is GraphqlApi.Moltres) {
                handler = MoltresResponseHandler(0)
            } else {
                if (api !is GraphqlApi.Federation) {
                    ErrorLog.fail("Unsupported api type: " + api.javaClass.name)
                    return null
                }
                handler = FederationResponseHandler(29)
            }

            return helper.runWithRetry(operation, handler, block)
        }

        @JvmStatic
        fun toQueryValue(value: Any?): String {
            // A Date becomes epoch milliseconds, a Boolean becomes "1" or "0", and an enum becomes
            // its ordinal; anything else, including null, goes through toString().
            return when (value) {
                is Date -> value.time.toString()
                is Boolean -> (if (value) "1" else "0")
                is Enum<*> -> value.ordinal.toString()
                else -> value.toString()
            }
        }
    }

    var store: Any? = null
    var holder: Any? = null

    constructor(api: GraphqlApi, tag: String?) {
        holder = api
        store = tag
    }

    /**
     * This constructor leaves store null, so the span and the log calls get a null tag.
     */
    constructor(value: Any?) {
        holder = value
    }


    suspend fun runWithRetry(operation: GraphQlOperation, handler: ResponseHandler, block: suspend (Any) -> Any?): ApiResult<*> {
        val tag = store as String?
        val span = TraceSpan(tag)
        span.addDetail("AppVendor", OperationLabel(operation, 0))
        // Any throwable from api.run or from the cast is logged and passed to handler.onError with
        // no response.
        try {
            val api = holder as GraphqlApi
            val response = api.run(operation) as retrofit2.Response<*>
            span.finish("response")
            return fetchWithFallback(operation, response, block, handler, span)
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            Logger2.failure(tag, error, OperationLabel(operation, 1))
            return handler.onError(null, error)
        }
    }

    // Hands every kind of unusable response to the matching handler callback.
    suspend fun fetchWithFallback(operation: GraphQlOperation, response: retrofit2.Response<*>, block: suspend (Any) -> Any?, handler: ResponseHandler, span: TraceSpan): ApiResult<*> {
        try {
            // The checks run in a fixed order: HTTP status, empty body, GraphQL errors, missing
            // data, and then block's result. Each failed check returns that handler's result.
            if (!response.raw().isSuccessful) {
                return handler.onHttpError(operation, response, block)
            }
            val payload = response.body() as JsonReader2?
            if (payload == null) {
                return handler.onEmptyBody(operation, response, block)
            }
            val parsed = ResponseParser.parse(operation, payload)
            val errors = parsed.errors as List<*>?
            if (errors != null && !errors.isEmpty()) {
                return handler.onGraphqlErrors(operation, response, block, parsed, errors)
            }
            val data = parsed.data
            if (data == null) {
                return handler.onNoData(operation, response, block)
            }
            val result = block(data)
            if (result == null) {
                return handler.onNullResult(operation, response, block, data)
            }
            span.finish("result")
            return ApiSuccess(result)
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            try {
                return handler.onError(response, error)
            } catch (e: CancellationException) {
                throw e
            } catch (failure: Throwable) {
                // If handler.onError throws too, the original error is wrapped with
                // Results.failure.
                return Results.failure(error)
            }
        }
    }


}

package com.fenvetix.pregbaby.api.adapter

import com.apollographql.apollo.api.Operation
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.BufferedSource
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converters for the graphql Retrofit interfaces: an Apollo operation passed as the body is sent as
 * its JSON request body, and a reply read as [BufferedSource] is handed over raw, for the operation
 * to parse.
 */
object GraphqlAdapterFactory : Converter.Factory() {

    private val JSON = "application/json; charset=utf-8".toMediaType()

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val raw = type as? Class<*> ?: return null
        if (!Operation::class.java.isAssignableFrom(raw)) return null
        return Converter<Operation<*, *, *>, RequestBody> { operation ->
            operation.composeRequestBody().toRequestBody(JSON)
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type != BufferedSource::class.java) return null
        // The body stays open: the source is read after the call returns.
        return Converter<ResponseBody, BufferedSource> { body -> body.source() }
    }
}

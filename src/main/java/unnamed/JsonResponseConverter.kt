/*
 * Decodes a Retrofit response body as JSON into the type named by kType, using one shared Json
 * that skips unknown keys and coerces unfit input values.
 */
package unnamed

import kotlin.reflect.KType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.ResponseBody

class JsonResponseConverter(private val kType: KType) : retrofit2.Converter<ResponseBody, Any> {
	override fun convert(value: ResponseBody?): Any? {
		// A null body gives null, and use closes the body after its text is read.
		return value?.use {
			val content = it.string()
			json.decodeFromString(serializer(kType), content)
		}
	}

	companion object {
		@OptIn(ExperimentalSerializationApi::class)
		private val json = Json {
			ignoreUnknownKeys = true
			encodeDefaults = true
			explicitNulls = false
			coerceInputValues = true
		}
	}
}

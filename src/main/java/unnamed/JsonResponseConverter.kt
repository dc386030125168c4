package unnamed

import kotlin.reflect.KType
import okhttp3.ResponseBody

class JsonResponseConverter(private val kType: KType) : BodyConverter<ResponseBody, Any> {
	override fun convert(value: ResponseBody?): Any? {
		// use closes the body. A null body gives null.
		return value?.use {
			val content = it.string()
			val serializer = SerializerLookup.serializerFor(JsonCodec2.DEFAULT_FORMAT.module, kType)
			json.parse(serializer, content)
		}
	}

	companion object {
		private val json = AppUtils2.createJson { settings: JsonSettings ->
			settings.ignoreUnknownKeys = true
			settings.encodeDefaults = true
			settings.explicitNulls = false
			settings.coerceInputValues = true
		}
	}
}

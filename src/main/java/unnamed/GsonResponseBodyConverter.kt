package unnamed

import com.google.gson.JsonIOException
import java.io.Reader
import okhttp3.ResponseBody

/**
 * Reads a response body as one JSON value with a Gson type adapter (TaggedHolder2's former kind 9).
 */
class GsonResponseBodyConverter : Converter2 {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null

  constructor(gson: Any?, adapter: Any?) {
    this.tag = 9
    this.first = gson
    this.second = adapter
  }


  /**
   * The whole body must be one JSON value. Trailing content throws, and the body is closed whether
   * or not reading succeeds.
   */
  override fun convert(value: Any?): Any? {
    val body = value as ResponseBody
    val reader: Reader = body.charStream()
    // Gson's own reader is strict unless the Gson instance was made lenient.
    val jsonReader = (this.first as com.google.gson.Gson).newJsonReader(reader)
    val result: Any?
    try {
      result = (this.second as com.google.gson.TypeAdapter<*>).read(jsonReader)
      if (jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
        throw JsonIOException("JSON document was not fully consumed.")
      }
    } finally {
      body.close()
    }
    return result
  }
}

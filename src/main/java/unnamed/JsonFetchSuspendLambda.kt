package unnamed

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

/**
 * Performs an HTTPS GET on a JSON endpoint with the caller's headers, then hands the parsed object
 * to onSuccess or a message to onError. Any exception inside the try, including one thrown by
 * onSuccess, ends in onError.
 */
suspend fun fetchJson(
    endpoint: JsonEndpoint,
    headers: Map<String, String>,
    onSuccess: suspend (JSONObject) -> Unit,
    onError: suspend (String) -> Unit
) {
    try {

        val url = JsonEndpoint.urlOf(endpoint)
        // A URL that is not HTTPS makes this cast throw, which is reported through onError.
        val connection = url.openConnection() as HttpsURLConnection

        connection.requestMethod = "GET"
        connection.setRequestProperty("Accept", "application/json")

        // Dynamic headers
        for ((key, value) in headers) {
            // These are set after Accept, so a caller-supplied Accept value replaces the default.
            connection.setRequestProperty(key, value)
        }

        val responseCode = connection.responseCode

        // Only 200 counts as success; other 2xx codes go to onError.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            val inputStream = connection.inputStream
            val reader = BufferedReader(InputStreamReader(inputStream))
            val responseBody = StringBuilder()

            var line: String?
            try {
                // readLine drops line breaks, so the lines are joined without them.
                while (reader.readLine().also { line = it } != null) {
                    responseBody.append(line)
                }
            } finally {
                reader.close()
                inputStream.close()
                connection.disconnect()
            }

            val json = JSONObject(responseBody.toString())
            onSuccess(json)

        } else {
            connection.errorStream?.close()
            connection.disconnect()
            onError("Bad response code: $responseCode")
        }

    } catch (e: Exception) {
        onError(e.message ?: e.toString())
    }
}

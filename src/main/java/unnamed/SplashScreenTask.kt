/*
 * Runs one splash-screen step chosen by its integer task id. Id 2 clears WebView web storage. Ids
 * 5 to 9 each log a fixed error message. Ids 0, 1, 3 and 4 do nothing.
 */
package unnamed

import android.webkit.WebStorage

class SplashScreenTask(private val taskId: Int) {

    suspend fun execute() {
        when (taskId) {
            0,
            1,
            3,
            4 -> { }

            // This clears all data stored through the WebView JavaScript storage APIs for every
            // origin.
            2 -> WebStorage.getInstance().deleteAllData()
            5 -> {
                Logger.e("Splashscreen", null) { "Coppa update boolean error" }
            }

            6 -> {
                Logger.e("Splashscreen", null) { "Coppa age update error" }
            }

            7 -> {
                Logger.e("Splashscreen", null) { "Coppa status update error" }
            }

            8 -> {
                Logger.e("Splashscreen", null) { "reCheckApp error" }
            }

            9 -> {
                Logger.e("Splashscreen", null) { "Error getting app configuration" }
            }

            else -> {
                // Every id not listed above reaches this branch, including negative ids and ids
                // above 9.
                Logger.e("Splashscreen", null) { "Error checking forced update" }
            }
        }
    }
}

// Part of the analytics tracker copy (package unnamed): the subject of the tracked events, the
// device values that go into every payload (EventTask copies its pairs).
package unnamed

import android.content.Context
import java.util.Locale
import java.util.TimeZone

class TrackerSubject(context: Context) {
    val pairs: HashMap<String, String> = HashMap()

    init {
        pairs["tz"] = TimeZone.getDefault().id
        pairs["lang"] = Locale.getDefault().displayLanguage
        val metrics = context.resources.displayMetrics
        pairs["res"] = "${metrics.widthPixels}x${metrics.heightPixels}"
    }
}

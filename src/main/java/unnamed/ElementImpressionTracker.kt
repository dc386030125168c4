package unnamed

import androidx.lifecycle.ViewModel

/**
 * The element impressions one screen has recorded (the profile selector and the like), kept in the
 * screen's ViewModelStore so that a configuration change does not record them a second time. Each
 * impression is handed to the screen's recorder once, when its id is first tracked.
 */
class ElementImpressionTracker : ViewModel() {

    private val impressions = LinkedHashMap<String, Impression>()

    /** The screen's callback that sends an impression to analytics; the latest screen instance sets it. */
    var recorder: ((Impression) -> Unit)? = null

    fun isTracked(id: String): Boolean = impressions.containsKey(id)

    fun track(impression: Impression) {
        if (impressions.containsKey(impression.id)) return
        impressions[impression.id] = impression
        recorder?.invoke(impression)
    }

    /** Forgets the impression, so that the element is recorded again the next time it shows. */
    fun remove(id: String) {
        impressions.remove(id)
    }
}

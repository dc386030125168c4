package unnamed

import android.text.Editable

/**
 * The editable factory that the emoji-aware EditTexts share (one instance, made lazily by
 * [ResourceHelper]). It records the platform's DynamicLayout change-watcher class when that class
 * can be found; new editables are the platform's own editable text (Editable.Factory's).
 */
class WatcherEditableFactory : Editable.Factory() {

    companion object {
        /** Guards the lazy creation of [instance]. */
        @JvmField
        val lock = Any()

        /** The shared factory, or null before the first EditText asks for it. */
        @JvmField
        @Volatile
        var instance: WatcherEditableFactory? = null

        /** DynamicLayout's change-watcher class, or null where it cannot be loaded. */
        @JvmField
        var watcherClass: Class<*>? = null
    }
}

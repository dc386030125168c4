package unnamed

import android.content.Context
import androidx.work.impl.WorkDatabase
import com.fenvetix.pregbaby.PregBabyApplication
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each instance plays one role, chosen by type at construction. Each method casts target to the
 * type its role expects, so a method from another role fails on the cast. The library roles that
 * shared this class (Lottie's network cache, Glide's stream reader and video thumbnail query, the
 * leanback grid item helper, the extended FAB's collapsed size, a one-event subtitle, library
 * insets listeners, the emoji EditText setup and Tink's protobuf helpers) are classes of their own;
 * the roles that no file builds or calls (the entry pool of type 11, type 24, the context-variant
 * provider, the dependency bundle, the localized loader, the text buffer, and type 27's injected query service, which only the
 * unbuilt ServiceQueryHelper reads) stand in DetachedResourceHelper.
 */
class ResourceHelper : Provider3 {
    // Selects which role this instance plays and how `target` is interpreted.
    @JvmField
    val type: Int

    @JvmField
    var target: Any? = null

    companion object {
        /**
         * Throws on the first element found; an empty list returns normally.
         */
        @JvmStatic
        fun assertEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw StringFormatter.unexpectedItems(iterator)
            }
        }

        @JvmStatic
        fun getAppContext(holder: SingleInstanceProvider): Context {
            // Throws ClassCastException if the held value is not a PregBabyApplication.
            return holder.value as PregBabyApplication
        }
    }

    constructor(type: Int) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(kaa: AppGraphModule, target: ResourceHelper) {
        this.type = 6
        this.target = target
    }

    constructor(target: WorkDatabase) {
        this.type = 26
        this.target = target
    }

    constructor(flag: Boolean) {
        this.type = 8
        this.target = AtomicBoolean(flag)
    }

    override fun get(): Any {
        when (type) {
            // Needs target to be a ResourceHelper whose own target is the application holder: the
            // message selector's state in the app's preference store (AppRepository's).
            6 -> {
                val app = ((this.target as ResourceHelper).target as SingleInstanceProvider).value as PregBabyApplication
                return MessageStateDelegate(PreferenceStorage(app))
            }

            7 -> {
                return (this.target as SingleInstanceProvider).value as PregBabyApplication
            }

            // The context-variant role of the other types stands in DetachedResourceHelper; no
            // ResourceHelper is built with its target.
            else -> throw ClassCastException("ResourceHelper type $type provides no value")
        }
    }
}

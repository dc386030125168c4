package unnamed

import com.fenvetix.authentication.UserAgentRequestInterceptor

import android.os.Build
import com.fenvetix.abtests.entity.TodayStoriesAdConfigRemote
import com.fenvetix.pregbaby.PregBabyApplication
import java.lang.reflect.Field
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import kotlin.text.Regex

/**
 * kind picks what invoke returns. Each call builds a new value, so the UUID kinds give a fresh id
 * every time.
 */
class LazyValueSupplier(
    private val kind: Int
) : () -> Any? {
    
    /**
     * The interceptor is not stored. This constructor always builds the user-agent supplier.
     */
    constructor(interceptor: UserAgentRequestInterceptor) : this(27)
    
    override fun invoke(): Any? {
        return when (kind) {
            3 -> Unit
            10 -> {
                UUID.randomUUID().toString()
            }
            11 -> {
                UUID.randomUUID().toString()
            }
            // The result has the form manufacturer, model, release, code name and app suffix, each
            // followed by a single space.
            27 -> {
                // User agent string
                val builder = StringBuilder()
                // Device manufacturer
                builder.append(Build.MANUFACTURER)
                builder.append(' ')
                // device model
                builder.append(Build.MODEL)
                builder.append(' ')
                // Android version
                builder.append(Build.VERSION.RELEASE)
                builder.append(' ')

                // Android version code name
                try {
                    // Picks the VERSION_CODES field whose value equals SDK_INT. Any failure is logged and
                    // only the code name is left out.
                    val field: Field = Build.VERSION_CODES::class.java.fields.first { it.getInt(null) == Build.VERSION.SDK_INT }
                    builder.append(field.name)
                    builder.append(' ')
                } catch (e: Throwable) {
                    Logger2.error(
                        "UserAgentRequestInterceptor",
                        e,
                        LazyValueSupplier(28)
                    )
                }
                // App name and version
                builder.append("ExampleApp AndroidMPBT/6.14.0")
                builder.toString()
            }
            28 -> "createUserAgent:"
            // The other kinds, which no file builds, stand in DetachedLazyValueSupplier.
            else -> throw IllegalStateException("LazyValueSupplier: no kind $kind")
        }
    }
}

/*
 * Supplies dependency factories as singleton objects that are also no-argument functions, each
 * building one value when invoked. Together they cover an HTTP client, a single-thread executor, a
 * raw text resource, a persistent instance ID, default shared preferences, the web user agent, a
 * feature check, a direct buffer, a video cache configuration and a media source factory. Every
 * factory returns Any, so callers must cast the result to the expected type. Factories that need a
 * context take the application context from AppContextHolder.
 */
package unnamed

import android.preference.PreferenceManager
import android.provider.Settings
import android.webkit.WebSettings
import androidx.core.content.edit
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.fenvetix.pregnancytracker.R
import java.io.File
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.Executors
import okhttp3.OkHttpClient

sealed class ServiceFactory3 : () -> Any? {
    data object okHttpClientFactory : ServiceFactory3() {
        override fun invoke(): Any = OkHttpClient()
    }

    data object executorFactory : ServiceFactory3() {
        /**
         * Tasks given to this executor run one at a time in the order they are submitted.
         */
        override fun invoke(): Any = Executors.newSingleThreadExecutor(ThreadFactoryImpl(0))
    }

    data object nimbusRawResourceFactory : ServiceFactory3() {
        /**
         * Reads the nimbus_omsdk_v1 raw resource fully into a String; use closes the source even
         * if reading throws.
         */
        override fun invoke(): Any {
            val name = AppConstants.name
            val stream =
                AppContextHolder
                    .context()
                    .resources
                    .openRawResource(R.raw.nimbus_omsdk_v1)
            val source = SourceUtils.source(stream)
            val bufferedSource = BufferedInputSource(source)
            // Reads the whole raw resource as UTF-8 text
            return bufferedSource.use {
                val buffer = it.buffer
                buffer.writeAll(source)
                buffer.readUtf8()
            }
        }
    }

    data object instanceIdFactory : ServiceFactory3() {
        /**
         * Returns the ID stored under Nimbus-Instance-Id. If none is stored, it derives a
         * name-based UUID from the ANDROID_ID bytes, so the same device value always yields the
         * same ID. If that step throws, a random UUID is used instead, and whichever ID results is
         * saved so that later calls return it. If any preference access throws, fallbackId is
         * returned instead.
         */
        override fun invoke(): Any {
            AppLifecycleTracker.getPreferences()
            val result = runCatching {
                AppLifecycleTracker.getPreferences().getString(
                    "Nimbus-Instance-Id",
                    null,
                ) ?: run {
                    val context = AppContextHolder.context()
                    val generatedId = runCatching {
                        @Suppress("HardwareIds")
                        UUID.nameUUIDFromBytes(
                            Settings.Secure
                                .getString(
                                    context.contentResolver,
                                    Settings.Secure.ANDROID_ID,
                                ).toByteArray(),
                        ).toString()
                    }.getOrDefault(UUID.randomUUID().toString())
                    AppLifecycleTracker.getPreferences().edit {
                        putString("Nimbus-Instance-Id", generatedId)
                    }
                    generatedId
                }
            }
            // fallbackId is computed on every call, even when the stored or generated ID is
            // returned.
            val s = StringFormatter.fallbackId()
            if (result.isFailure) {
                return s
            }
            return result.getOrThrow()
        }
    }

    data object sharedPreferencesFactory : ServiceFactory3() {
        override fun invoke(): Any =
            PreferenceManager.getDefaultSharedPreferences(
                AppContextHolder.context(),
            )
    }

    data object userAgentFactory : ServiceFactory3() {
        override fun invoke(): Any = WebSettings.getDefaultUserAgent(AppContextHolder.context())
    }

    data object webMessageListenerFactory : ServiceFactory3() {
        override fun invoke(): Any {
            val mode = FeatureFlags.mode
            // The result is false whenever the support check throws.
            val result = runCatching {
                App.isFeatureSupported(
                    "WEB_MESSAGE_LISTENER",
                )
            }.getOrElse { false }
            return result
        }
    }

    data object byteBufferFactory : ServiceFactory3() {
        /**
         * Each call allocates a new 1024-byte direct buffer, which lives outside the Java heap.
         */
        override fun invoke(): Any = ByteBuffer.allocateDirect(1024)
    }

    data object fallbackIdFactory : ServiceFactory3() {
        override fun invoke(): Any = StringFormatter.fallbackId()
    }

    data object vastCacheFactory : ServiceFactory3() {
        /**
         * Builds a DataSourceConfig whose HTTP factory sends the cached user agent and whose cache
         * is a VastCache stored in a nimbus-vast-cache folder inside the app cache directory.
         */
        override fun invoke(): Any {
            val hc = DataSourceConfig()
            val ny = HttpDataSourceFactory()
            val name = AppConstants.name
            ny.userAgent = AppLifecycleTracker.getCachedString()
            hc.dataSourceFactory = ny
            val lock = VastCache.lock
            val cacheDir = AppContextHolder.context().cacheDir
            val file = File(cacheDir, "nimbus-vast-cache")
            val oc = CacheStrategy()
            val application = AppContextHolder.context()
            val o = AppInfoProvider(application)
            hc.cache = VastCache(file, oc, o)
            hc.flags = 2
            return hc
        }
    }

    data object mediaSourceFactory : ServiceFactory3() {
        override fun invoke(): Any {
            // Reuses the shared lazy DataSourceConfig instead of building a new one; the cast
            // throws if that lazy holds any other type.
            val value = MemoryTrimPlayerReleaser.lazyStrategyA.value as DataSourceConfig
            val defaultMediaSourceFactory = DefaultMediaSourceFactory(value)
            return defaultMediaSourceFactory
        }
    }
}

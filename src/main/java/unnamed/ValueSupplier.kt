/*
 * Builds the app's Picasso image loaders and supplies fixed message strings, chosen by an integer
 * case. Case 0 assembles ImageLoaderDependencies from the app component. The top-level lazy
 * property runs case 0 once, and cases 1 and 2 read that property, so the first image-loader
 * request triggers the assembly. Case 1 builds Picasso over the shared OkHttp client. Case 2
 * builds it over a copy of that client with a disk cache in the app's cache directory.
 */
package unnamed

import android.content.Context
import com.fenvetix.pregbaby.PregBabyApplication
import java.io.File
import kotlin.jvm.functions.Function0
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * What the image loaders are built from: the application and the app's HTTP client (case 0 fills
 * it from the app component).
 */
class ImageLoaderDependencies {
    /**
     * Both properties are lateinit, so reading either one before case 0 fills it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: PregBabyApplication
    lateinit var okHttpClient: OkHttpClient
}

/** The image loaders' dependencies, assembled once (ValueSupplier case 0) on first use. */
val imageLoaderDependencies: ImageLoaderDependencies by lazy { ValueSupplier(0).invoke() as ImageLoaderDependencies }

class ValueSupplier(val caseIndex: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (caseIndex) {
            0 -> {
                val dependencies = ImageLoaderDependencies()
                val component = AppComponentHolder.appComponent
                dependencies.app = component.applicationHolder.value as PregBabyApplication
                // The provider's result is cast, so a provider that yields another type fails here
                // with ClassCastException.
                dependencies.okHttpClient = component.providerK.get() as OkHttpClient
                dependencies
            }
            1 -> {
                val client: OkHttpClient = imageLoaderDependencies.okHttpClient
                val application = imageLoaderDependencies.app
                // Picasso's builder takes the downloader once; setting it a second time throws
                // IllegalStateException ("Downloader already set.").
                Picasso.Builder(application).downloader(OkHttp3Downloader(client)).build()
            }
            2 -> {
                val application: Context = imageLoaderDependencies.app
                val cacheDirectory = File(application.cacheDir, "")
                // OkHttp's cache size is in bytes, so this caps the disk cache at 9,600,000 bytes.
                val okHttpCache = Cache(cacheDirectory, 9600000L)
                // newBuilder keeps the shared client's settings and adds the cache only to this
                // copy, so case 1's client stays uncached.
                val cachedClient = imageLoaderDependencies.okHttpClient.newBuilder().cache(okHttpCache).build()
                val application2 = imageLoaderDependencies.app
                Picasso.Builder(application2).downloader(OkHttp3Downloader(cachedClient)).build()
            }
            // Cases 3 to 28 return fixed messages; any other index, negative ones included, falls
            // through to the else message.
            3 -> "Cannot get autocomplete provider"
            4 -> {
                PregBabyApplication.getInstance()
                "Cannot fetch FCM token"
            }
            5 -> "- OverduePregnancy: not pregnant"
            6 -> "- PushSoftAsk: notifications are enabled"
            7 -> "- PushSoftAsk: no permissions"
            8 -> "Check OVERDUE PREGNANCY"
            9 -> "Check PUSH SOFT ASK"
            10 -> "Check APP RATER"
            11 -> "Check LOYALTY STREAK CHALLENGE"
            12 -> "No prompts this time"
            13 -> "*START"
            14 -> "\t- notifications are disabled"
            15 -> "\t- already registered"
            16 -> "\t- no user"
            17 -> "Unable to encrypt"
            18 -> "remove from home"
            19 -> "go to registry"
            20 -> "- showNotification"
            21 -> "- notify"
            22 -> "Cannot post notification"
            23 -> "Enqueue work"
            24 -> "fetchConfig"
            25 -> "init.remoteConfig - start"
            26 -> "While initializing remote config"
            27 -> "Close clicked"
            28 -> "Report Birth clicked"
            else -> "Migration filed"
        }
}

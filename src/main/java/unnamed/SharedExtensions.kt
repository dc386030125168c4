package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes

/** Helpers that screens call on their context or arguments. */
object SharedExtensions {

    /** Opens the system share sheet for plain [text], with [title] as its subject and as the sheet's title. */
    @JvmStatic
    fun shareText(context: Context, title: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(intent, title))
    }

    /**
     * Opens the share sheet (titled [titleRes]) for a file of [mimeType] with [text]: [attach] puts the
     * file's stream and read grant on the send intent, and [launch] starts the sheet from [activity].
     */
    @JvmStatic
    fun shareFile(
        activity: Activity,
        @StringRes titleRes: Int,
        text: String,
        mimeType: String,
        attach: (Intent) -> Any?,
        launch: (Activity, Intent) -> Any?,
    ) = shareFile(activity, activity.getString(titleRes), text, mimeType, attach, launch)

    /** [shareFile] with the sheet's [title] given as text (the media details screens pass ""). */
    @JvmStatic
    fun shareFile(
        activity: Activity,
        title: String,
        text: String,
        mimeType: String,
        attach: (Intent) -> Any?,
        launch: (Activity, Intent) -> Any?,
    ) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_TEXT, text)
        }
        attach(intent)
        launch(activity, Intent.createChooser(intent, title))
    }
}

/** [SharedExtensions.shareText] from this context. */
fun Context.shareText(title: String, text: String) = SharedExtensions.shareText(this, title, text)

/** [SharedExtensions.shareText], for callers that pass the context first. */
@JvmName("shareTextFrom")
fun shareText(context: Context, title: String, text: String) = SharedExtensions.shareText(context, title, text)

/** The parcelable under [key], read with the class-checked call from API 33 on; null when absent. */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }

/** [getParcelableCompat] with the class given as a type argument. */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? = getParcelableCompat(key, T::class.java)

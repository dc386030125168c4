package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the sign-up screen shows above its form when it is opened to capture an email: a headline
 * and a description, either of which may be missing. Passed as EXTRA.emailCaptureScreenData.
 */
@Parcelize
data class EmailCaptureScreenData(
    val headline: String?,
    val description: String?,
) : Parcelable

package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The "hearts" arm of the welcome screen test (WelcomeHeartsFragment), identified by [id] and the
 * tracking [tactic]; [content] holds the texts the screen shows, any of which may be missing.
 */
@Parcelize
data class HeartsAbTestVariant(
    override val id: String?,
    override val tactic: String,
    val content: Content?,
) : CarouselItem {

    /** The hearts screen's header, sub-header and get-started button texts. */
    @Parcelize
    data class Content(
        val header: String?,
        val subHeader: String?,
        val buttonText: String?,
    ) : Parcelable
}

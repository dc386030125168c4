package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The add-baby screens' arguments, passed under "EXTRA.metadata" to the activity and "ARGS.metadata"
 * to its fragments: the child whose birth is reported (none when a new child is added), its gender
 * and where the screen was opened from. Without arguments the screens use the defaults, which report
 * as the profile entry.
 */
@Parcelize
data class AddBabyArgs(
    val metadata: UserChild? = null,
    val gender: Gender3? = null,
    val entryPoint: AddBabySource = AddBabySource.MyProfile,
) : Parcelable

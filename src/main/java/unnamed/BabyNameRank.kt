package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A baby name's popularity rank among [total] ranked names (for boys or for girls). */
@Parcelize
data class BabyNameRank(@JvmField val rank: Int, @JvmField val total: Int) : Parcelable

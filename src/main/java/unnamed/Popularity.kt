/*
 * Parcelable holding a girl rank and a boy rank, each optional, plus their source.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Popularity(val rankGirl: BabyNameRank?, val rankBoy: BabyNameRank?, val source: PopularitySource): Parcelable

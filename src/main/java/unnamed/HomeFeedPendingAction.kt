package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The pending action a deep link leaves for the home feed tab (NavigationActionHandler kind 6
 * opens MainTab.HomeFeed with it under "ARGS.pendingAction", as the calendar tab gets its
 * PendingAction). It carries nothing: the home feed itself is the destination.
 */
@Parcelize
object HomeFeedPendingAction : Parcelable

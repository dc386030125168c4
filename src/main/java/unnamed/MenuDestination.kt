package unnamed

import android.os.Parcelable

/**
 * Where a menu entry leads, passed along as a Parcelable (GroupMenu: a community group's page).
 */
interface MenuDestination : Parcelable

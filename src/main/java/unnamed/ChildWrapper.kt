package unnamed

import android.os.Parcelable

/**
 * The user's mode once the child is born (parenting), holding that [child]; beside
 * PregnancyChildHolder and PreconceptionWrapper. Infant is its implementation.
 */
interface ChildWrapper : ParcelableItem {
    val child: Parcelable
}

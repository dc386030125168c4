package unnamed

import android.os.Parcel
import android.os.Parcelable

class User2(
    val dbId: Long,
    val globalId: String,
    val legacyId: Long,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val communityScreenName: String?,
    val stateOfResidence: String?,
    val address: UserAddress,
    val mode: ParcelableItem,
    val children: List<UserChild>,
    val memoriamChildren: List<UserChild>,
    val dateCreated: Long,
    val dateUpdated: Long,
    val syncStatus: SyncStatus3
): Parcelable {

    /**
     * The user's selected child: the one its mode carries (WeekRangeResolver.toUser picks it by the
     * User row's ActiveChildId, which the child switcher sets), else the first active child.
     */
    val currentChild: UserChild?
        get() = when (val current = mode) {
            is UserChildProvider -> current.userChild
            is ChildWrapper -> current.child as? UserChild
            else -> null
        } ?: children.firstOrNull { it.isActive }

    /** The remote id of the user's selected child, or null without one. */
    fun currentChildId(): Long? = currentChild?.childId

    /** The remote id of the user's first child: where no child is active, the one to fall back on. */
    val defaultChildId: Long?
        get() = children.firstOrNull()?.childId

    /**
     * When the selected child's stage started: its birth date (the due date while pregnant), or null
     * without an active child.
     */
    val startedAt: Long?
        get() = currentChild?.birthdateTimestamp

    /**
     * Fields are written in a fixed order with no keys, so any reader has to consume them in
     * exactly this order; adding or reordering a field means changing both sides together.
     */
    override fun writeToParcel(writable: Parcel, flags: Int) {
        writable.apply {
            writeLong(dbId)
            writeString(globalId)
            writeLong(legacyId)
            writeString(email)
            writeString(firstName)
            writeString(lastName)
            writeString(communityScreenName)
            writeString(stateOfResidence)
            // The address is written inline rather than with writeParcelable, so no class name
            // comes before it, unlike mode on the next line.
            address.writeToParcel(writable, flags)
            writeParcelable(mode, flags)
            // Each list is preceded by its size so a reader knows how many children follow; an
            // empty list writes only 0.
            writeInt(children.size)
            for (child in children) {
                child.writeToParcel(writable, flags)
            }
            writeInt(memoriamChildren.size)
            for (child in memoriamChildren) {
                child.writeToParcel(writable, flags)
            }
            writeLong(dateCreated)
            writeLong(dateUpdated)
            // The enum is written by its name, not its ordinal, so reordering SyncStatus3
            // constants leaves this output unchanged but renaming one does not.
            writeString(syncStatus.name)
        }
    }

    /**
     * The user's stage as analytics names it: "precon" before a pregnancy, the current child's
     * stage label otherwise, and "" without a child.
     */
    val stageLabel: String
        get() = when (val current = mode) {
            is PreconceptionWrapper -> "precon"
            is UserChildProvider -> current.userChild.stageDay.label
            is ChildWrapper -> (current.child as? UserChild)?.stageDay?.label.orEmpty()
            else -> ""
        }

    override fun describeContents() = 0

    /**
     * Every field takes part, and the two child lists are compared element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other is User2) {
            val that = other as User2?
            return dbId == that?.dbId &&
                    globalId == that.globalId &&
                    legacyId == that.legacyId &&
                    email == that.email &&
                    firstName == that.firstName &&
                    lastName == that.lastName &&
                    communityScreenName == that.communityScreenName &&
                    stateOfResidence == that.stateOfResidence &&
                    address == that.address &&
                    mode == that.mode &&
                    children == that.children &&
                    memoriamChildren == that.memoriamChildren &&
                    dateCreated == that.dateCreated &&
                    dateUpdated == that.dateUpdated &&
                    syncStatus == that.syncStatus
        }
        return false
    }

    /**
     * This uses the same fields as equals so that equal users always hash alike; a null name
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = dbId.hashCode()
        result = 31 * result + globalId.hashCode()
        result = 31 * result + legacyId.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (communityScreenName?.hashCode() ?: 0)
        result = 31 * result + (stateOfResidence?.hashCode() ?: 0)
        result = 31 * result + address.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + children.hashCode()
        result = 31 * result + memoriamChildren.hashCode()
        result = 31 * result + dateCreated.hashCode()
        result = 31 * result + dateUpdated.hashCode()
        result = 31 * result + syncStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "User(dbId=$dbId" +
                ", globalId=$globalId" +
                ", legacyId=$legacyId" +
                ", email=$email" +
                ", firstName=$firstName" +
                ", lastName=$lastName" +
                ", communityScreenName=$communityScreenName" +
                ", stateOfResidence=$stateOfResidence" +
                ", address=$address" +
                ", mode=$mode" +
                ", children=$children" +
                ", memoriamChildren=$memoriamChildren" +
                ", dateCreated=$dateCreated" +
                ", dateUpdated=$dateUpdated" +
                ", syncStatus=$syncStatus)"
    }

    companion object {
        // Shared creator; 6 selects this type
        @JvmField
        val CREATOR: Parcelable.Creator<User2> = EntityCreator(6)
    }
}

/*
 * Holds the conditions that background work waits for: a network type, an optional NetworkRequest
 * inside networkHolder, charging, idle, battery and storage flags, and content URI triggers with
 * two delays. All properties are read-only and are set by one of three constructors. The empty
 * constructor gives no request, false flags, -1 delays and no triggers, and DEFAULT uses it. The
 * other two are a copy constructor and one that takes every value. equals and hashCode cover the
 * same nine values and reach the request through networkRequest rather than comparing holders,
 * while toString prints all of them except the request.
 */
package unnamed

import android.net.NetworkRequest

class Constraints {
    /**
     * Returns the requested network type.
     *
     * @see NetworkRequest
     */
    val networkType: androidx.work.NetworkType
    /**
     * Only the request inside the holder takes part in equality and hashing, so two different
     * holders that wrap equal requests make equal constraints.
     */
    val networkHolder: NetworkHolder

    /**
     * Returns whether device charging is required.
     */
    val requiresCharging: Boolean

    /**
     * Returns whether device idle mode is required.
     */
    val requiresDeviceIdle: Boolean

    /**
     * Returns whether device battery not low is required.
     */
    val requiresBatteryNotLow: Boolean

    /**
     * Returns whether device storage not low is required.
     */
    val requiresStorageNotLow: Boolean

    /**
     * Returns the trigger content update delay.
     */
    val contentTriggerUpdateDelayMillis: Long

    /**
     * Returns the trigger max content delay.
     */
    val contentTriggerMaxDelayMillis: Long

    /**
     * Gets a set of content URI triggers that will be used as JobScheduler content URI triggers.
     */
    val contentUriTriggers: Set<*>

    /**
     * Default [Constraints], i.e. with no network requirements and all boolean
     * flags disabled.
     */
    constructor() {
        // A holder with a null request, so networkRequest returns null for default instances.
        networkHolder = NetworkHolder(null)
        networkType = androidx.work.NetworkType.NOT_REQUIRED
        requiresCharging = false
        requiresDeviceIdle = false
        requiresBatteryNotLow = false
        requiresStorageNotLow = false
        // The default is -1 rather than 0, so a default instance is not equal to one built with
        // zero delays.
        contentTriggerUpdateDelayMillis = -1
        contentTriggerMaxDelayMillis = -1
        contentUriTriggers = emptySet<Any?>()
    }

    /**
     * @param other [Constraints] to copy from.
     */
    constructor(other: Constraints) {
        requiresCharging = other.requiresCharging
        requiresDeviceIdle = other.requiresDeviceIdle
        // The holder and the trigger set are shared by reference, not copied.
        networkHolder = other.networkHolder
        networkType = other.networkType
        requiresBatteryNotLow = other.requiresBatteryNotLow
        requiresStorageNotLow = other.requiresStorageNotLow
        contentUriTriggers = other.contentUriTriggers
        contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis
        contentTriggerMaxDelayMillis = other.contentTriggerMaxDelayMillis
    }

    /**
     * Stores each argument as given, with no checks; requiredNetworkType is stored in networkType.
     */
    constructor(
        networkHolder: NetworkHolder,
        requiredNetworkType: androidx.work.NetworkType,
        requiresCharging: Boolean,
        requiresDeviceIdle: Boolean,
        requiresBatteryNotLow: Boolean,
        requiresStorageNotLow: Boolean,
        contentTriggerUpdateDelayMillis: Long,
        contentTriggerMaxDelayMillis: Long,
        contentUriTriggers: Set<*>
    ) {
        this.networkHolder = networkHolder
        networkType = requiredNetworkType
        this.requiresCharging = requiresCharging
        this.requiresDeviceIdle = requiresDeviceIdle
        this.requiresBatteryNotLow = requiresBatteryNotLow
        this.requiresStorageNotLow = requiresStorageNotLow
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis
        this.contentUriTriggers = contentUriTriggers
    }

    val networkRequest: NetworkRequest?
        /**
         * Gets the required [NetworkRequest].
         *
         * @return the required [NetworkRequest], or null if one is not set.
         */
        get() {
            // Casts the holder's value: a null value passes through, and a non-null value of
            // another type throws ClassCastException.
            return networkHolder.networkRequest as NetworkRequest?
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Constraints
        if (requiresCharging != other.requiresCharging) return false
        if (requiresDeviceIdle != other.requiresDeviceIdle) return false
        if (requiresBatteryNotLow != other.requiresBatteryNotLow) return false
        if (requiresStorageNotLow != other.requiresStorageNotLow) return false
        if (contentTriggerUpdateDelayMillis != other.contentTriggerUpdateDelayMillis) return false
        if (contentTriggerMaxDelayMillis != other.contentTriggerMaxDelayMillis) return false
        // Compares the unwrapped requests, not the holders themselves.
        if (networkRequest != other.networkRequest) return false
        if (networkType != other.networkType) return false
        return contentUriTriggers == other.contentUriTriggers
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals checks using a multiplier of 31, so equal instances
        // give equal hashes; each Boolean adds 1 or 0.
        var result = networkType.hashCode()
        result = 31 * result + if (requiresCharging) 1 else 0
        result = 31 * result + if (requiresDeviceIdle) 1 else 0
        result = 31 * result + if (requiresBatteryNotLow) 1 else 0
        result = 31 * result + if (requiresStorageNotLow) 1 else 0
        // XORs the high 32 bits onto the low 32 bits before truncating. For example, -1 becomes
        // 0xFFFFFFFF00000000, which truncates to 0, and 5 stays 5.
        result = 31 * result +
            (contentTriggerUpdateDelayMillis xor (contentTriggerUpdateDelayMillis ushr 32)).toInt()
        result = 31 * result +
            (contentTriggerMaxDelayMillis xor (contentTriggerMaxDelayMillis ushr 32)).toInt()
        result = 31 * result + contentUriTriggers.hashCode()
        result = 31 * result + (networkRequest?.hashCode() ?: 0)
        return result
    }

    /**
     * Leaves out networkRequest, so instances that differ only by request print the same text.
     */
    override fun toString(): String {
        return "Constraints{requiredNetworkType=" + networkType + ", requiresCharging=" + requiresCharging +
            ", requiresDeviceIdle=" + requiresDeviceIdle + ", requiresBatteryNotLow=" + requiresBatteryNotLow +
            ", requiresStorageNotLow=" + requiresStorageNotLow + ", contentTriggerUpdateDelayMillis=" +
            contentTriggerUpdateDelayMillis + ", contentTriggerMaxDelayMillis=" + contentTriggerMaxDelayMillis +
            ", contentUriTriggers=" + contentUriTriggers + ", }"
    }

    companion object {
        /**
         * [Constraints] with no requirements.
         */
        @JvmField
        val DEFAULT = Constraints()
    }
}

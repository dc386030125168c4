/*
 * Serializable pair of a process id and a uuid, compared by both.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class ProcessData(val pid : Int, val uuid: String) {

    override fun equals(other: Any?): Boolean = this === other || other is ProcessData && pid == other.pid && uuid == other.uuid

    /**
     * For pid 2, the hash is 62 plus the uuid's hash.
     */
    override fun hashCode(): Int = pid* 31 + uuid.hashCode()

    override fun toString(): String = "ProcessData(pid=$pid, uuid=$uuid)"

    companion object
}

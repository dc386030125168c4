/*
 * Describes the JSON shape of a growth-tracker sync for Gson: a timestamp and a list of Record
 * entries. Each property is bound to its JSON key through @field:SerializedName, which is put on
 * the backing field that Gson reads. Every property is nullable, so any key missing from the JSON
 * leaves its property null rather than failing.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class GrowthTrackerSyncPayload(
    @field:SerializedName(TIMESTAMP)
    val timestamp: Long?,

    @field:SerializedName(PAYLOAD)
    val payload: List<Record>?
) {
    companion object {
        const val TIMESTAMP = "timestamp"
        const val PAYLOAD = "payload"
    }

    data class Record(

        @field:SerializedName(UUID)
        val uuid: String?,

        @field:SerializedName(USER_ID)
        val userId: String?,

        @field:SerializedName(CHILD_ID)
        val childId: String?,

        @field:SerializedName(TYPE)
        val type: String?,

        @field:SerializedName(VALUE)
        val value: Double?,

        @field:SerializedName(ENTRY_DATE)
        val entryDate: String?,

        @field:SerializedName(CREATED_AT)
        val createdAt: Long?,

        @field:SerializedName(UPDATED_AT)
        val updatedAt: Long?,

        @field:SerializedName(IS_DELETED)
        val isDeleted: Boolean?,

        @field:SerializedName(AUTH_STATE)
        val authenticationState: String?
    ) {

        companion object {
            /**
             * Several JSON keys differ from the property names. "identifier" fills uuid,
             * "memberId" fills userId, "biometricType" fills type and "deleted" fills isDeleted,
             * so renaming a constant changes the JSON key.
             */
            const val UUID = "identifier"
            const val USER_ID = "memberId"
            const val CHILD_ID = "childId"
            const val TYPE = "biometricType"
            const val VALUE = "value"
            const val ENTRY_DATE = "entryDate"
            const val CREATED_AT = "createdAt"
            const val UPDATED_AT = "updatedAt"
            const val IS_DELETED = "deleted"
            const val AUTH_STATE = "authenticationState"
        }
    }
}

/*
 * Gives Apollo the enrolment mutation's text, name and response adapter. It takes no variables, so
 * nothing is written for them. A response is read top-down: DataAdapter reads the optional
 * `enrollLoyaltyUser` object through UserAdapter. UserAdapter reads the required `status` through
 * a buffered EnrollLoyaltyStatusAdapter. The two parse objects below read the fields of each
 * status fragment.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Enrols the signed-in user in the loyalty program (the opt-in screen's continue,
 * LoyaltyProgramRepo.enroll): `enrollLoyaltyUser { status }`, the selection that [EnrollLoyaltyData],
 * [EnrollLoyaltyUser] and [EnrollLoyaltyStatusAdapter] read: enrolled with a point balance, or the
 * enrolment deferred. Like [OptOutLoyaltyMutation], the operation takes no variables.
 */
class EnrollLoyaltyUserMutation : GraphQlOperation {

    /**
     * The top-level data is read unbuffered (false), straight from the reader; only the status
     * below needs buffering.
     */
    override fun adapter(): Adapter<*> = ObjectAdapter(DataAdapter, false)

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "EnrollLoyaltyUser"

    /**
     * With no variables there is nothing to write, and the writer is left as it was.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    /**
     * Any two instances are equal, since the operation carries no state; hashCode comes from the
     * class so it agrees with this.
     */
    override fun equals(other: Any?): Boolean = other === this || other is EnrollLoyaltyUserMutation

    override fun hashCode(): Int = EnrollLoyaltyUserMutation::class.hashCode()

    object DataAdapter : Adapter<EnrollLoyaltyData> {
        private val FIELD_NAMES = listOf("enrollLoyaltyUser")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnrollLoyaltyData {
            var user: EnrollLoyaltyUser? = null
            // Reading stops at the first selectName result that is not 0. A response without the
            // field leaves user null, giving EnrollLoyaltyData(null).
            while (reader.selectName(FIELD_NAMES) == 0) {
                // The nullable wrapper turns a JSON null into a null user; a repeated name
                // overwrites the earlier value.
                user = UserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            }
            return EnrollLoyaltyData(user)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnrollLoyaltyData) {
            writer.name("enrollLoyaltyUser")
            // A null user is written as a JSON null under the same name, so fromJson reads it back
            // as null.
            UserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.enrollLoyaltyUser)
        }
    }

    object UserAdapter : Adapter<EnrollLoyaltyUser> {
        private val FIELD_NAMES = listOf("status")

        // The status is read buffered: its adapter rewinds the object once per matching fragment.
        @Suppress("UNCHECKED_CAST")
        private val statusAdapter = ObjectAdapter(EnrollLoyaltyStatusAdapter.INSTANCE as Adapter<EnrollLoyaltyUserStatus>, true)

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnrollLoyaltyUser {
            var status: EnrollLoyaltyUserStatus? = null
            while (reader.selectName(FIELD_NAMES) == 0) {
                status = statusAdapter.fromJson(reader, customScalarAdapters)
            }
            // Unlike the user, the status is required: a response without it throws
            // IllegalStateException with the message "status".
            return EnrollLoyaltyUser(checkNotNull(status) { "status" })
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnrollLoyaltyUser) {
            writer.name("status")
            statusAdapter.toJson(writer, customScalarAdapters, value.status)
        }
    }

    companion object {
        /**
         * This is the exact text sent. Its operation name matches name(), and each fragment
         * selects one field besides `__typename`.
         */
        const val OPERATION_DOCUMENT: String =
            "mutation EnrollLoyaltyUser { enrollLoyaltyUser { status { __typename " +
                "... on EnrollLoyaltyUserStatusSuccess { pointBalance } " +
                "... on EnrollLoyaltyUserStatusSuccessDeferred { ok } } } }"
    }
}

/** The enrolled status's fields (`... on EnrollLoyaltyUserStatusSuccess { pointBalance }`), as [EnrollLoyaltyStatusAdapter] reads them. */
object EnrollStatusSuccessAdapter {
    @JvmField
    val FIELD_NAMES = listOf("pointBalance")

    @JvmStatic
    fun parse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnrollLoyaltyUserStatusSuccess {
        var pointBalance: Int? = null
        while (true) {
            // Index 0 is pointBalance; any other result returns at once. For example,
            // {"pointBalance":120} gives EnrollLoyaltyUserStatusSuccess(120), while a missing
            // balance throws IllegalStateException "pointBalance".
            when (reader.selectName(FIELD_NAMES)) {
                0 -> pointBalance = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> return EnrollLoyaltyUserStatusSuccess(checkNotNull(pointBalance) { "pointBalance" })
            }
        }
    }
}

/** The deferred status's fields (`... on EnrollLoyaltyUserStatusSuccessDeferred { ok }`), as [EnrollLoyaltyStatusAdapter] reads them. */
object EnrollSuccessDeferredAdapter {
    @JvmField
    val FIELD_NAMES = listOf("ok")

    @JvmStatic
    fun parse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnrollStatusSuccess {
        var ok: Boolean? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // A missing `ok` throws IllegalStateException "ok" when the loop ends, as with
                // pointBalance above.
                0 -> ok = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return EnrollStatusSuccess(checkNotNull(ok) { "ok" })
            }
        }
    }
}

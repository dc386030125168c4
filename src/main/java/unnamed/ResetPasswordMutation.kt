/*
 * GraphQL mutation that asks for a password reset for one email address. document supplies the
 * query text and name supplies the operation name. serializeVariables writes the address as the
 * only variable, and adapter wraps ResetPasswordRequestAdapter for the response data.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class ResetPasswordMutation(private val emailAddress: String) : GraphQlOperation {
    override fun document(): String =
        "mutation ResetPassword(\$emailAddress: String!) { resetPasswordRequest(userEmailAddress: \$emailAddress) { ok } }"

    override fun name(): String = "ResetPassword"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This key must match the $emailAddress variable in the query text from document().
        writer.name("emailAddress")
        // Writes the address unchanged as a JSON string.
        StringAdapter.toJson(writer, customScalarAdapters, emailAddress)
    }

    override fun adapter(): ObjectAdapter<*> = ObjectAdapter(ResetPasswordRequestAdapter.INSTANCE, false)
}

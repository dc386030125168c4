package unnamed

data class ResetPasswordMutation(private val emailAddress: String) : q27 {
    override fun b(): String =
        "mutation ResetPassword(\$emailAddress: String!) { resetPasswordRequest(userEmailAddress: \$emailAddress) { ok } }"

    override fun name(): String = "ResetPassword"

    override fun c(writer: b65, customScalarAdapters: cl2) {
        // This key must match the $emailAddress variable in the query text from b().
        writer.j("emailAddress")
        da.a.o(writer, customScalarAdapters, emailAddress)
    }

    override fun a(): v41 = v41(ResetPasswordRequestAdapter, false)
}

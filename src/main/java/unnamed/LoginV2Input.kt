/*
 * Holds an email and password pair, compared and hashed on both fields.
 */
package unnamed

@Suppress("unused")
class LoginV2Input(
  val email: String,
  val password: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoginV2Input) return false
    if (email != other.email) return false
    if (password != other.password) return false
    return true
  }

  override fun hashCode(): Int {
    var result = email.hashCode()
    // Field order matters: email is folded in first and then multiplied by 31.
    result = 31 * result + password.hashCode()
    return result
  }

  override fun toString(): String = """LoginV2Input(email=$email, password=$password)"""
}

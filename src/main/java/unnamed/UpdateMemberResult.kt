/*
 * Carries an error flag and an optional message from a member update.
 */
package unnamed

data class UpdateMemberResult(val error: Boolean, val message: String?) {
  public override fun toString(): String = "UpdateMemberV2(error=" + error + ", message=" + message +
      ")"
}

/*
 * Holds an optional groups list and an optional screen name.
 */
package unnamed

data class UserProfile2(val groups: List<Any?>?, val screenName: String?) {
  public override fun toString(): String = "UserProfile(groups=" + groups + ", screenName=" +
      screenName + ")"
}

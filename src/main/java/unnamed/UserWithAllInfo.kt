/*
 * Groups a user entity with its additional info rows, its children with their info, and an
 * optional address, with value equality and hash over all four.
 */
package unnamed

class UserWithAllInfo(
  val userEntity: UserEntity,
  val userAdditionalInfo: List<UserAdditionalInfoEntity>,
  val childrenWithAdditionalInfo: List<ChildWithAdditionalInfo>,
  val addressWithAdditionalInfo: UserAddressWithAdditionalInfo?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserWithAllInfo) return false
    // The lists compare element by element in order, so the same rows in a different order make
    // the objects unequal.
    return userEntity == other.userEntity &&
        userAdditionalInfo == other.userAdditionalInfo &&
        childrenWithAdditionalInfo == other.childrenWithAdditionalInfo &&
        addressWithAdditionalInfo == other.addressWithAdditionalInfo
  }

  override fun hashCode(): Int {
    var result = userEntity.hashCode()
    result = 31 * result + userAdditionalInfo.hashCode()
    result = 31 * result + childrenWithAdditionalInfo.hashCode()
    // A missing address adds 0, so two otherwise equal users without addresses hash alike.
    result = 31 * result + (addressWithAdditionalInfo?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = """UserWithAllInfo(userEntity=$userEntity, userAdditionalInfo=$userAdditionalInfo, childrenWithAdditionalInfo=$childrenWithAdditionalInfo, addressWithAdditionalInfo=$addressWithAdditionalInfo)"""
}

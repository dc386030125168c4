/*
 * Holds one baby's profile record, in which every field may be null. It also gives a fixed text
 * form for that record.
 */
package unnamed

data class BabyInfoFragment(
    val babyId: String?,
    val active: Boolean?,
    val birthDate: String?,
    val name: String?,
    val gender: String?,
    val imageUrl: String?,
    val stageletterEmail: Boolean?,
    val bulletinEmail: Boolean?,
    val createDate: String?,
    val updateDate: String?
) : DataModel {
    /**
     * The text form labels babyId as "id", and any null field prints as the word null. A record
     * with only name "Ava" set reads BabyInfoFragment(id=null, active=null, birthDate=null,
     * name=Ava, …, updateDate=null).
     */
    override fun toString(): String = buildString {
        append("BabyInfoFragment(id=").append(babyId).append(", ")
        append("active=").append(active).append(", ")
        append("birthDate=").append(birthDate).append(", ")
        append("name=").append(name).append(", ")
        append("gender=").append(gender).append(", ")
        append("imageUrl=").append(imageUrl).append(", ")
        append("stageletterEmail=").append(stageletterEmail).append(", ")
        append("bulletinEmail=").append(bulletinEmail).append(", ")
        append("createDate=").append(createDate).append(", ")
        append("updateDate=").append(updateDate)
        append(")")
    }
}

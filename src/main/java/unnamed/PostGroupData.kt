/*
 * Pairs a group's posts with the group's reference, both nullable, as a baby names state whose
 * equality and hash cover both fields.
 */
package unnamed

class PostGroupData(
    val postsByGroup: PostsByGroup?,
    val groupReference: GroupReferenceItem?,
) : BabyNamesState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostGroupData) return false

        if (postsByGroup != other.postsByGroup) return false
        if (groupReference != other.groupReference) return false

        return true
    }

    override fun hashCode(): Int {
        var result = postsByGroup?.hashCode() ?: 0
        // On a null reference this uses Kotlin's nullable hashCode extension, which gives 0, as
        // the explicit null check does for the posts.
        result = 31 * result + groupReference.hashCode()
        return result
    }

    override fun toString(): String {
        return "Data(postsByGroup=$postsByGroup, groupReference=$groupReference)"
    }
}

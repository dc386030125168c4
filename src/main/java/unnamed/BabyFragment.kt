package unnamed

/**
 * The BabyFragment GraphQL fragment on BabyInfoWithStagePayload, as the login and register
 * mutations select it: `{ id active birthDate name gender imageUrl stageletterEmail bulletinEmail
 * createDate updateDate }`. Only birthDate is non-null in the schema; ProfileJsonReader reads the
 * fields in this order.
 */
data class BabyFragment(
    val id: String?,
    val active: Boolean?,
    val birthDate: String,
    val name: String?,
    val gender: String?,
    val imageUrl: String?,
    val stageletterEmail: Boolean?,
    val bulletinEmail: Boolean?,
    val createDate: String?,
    val updateDate: String?,
) : DataModel

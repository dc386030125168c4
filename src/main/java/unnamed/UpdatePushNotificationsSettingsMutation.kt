package unnamed

class UpdatePushNotificationsSettingsMutation(
  @JvmField val input: PushNotificationsUpdateSettingsInput,
) : GraphqlMutation  {
  override fun name(): String = "UpdatePushNotificationsSettings"

  /**
   * ${'$'} yields a literal $, since $input would otherwise be a Kotlin template. The variable
   * name must match the "input" key written in writeVariables.
   */
  override fun query(): String =
      "mutation UpdatePushNotificationsSettings(${'$'}input: PushNotificationsUpdateSettingsInput!) { pushNotificationsUpdateSettings(input: ${'$'}input) { __typename ...PushNotificationSettingFragment } }  fragment PushNotificationSettingFragment on PushNotificationSetting { isAndroidRegistered isOnReplyEnabled isOnReactionEnabled isOnPostCommentEnabled isOnBookmarkedPostCommentEnabled }"

  override fun variables(): WrappedAdapter = WrappedAdapter(PushNotificationsSettingsDataAdapter, false)

  override fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input")
    val adapter = InputAdapters.pushNotificationsUpdateSettings
    // The adapter writes the input's fields inside this object. The opening and closing calls must
    // stay paired around it.
    writer.beginObject()
    adapter.dispatch(writer, customScalarAdapters, input)
    writer.endObject()
  }

  /**
   * Equality and the hash depend only on input, so two mutations with equal inputs are
   * interchangeable.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdatePushNotificationsSettingsMutation) return false
    return input == other.input
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "UpdatePushNotificationsSettingsMutation(input=$input)"
}

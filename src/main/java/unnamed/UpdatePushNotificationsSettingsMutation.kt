/*
 * Describes a GraphQL mutation for Apollo that updates a member's push notification switches and
 * reads back the resulting settings. The caller sends document() with the variables that
 * serializeVariables writes from input. It then parses the response through adapter(), whose
 * DataAdapter hands the settings object to SettingAdapter. The document's fragment selection and
 * SettingAdapter's field list must stay in step, since any field the adapter does not list is not
 * kept.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class UpdatePushNotificationsSettingsMutation(
  @JvmField val input: PushNotificationsUpdateSettingsInput,
) : GraphQlOperation  {
  /**
   * Must equal the operation name declared in document().
   */
  override fun name(): String = "UpdatePushNotificationsSettings"

  /**
   * ${'$'} yields a literal $, since $input would otherwise be a Kotlin template. The variable
   * name must match the "input" key written in serializeVariables.
   */
  override fun document(): String =
      "mutation UpdatePushNotificationsSettings(${'$'}input: PushNotificationsUpdateSettingsInput!) { pushNotificationsUpdateSettings(input: ${'$'}input) { __typename ...PushNotificationSettingFragment } }  fragment PushNotificationSettingFragment on PushNotificationSetting { isAndroidRegistered isOnReplyEnabled isOnReactionEnabled isOnPostCommentEnabled isOnBookmarkedPostCommentEnabled }"

  /**
   * Wraps DataAdapter so the response's data object is opened and closed around its fields; false
   * reads them unbuffered, in stream order.
   */
  override fun adapter(): Adapter<*> = ObjectAdapter(DataAdapter, false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the variables as an input key holding one object, whose fields the input adapter
    // fills in between beginObject and endObject.
    writer.name("input")
    val adapter = InputAdapters.pushNotificationsUpdateSettings
    writer.beginObject()
    adapter.toJson(writer, customScalarAdapters, input)
    writer.endObject()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdatePushNotificationsSettingsMutation) return false
    // Two mutations are equal when their inputs are, which keeps equals consistent with hashCode.
    return input == other.input
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "UpdatePushNotificationsSettingsMutation(input=$input)"

  /** The reply: the member's switches as the server now holds them (PushNotificationSettingFragment). */
  object DataAdapter : Adapter<SettingsData> {
    private val FIELD_NAMES = listOf("pushNotificationsUpdateSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsData {
      var settings: PushNotificationSettingsUpdate? = null
      // If the field never appears, settings stays null and SettingsData holds null.
      while (reader.selectName(FIELD_NAMES) == 0) {
        settings = SettingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
      }
      return SettingsData(settings)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsData) {
      writer.name("pushNotificationsUpdateSettings")
      SettingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pushNotificationsUpdateSettings)
    }
  }

  object SettingAdapter : Adapter<PushNotificationSettingsUpdate> {
    private val FIELD_NAMES = listOf("isOnReplyEnabled", "isOnReactionEnabled", "isOnPostCommentEnabled", "isOnBookmarkedPostCommentEnabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushNotificationSettingsUpdate {
      // Slots follow FIELD_NAMES order, and a field missing from the reply leaves its slot null.
      val values = arrayOfNulls<Boolean>(4)
      // selectName skips the fields not kept (__typename, isAndroidRegistered).
      while (true) {
        val index = reader.selectName(FIELD_NAMES)
        // Any index outside 0..3, such as a negative one for no match, ends the loop.
        if (index !in 0..3) break
        values[index] = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
      }
      // The arguments go in the order reply, post comment, reaction, bookmarked post comment, so
      // values[2] is passed second and values[1] third.
      return PushNotificationSettingsUpdate(values[0], values[2], values[1], values[3])
    }

    /**
     * Writes the four switches in a fixed order, with null values written as JSON null; __typename
     * and isAndroidRegistered are not written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushNotificationSettingsUpdate) {
      writer.name("isOnReplyEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOnReplyEnabled)
      writer.name("isOnReactionEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOnReactionEnabled)
      writer.name("isOnPostCommentEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOnPostCommentEnabled)
      writer.name("isOnBookmarkedPostCommentEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOnBookmarkedPostCommentEnabled)
    }
  }
}

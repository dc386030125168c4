/*
 * Builds the GraphQL operation that fetches app-data events of the "Calendar" type, with an
 * optional start date and an optional start key and a page size fixed at 100. serializeVariables
 * writes the request variables, and adapter() supplies the parser that turns the response JSON
 * into the nested Data, AppDataEvents, Event and LastEvaluatedKey classes. Equality and hashing
 * depend only on the two optional inputs, because the limit is the same for every instance.
 */
package unnamed

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

class CalendarEventsQuery(
  dateFrom: Optional<Double?> = Optional.Absent,
  exclusiveStartKey: Optional<KeyInput?> = Optional.Absent
) : GraphQlOperation {
  val dateFrom: Optional<Double?> = dateFrom

  val exclusiveStartKey: Optional<KeyInput?> = exclusiveStartKey

  override fun name() = "CalendarEvents"

  /**
   * Each event and key is selected through a named fragment and keeps its __typename, so the
   * response adapter can fill the CalendarDataEvent and EventsResponseKey objects.
   */
  override fun document() =
      "query CalendarEvents(\$dateFrom: Float, \$limit: Float!, \$exclusiveStartKey: KeyInput) { appDataEvents(eventType: \"Calendar\", dateFrom: \$dateFrom, limit: \$limit, exclusiveStartKey: \$exclusiveStartKey) { events { __typename ...CalendarDataEvent } lastEvaluatedKey { __typename ...EventsResponseKey } syncDate } }  fragment CalendarDataEvent on AppDataEvent { userUid childId eventUid eventSubType targetDate createDate updateDate deleteDate payload }  fragment EventsResponseKey on Key { pk sk updateDate }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // An Absent value leaves the variable out of the JSON entirely. Present(null) still writes the
    // name, and the nullable adapter then writes an explicit null.
    if (dateFrom is Optional.Present) {
      writer.name("dateFrom")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, dateFrom)
    }
    // limit is not a constructor argument, so every request sends 100.0.
    writer.name("limit")
    DoubleAdapter.toJson(writer, customScalarAdapters, 100.0)
    if (exclusiveStartKey is Optional.Present) {
      writer.name("exclusiveStartKey")
      // Adapters are applied from the inside out: obj() serializes the KeyInput object, nullable()
      // allows Present(null), and optional() unwraps the Present wrapper.
      KeyInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, exclusiveStartKey)
    }
  }

  override fun adapter() = CalendarEventsQuery_ResponseAdapter.Data.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CalendarEventsQuery) return false
    // limit is left out of this comparison because it never differs between instances.
    return dateFrom == other.dateFrom && exclusiveStartKey == other.exclusiveStartKey
  }

  override fun hashCode(): Int {
    var result = dateFrom.hashCode()
    // Mixing in the constant 100.0 adds the same amount for every instance, so two equal queries
    // still hash alike.
    result = 31 * result + 100.0.hashCode()
    result = 31 * result + exclusiveStartKey.hashCode()
    return result
  }

  override fun toString(): String {
    return "CalendarEventsQuery(dateFrom=$dateFrom, limit=100.0, exclusiveStartKey=$exclusiveStartKey)"
  }

  data class AppDataEvents(
    val __typename: String,
    val events: List<Event?>?,
    val lastEvaluatedKey: LastEvaluatedKey?,
    val syncDate: Double?
  )

  data class Event(
    val __typename: String,
    val calendarDataEvent: CalendarDataEvent
  )

  data class LastEvaluatedKey(
    val __typename: String,
    val eventsResponseKey: EventsResponseKey
  )

  data class Data(
    val appDataEvents: AppDataEvents?
  )
}

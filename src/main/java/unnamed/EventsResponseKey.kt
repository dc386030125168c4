/*
 * Holds the pk, sk and updateDate values as a data model with value equality.
 */
package unnamed

data class EventsResponseKey(
    val pk: String,
    val sk: String,
    val updateDate: Double,
) : DataModel

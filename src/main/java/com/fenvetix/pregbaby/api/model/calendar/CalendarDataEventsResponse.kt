/*
 * Bundles calendar events with a nullable DynamoDB last evaluated key and a sync date.
 */
package com.fenvetix.pregbaby.api.model.calendar

import dynamodb.DynamoDbResult

import types.CalendarData.CalendarEvent

data class CalendarDataEventsResponse(
    val events: List<CalendarEvent>,
    val lastEvaluatedKey: DynamoDbResult.LastEvaluatedKey?,
    val syncDate: Long
)

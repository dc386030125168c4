/*
 * Event holding a removed child; a ChildEvent and a ReportLossEvent.
 */
package unnamed

data class ChildRemoved(val child: UserChild) : ChildEvent, ReportLossEvent

/*
 * Messages targeted to sets of symptom ids and stage names.
 */
package unnamed

data class TargetedMessages(
    val symptomIds: Set<Long>,
    val stageNames: Set<String>,
    val messages: List<Message3>
)

/*
 * Lazily builds a log message chosen by kind. Kinds 0 and 1 both give the task-completed-animation
 * message with the task's uuid, and every other kind gives the checklist-impression message with
 * the task id, passed before its label.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ChecklistLogAction implements Function0 {
    public final int kind;
    public final Task3 event;

    public ChecklistLogAction(Task3 event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StringUtils.formatWithPrefix("playTaskCompletedAnimation: task=", this.event.getUuid());
            case 1:
                return StringUtils.formatWithPrefix("playTaskCompletedAnimation: task=", this.event.getUuid());
            default:
                return StringUtils.formatWithLabel(this.event.getTaskId(), "onChecklistTaskImpression: checklistId=");
        }
    }
}

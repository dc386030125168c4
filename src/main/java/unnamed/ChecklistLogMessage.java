/*
 * Builds one of several log strings about a checklist as a no-argument Kotlin function, so the
 * text is formed only when invoke is called. The kind fixed at construction picks the message.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class ChecklistLogMessage implements Function0 {

    public final int kind;
    public final Checklist checklist;

    public ChecklistLogMessage(final Checklist checklist, final int i) {
        this.kind = i;
        this.checklist = checklist;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        final Checklist checklist = this.checklist;
        String message = "";
        switch (kind) {
            case 0:
                // Kind 0 embeds the checklist's full toString.
                message = "emit checklist: " + checklist;
                break;
            case 1: {
                final StringBuilder sb = new StringBuilder();
                sb.append("  - cannot delete checklist: ");
                // The checklist is copied with every field kept except the last copy argument,
                // which becomes an empty list, so the logged text leaves that list's contents out.
                message = checklist.copy(checklist.getId(), checklist.getUserId(), checklist.getChildId(), checklist.getStageName(), checklist.getDateCreated(), checklist.getTargetDate(), checklist.getStatsRecorded(), checklist.getImpressionRecorded(), EmptyList.INSTANCE).toString();
                sb.append(message);
                message = sb.toString();
                break;
            }
            // Same copy-and-print as kind 1, under a different prefix.
            case 2: {
                StringBuilder sb = new StringBuilder();
                sb.append("  - expired checklist with 'impressionRecorded=false' is deleted: ");
                message = checklist.copy(checklist.getId(), checklist.getUserId(), checklist.getChildId(), checklist.getStageName(), checklist.getDateCreated(), checklist.getTargetDate(), checklist.getStatsRecorded(), checklist.getImpressionRecorded(), EmptyList.INSTANCE).toString();
                sb.append(message);
                message = sb.toString();
                break;
            }
            default:
                // Any kind outside 0 to 2 logs only the id.
                message = "onChecklistImpression: checklistId=" + checklist.getId();
        }
        return message;
    }
}

/*
 * Enumerates seven tool events, from adding a note to asking a midwife, and exposes them as a
 * Kotlin EnumEntries list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ToolEvent
{
    AddNoteEvent, 
    AddAppointmentEvent, 
    AddSymptomsEvent, 
    AddBumpie, 
    AddKickTrackerSession, 
    AddContractionTimer, 
    AskMidwife;
    
    private static final EnumEntries $ENTRIES;
    
    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
    
    @NotNull
    public static EnumEntries<ToolEvent> getEntries() {
        return ToolEvent.$ENTRIES;
    }
}

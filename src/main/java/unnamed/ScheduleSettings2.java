/*
 * Holds a schedule's kind byte and optional start and end hours and minutes, with a shared
 * companion instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@ServiceBinding
public final class ScheduleSettings2 {
    @NotNull
    public static final ScheduleSettingsCompanion Companion = new ScheduleSettingsCompanion();
    public byte kind;
    public Integer startHour;
    public Integer endHour;
    public Integer startMinute;
    public Integer endMinute;
}

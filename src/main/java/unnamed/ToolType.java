/*
 * Lists the tools that can be chosen for the app widget. Each one pairs a string id with a title
 * string resource and an icon drawable resource. getEntries returns an entries list built once
 * from values(), and findById hands the lookup to the companion object.
 */
package unnamed;

import com.fenvetix.pregnancytracker.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ToolType {
    KickCounts(
        "KickCounts",
        R.string.app_widget__tool_selection__start_kick_counts,
        R.drawable.ic_tools_kick_tracker),
    Symptoms(
        "Symptoms",
        R.string.app_widget__tool_selection__add_symptoms,
        R.drawable.ic_tools_symptoms_tracker),
    Appointment(
        "Appointment",
        R.string.app_widget__tool_selection__add_appointment,
        R.drawable.ic_widget_calendar_appointment),
    Note(
        "Note",
        R.string.app_widget__tool_selection__add_a_note,
        R.drawable.ic_widget_calendar_note),
    ContractionTimer(
        "ContractionTimer",
        R.string.app_widget__tool_selection__contraction_timer,
        R.drawable.ic_tools_contraction_timer),
    GrowthTracker(
        "GrowthTracker",
        R.string.app_widget__tool_selection__growth_tracker,
        R.drawable.ic_tools_growth_tracker),
    Bumpie(
        "Bumpie",
        R.string.app_widget__tool_selection__take_bumpie,
        R.drawable.ic_tools_bumpie),
    Memories(
        "Memories",
        R.string.app_widget__tool_selection__memories,
        R.drawable.ic_tools_memories);

    private final int icon;
    @NotNull
    private final String id;
    @NotNull
    public static final ToolTypeCompanion Companion = new ToolTypeCompanion();
    private final int title;
    /**
     * Built once when the enum class initializes, in declaration order; getEntries returns this
     * same list on every call.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * In every constant above, the id string equals the constant's own name.
     */
    private ToolType(String id, int title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    @NotNull
    public static EnumEntries<ToolType> getEntries() {
        return $ENTRIES;
    }

    public final int getIcon() {
        return this.icon;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    public final int getTitle() {
        return this.title;
    }

    /** The tool whose id is {@code id}; null for a missing or unknown id. */
    public static ToolType findById(String id) {
        return Companion.findById(id);
    }
}

package unnamed;

@Deprecated
public class WeekNoteData {
    /**
     * Starts at -1 rather than 0 until a value is set.
     */
    @FieldName("week") public int week = -1;
    @FieldName("note") public String note;
    @FieldName("flagPhotoPath") public String flagPhotoPath;
}

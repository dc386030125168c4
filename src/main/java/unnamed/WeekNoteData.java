/*
 * Gson-mapped week note with a photo path; week stays -1 when the JSON omits it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class WeekNoteData {
    @SerializedName("week") public int week = -1;
    @SerializedName("note") public String note;
    @SerializedName("flagPhotoPath") public String flagPhotoPath;
}

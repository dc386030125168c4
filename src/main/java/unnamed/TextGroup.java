/*
 * Holds a title, subtitle, note and item list as final fields; the constructor takes note before
 * items.
 */
package unnamed;

import java.util.ArrayList;

public final class TextGroup {
    public final String title;
    public final String subtitle;
    public final ArrayList items;
    public final String note;

    public TextGroup(String title, String subtitle, String note, ArrayList items) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.note = note;
    }
}

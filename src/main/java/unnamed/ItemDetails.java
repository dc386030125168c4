/*
 * Read-only view of an item's display data: text fields, index, count, level, flags, an extras
 * map, and items looked up for an AdEvent2.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public interface ItemDetails {
    String getTitle();

    String getSubtitle();

    int getIndex();

    String getUrl();

    boolean isEnabled();

    int getCount();

    String getLabel();

    Map getExtras();

    int getLevel();

    Collection getItems(AdEvent2 event);

    boolean isVisible();

    String position();

    String type();
}

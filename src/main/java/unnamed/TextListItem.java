/*
 * Holds a sortable text row whose summary is its title; content equality looks only at the title,
 * and only against another TextListItem.
 */
package unnamed;

import java.util.List;

public final class TextListItem extends ListItem5 {
    public final int sortOrder;
    public final String tag;
    public final CharSequence title;
    public final CharSequence summary;

    public TextListItem(int sortOrder, CharSequence title, String tag, List list) {
        super(list);
        this.sortOrder = sortOrder;
        this.tag = tag;
        this.title = title;
        // Summary is the same object as the title, not a separate value.
        this.summary = (CharSequence) title;
    }

    @Override // unnamed.ListItem5
    public final boolean isSameContent(ListItem5 listItem5) {
        if (listItem5 instanceof TextListItem) {
            CharSequence otherTitle = ((TextListItem) listItem5).title;
            // The tag and sort order are ignored here, so two rows with equal titles count as the
            // same content.
            if (Optional2.areEqual(this, this.title, otherTitle)) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.ListItem5
    public final Object getSummary() {
        return this.summary;
    }

    @Override // unnamed.ListItem5
    public final int getSortOrder() {
        return this.sortOrder;
    }
}

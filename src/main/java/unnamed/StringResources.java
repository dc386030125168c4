/*
 * Builds display text from string resources and adds titled sections of lines to item and section
 * builders. getText looks up a resource string and linkifies it; addSection writes an upper-cased
 * title and then one spaced line per entry.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class StringResources {
    public final Context context;

    public StringResources(Application application) {
        // The getClass call throws NullPointerException on a null application.
        application.getClass();
        this.context = application;
    }

    public static void addLine(ItemBuilder rowLayoutBuilder, String str) {
        ItemBuilder.addSpace(rowLayoutBuilder, 1);
        ItemBuilder.addItem(rowLayoutBuilder, new DetachedActionRunner2(str, 1), 3);
    }

    public static void addSection(SectionBuilder sectionBuilder, String str, List list) {
        // An empty list adds nothing, not even the title.
        if (list.isEmpty()) {
            return;
        }
        // An empty title skips both the title and the space that follows it.
        if (str.length() > 0) {
            Locale locale = Locale.getDefault();
            locale.getClass();
            String upperCase = str.toUpperCase(locale);
            upperCase.getClass();
            ItemBuilder.addTitle(sectionBuilder, upperCase, 30);
            ItemBuilder.addSpace(sectionBuilder, 2);
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Each entry gets a space of 2 here plus the space of 1 that addLine adds.
            ItemBuilder.addSpace(sectionBuilder, 2);
            addLine(sectionBuilder, (String) it.next());
        }
    }

    public final String getText(int i) {
        String string = this.context.getString(i);
        string.getClass();
        // The resource text is linkified with a LinkHandler and returned as a plain String.
        return LinkifyWithHandlerKt.linkifyTextWithHandler(string, new LinkHandler(14)).toString();
    }
}

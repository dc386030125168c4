/*
 * Lists the kinds of content page, each paired with the raw string it is known by, plus UNKNOWN__
 * for values outside that set. The static type holder names the type "ContentPageType" and carries
 * the known raw values. getEntries exposes the constants and getRawValue exposes their strings.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ContentPageType {
    Article("Article"),
    CollectionPage("CollectionPage"),
    PersonPage("PersonPage"),
    Quiz("Quiz"),
    StagePage("StagePage"),
    GenericPage("GenericPage"),
    SlideShow("SlideShow"),
    Video("Video"),
    ExpertPoll("ExpertPoll"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final ContentPageTypeCompanion Companion = new ContentPageTypeCompanion();

    @NotNull
    private final String rawValue;

    @NotNull
    private static final StringListHolder type = new StringListHolder("ContentPageType", kotlin.collections.CollectionsKt.listOf(new String[]{"Article", "CollectionPage", "PersonPage", "Quiz", "StagePage", "GenericPage", "SlideShow", "Video", "ExpertPoll"}));

    ContentPageType(String rawValue) {
        this.rawValue = rawValue;
    }

    public static final StringListHolder access$getType$cp() {
        return type;
    }

    @NotNull
    public final String getRawValue() {
        return this.rawValue;
    }

    @NotNull
    public static EnumEntries<ContentPageType> getEntries() {
        return $ENTRIES;
    }
}

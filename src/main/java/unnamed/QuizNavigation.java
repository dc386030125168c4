/*
 * Lists quiz navigation values, each with its raw string, and exposes a type holder that names the
 * schema type and lists its known values. UNKNOWN__ has a raw value but is left out of that list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum QuizNavigation {
	END("END"),
	NEXT_QUESTION("NEXT_QUESTION"),
	UNKNOWN__("UNKNOWN__")
;
@NotNull
private final String rawValue;
QuizNavigation(String rawValue){
	this.rawValue = rawValue;
}

private static final EnumEntries<QuizNavigation> $ENTRIES = EnumEntriesKt.enumEntries(values());

@NotNull
public static final QuizNavigationCompanion Companion = new QuizNavigationCompanion();

	@NotNull
	public final String getRawValue() {
		return this.rawValue;
	}

@NotNull
private static final StringListHolder type;

	public static final StringListHolder access$getType$cp() {
		return type;
	}

	@NotNull
	public static final EnumEntries<QuizNavigation> getEntries() {
		return $ENTRIES;
	}

	static {
		type = new StringListHolder(
			"AfcQuizNavigation", kotlin.collections.CollectionsKt.listOf(new String[]{"END", "NEXT_QUESTION"})
	);
}}

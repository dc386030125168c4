/*
 * Reads and writes a game-stats fragment as JSON with nine nullable integer fields: two streaks,
 * games played and six guess counts. fromJson matches field names against statKeys and stores each
 * value by its index. Fields that never appear stay null. toJson writes the same nine names in the
 * same order.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class StreakStatsAdapter {
	/**
	 * The order here must match the case numbers in fromJson: index 0 is currentStreak and index 8
	 * is guess6.
	 */
	public static final List statKeys = kotlin.collections.CollectionsKt.listOf(new String[]{"currentStreak", "longestStreak",
		"gamesPlayed", "guess1", "guess2", "guess3", "guess4", "guess5",
		"guess6"});

		public static BabbleUserGameStatsFragment fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
			// The getClass calls serve as null checks, so a null reader or context throws
			// NullPointerException before anything is read.
			reader.getClass();
			context.getClass();

			BabbleUserGameStatsFragment result = null;
			Integer currentStreak = null;
			Integer longestStreak = null;
			Integer gamesPlayed = null;
			Integer guess1 = null;
			Integer guess2 = null;
			Integer guess3 = null;
			Integer guess4 = null;
			Integer guess5 = null;
			Integer guess6 = null;

			// The loop ends only through default, which builds the fragment; for example, with
			// guess2 set to 3, selectName first gives 4 so guess2 becomes 3, and the next call
			// returns an index outside 0 to 8.
			while(  result == null) {
				select: switch (reader.selectName(statKeys)) {
								case 0:
									currentStreak = Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 1:
									longestStreak = Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 2:
									gamesPlayed = Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 3:
									guess1 = Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 4:
									guess2 = Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 5:
									guess3 = Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 6:
									guess4 = Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 7:
									guess5 = Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 8:
									guess6 = Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								default:
									result = new BabbleUserGameStatsFragment(
										currentStreak, longestStreak, gamesPlayed, guess1, guess2, guess3, guess4, guess5, guess6
									);
									break select;
							}
			}

			return result;
		}

	public static void toJson(JsonWriter writer, CustomScalarAdapters context, BabbleUserGameStatsFragment value) throws java.io.IOException {
		writer.getClass();
		context.getClass();
		// The fragment is checked as well, so a null value fails before any name is written.
		value.getClass();

		writer.name("currentStreak");
		// One nullable adapter writes all nine fields, so null values come out as JSON null rather
		// than being skipped.
		Adapter intAdapter = Adapters.NullableIntAdapter;
		intAdapter.toJson(writer, context, value.getCurrentStreak());
		writer.name("longestStreak");
		intAdapter.toJson(writer, context, value.getLongestStreak());
		writer.name("gamesPlayed");
		intAdapter.toJson(writer, context, value.getGamesPlayed());
		writer.name("guess1");
		intAdapter.toJson(writer, context, value.getGuess1());
		writer.name("guess2");
		intAdapter.toJson(writer, context, value.getGuess2());
		writer.name("guess3");
		intAdapter.toJson(writer, context, value.getGuess3());
		writer.name("guess4");
		intAdapter.toJson(writer, context, value.getGuess4());
		writer.name("guess5");
		intAdapter.toJson(writer, context, value.getGuess5());
		writer.name("guess6");
		intAdapter.toJson(writer, context, value.getGuess6());
	}
}

package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public abstract class StreakStatsAdapter implements Adapter  {
	/**
	 * The position of each key is the case index used in read, so order must match both switches.
	 */
	public static final List statKeys = kotlin.collections.CollectionsKt.listOf(new String[]{"currentStreak", "longestStreak",
		"gamesPlayed", "guess1", "guess2", "guess3", "guess4", "guess5",
		"guess6"});

		public static BabbleUserGameStats2 read(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
			// getClass() throws NullPointerException when an argument is null.
			reader.getClass();
			context.getClass();

			BabbleUserGameStats2 result = null;
			Integer currentStreak = null;
			Integer longestStreak = null;
			Integer gamesPlayed = null;
			Integer guess1 = null;
			Integer guess2 = null;
			Integer guess3 = null;
			Integer guess4 = null;
			Integer guess5 = null;
			Integer guess6 = null;

			// Loops until selectName returns an index outside 0..8. The object is then built from
			// whatever was read. Keys never seen stay null, and a repeated key keeps its last
			// value.
			while(  result == null) {
				select: switch (reader.selectName(statKeys)) {
								case 0:
									currentStreak = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 1:
									longestStreak = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 2:
									gamesPlayed = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 3:
									guess1 = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 4:
									guess2 = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 5:
									guess3 = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 6:
									guess4 = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 7:
									guess5 = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								case 8:
									guess6 = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
									break;
								// Any index other than 0..8 ends reading; nine ints are passed to
								// the constructor in key order.
								default:
									result = new BabbleUserGameStats2(
										currentStreak, longestStreak, gamesPlayed, guess1, guess2, guess3, guess4, guess5, guess6
									);
									break select;
							}
			}

			return (BabbleUserGameStats2)result;
		}

	/**
	 * Always writes all nine names in fixed order. Null fields go through the nullable int
	 * adapter.
	 */
	public static void toJson(JsonWriter writer, CustomScalarAdapters context, BabbleUserGameStats2 value) throws java.io.IOException {
		writer.getClass();
		context.getClass();
		// Throws NullPointerException on a null writer, context or value.
		value.getClass();

		writer.name("currentStreak");
		AdapterFactories intAdapter = Adapters.NullableIntAdapter;
		intAdapter.toJson(writer, context, value.currentStreak);
		writer.name("longestStreak");
		intAdapter.toJson(writer, context, value.longestStreak);
		writer.name("gamesPlayed");
		intAdapter.toJson(writer, context, value.gamesPlayed);
		writer.name("guess1");
		intAdapter.toJson(writer, context, value.guess1);
		writer.name("guess2");
		intAdapter.toJson(writer, context, value.guess2);
		writer.name("guess3");
		intAdapter.toJson(writer, context, value.guess3);
		writer.name("guess4");
		intAdapter.toJson(writer, context, value.guess4);
		writer.name("guess5");
		intAdapter.toJson(writer, context, value.guess5);
		writer.name("guess6");
		intAdapter.toJson(writer, context, value.guess6);
	}
}

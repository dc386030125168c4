/*
 * Converts BabbleUserData to and from GraphQL JSON with Apollo adapters. fromJson matches each
 * name against FIELD_NAMES and gives each field to a nested adapter: ResultAdapter for the stats,
 * a list of nullable BabbleGameInfoAdapter objects for the game info, and BabbleUserGameAdapter
 * for the user game. toJson writes the same three names in the same order and writes a JSON null
 * for any field that is null. A field that never appears in the input stays null in the result.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class BabbleGameAdapter implements Adapter {

    public static final BabbleGameAdapter INSTANCE = new BabbleGameAdapter();
    /**
     * Order matters: selectName returns a position in this list, and the branches in fromJson are
     * keyed to 0, 1 and 2.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"babbleUserGameStats", "babbleGameInfo", "babbleUserGame"});

    @Override
    public BabbleUserData fromJson(JsonReader jsonReader2, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        BabbleUserGameStats babbleUserGameStats = null;
        List list = null;
        BabbleUserGame babbleUserGame = null;
        while (true) {
            // Any result other than 0, 1 or 2 means no listed name follows, so the loop ends and
            // builds the object from whatever it has read.
            int selectName = jsonReader2.selectName(FIELD_NAMES);
            if (selectName == 0) {
                ResultAdapter statsAdapter = ResultAdapter.INSTANCE;
                Adapter stringAdapter = Adapters.StringAdapter;
                // The true flag makes ObjectAdapter buffer the stats object before ResultAdapter
                // reads it; the other two fields are read without buffering.
                ObjectAdapter objectAdapter = new ObjectAdapter(statsAdapter, true);
                // ObjectAdapter expects an object, so a JSON null is consumed here instead and the
                // field is set to null.
                if (jsonReader2.peek() == JsonReader.Token.NULL) {
                    jsonReader2.skipValue();
                    babbleUserGameStats = null;
                } else {
                    babbleUserGameStats = (BabbleUserGameStats) objectAdapter.fromJson(jsonReader2, customScalarAdapters);
                }
            } else if (selectName == 1) {
                BabbleGameInfoAdapter gameInfoAdapter = BabbleGameInfoAdapter.INSTANCE;
                Adapter stringAdapter = Adapters.StringAdapter;
                ObjectAdapter objectAdapter = new ObjectAdapter(gameInfoAdapter, false);
                NullableAdapter nullableAdapter = new NullableAdapter(objectAdapter);
                // Each element of the list may itself be null, because NullableAdapter wraps the
                // per-element object adapter.
                Adapter listAdapter = new ListAdapter(nullableAdapter);
                if (jsonReader2.peek() == JsonReader.Token.NULL) {
                    jsonReader2.skipValue();
                    list = null;
                } else {
                    list = (List) listAdapter.fromJson(jsonReader2, customScalarAdapters);
                }
            } else if (selectName != 2) {
                // Fields that were absent or null in the JSON reach the constructor as null.
                return new BabbleUserData(babbleUserGameStats, list, babbleUserGame);
            } else {
                BabbleUserGameAdapter userGameAdapter = BabbleUserGameAdapter.INSTANCE;
                Adapter stringAdapter = Adapters.StringAdapter;
                ObjectAdapter objectAdapter = new ObjectAdapter(userGameAdapter, false);
                if (jsonReader2.peek() == JsonReader.Token.NULL) {
                    jsonReader2.skipValue();
                    babbleUserGame = null;
                } else {
                    babbleUserGame = (BabbleUserGame) objectAdapter.fromJson(jsonReader2, customScalarAdapters);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        BabbleUserData babbleUserData = (BabbleUserData) value;
        // Names are written in FIELD_NAMES order, so output read back by fromJson lands in the
        // same branches.
        jsonWriter.name("babbleUserGameStats");
        ResultAdapter statsAdapter = ResultAdapter.INSTANCE;
        Adapter stringAdapter = Adapters.StringAdapter;
        ObjectAdapter statsObjectAdapter = new ObjectAdapter(statsAdapter, true);
        BabbleUserGameStats babbleUserGameStats = babbleUserData.babbleUserGameStats;
        if (babbleUserGameStats == null) {
            jsonWriter.nullValue();
        } else {
            statsObjectAdapter.toJson(jsonWriter, customScalarAdapters, babbleUserGameStats);
        }
        jsonWriter.name("babbleGameInfo");
        BabbleGameInfoAdapter gameInfoAdapter = BabbleGameInfoAdapter.INSTANCE;
        ObjectAdapter gameInfoObjectAdapter = new ObjectAdapter(gameInfoAdapter, false);
        NullableAdapter nullableAdapter = new NullableAdapter(gameInfoObjectAdapter);
        Adapter listAdapter = new ListAdapter(nullableAdapter);
        List babbleGameInfo = babbleUserData.babbleGameInfo;
        if (babbleGameInfo == null) {
            jsonWriter.nullValue();
        } else {
            listAdapter.toJson(jsonWriter, customScalarAdapters, babbleGameInfo);
        }
        jsonWriter.name("babbleUserGame");
        BabbleUserGameAdapter userGameAdapter = BabbleUserGameAdapter.INSTANCE;
        ObjectAdapter userGameObjectAdapter = new ObjectAdapter(userGameAdapter, false);
        BabbleUserGame babbleUserGame = babbleUserData.babbleUserGame;
        if (babbleUserGame == null) {
            jsonWriter.nullValue();
            // This is the last field, so writing null ends the method.
            return;
        }
        userGameObjectAdapter.toJson(jsonWriter, customScalarAdapters, babbleUserGame);
    }
}

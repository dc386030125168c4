/*
 * Converts between UserProfileData and a JSON object with one "userProfile" field, which holds
 * either an object read and written through UserProfileAdapter or a JSON null. fromJson has no
 * missing-field check, so an absent field and a null field both give a UserProfileData with a null
 * profile, and toJson writes a null profile back as JSON null.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class UserProfileDataAdapter implements Adapter {
    
	public static final UserProfileDataAdapter INSTANCE = new UserProfileDataAdapter();
	public final static List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("userProfile");

	@Override
	public final Object fromJson(JsonReader reader, CustomScalarAdapters scalarAdapters) throws java.io.IOException {
		// The getClass calls throw a NullPointerException early on null arguments.
		reader.getClass();
		scalarAdapters.getClass();

        UserProfile2 userProfileFragment = null;

		// selectName matches only userProfile; a repeated key keeps its last value.
		while(reader.selectName(RESPONSE_NAMES) == 0) {
			UserProfileAdapter wrapper = UserProfileAdapter.INSTANCE;
			Adapter stringAdapter = Adapters.StringAdapter;
			// false builds an unbuffered ObjectAdapter, as on the write side.
			ObjectAdapter objectAdapter = new ObjectAdapter(wrapper, false);

			if(reader.peek()== JsonReader.Token.NULL) {
                reader.skipValue();
                userProfileFragment = null;
            }
			else {
				userProfileFragment = (UserProfile2) objectAdapter.fromJson(reader, scalarAdapters);
			}
		}
		return new UserProfileData(userProfileFragment);
	}

	@Override
	public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
		UserProfileData data = (UserProfileData) obj;

		writer.getClass();
		customScalarAdapters.getClass();
		data.getClass();

		// The name must be written before either value branch below.
		writer.name("userProfile");
		UserProfileAdapter ua = UserProfileAdapter.INSTANCE;
		Adapter stringAdapter = Adapters.StringAdapter;
		ObjectAdapter objectAdapter = new ObjectAdapter(ua, false);

		UserProfile2 userProfile = data.userProfile;
		if (userProfile == null) {
			writer.nullValue();
		}
		else {
			objectAdapter.toJson(writer, customScalarAdapters, userProfile);
		}
	}
}

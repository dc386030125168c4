package unnamed;

import java.util.List;

public final class UserProfileDataAdapter implements Processor2 {
    
	public static final UserProfileDataAdapter INSTANCE = new UserProfileDataAdapter();
	public final static List<String> RESPONSE_NAMES = kotlin.collections.d.c("userProfile");

	@Override
	public final Object fromJson(JsonReader2 reader, CustomScalarAdapters scalarAdapters) {
		reader.getClass();
		scalarAdapters.getClass();

        UserProfile2 userProfileFragment = null;

		while(reader.selectName(RESPONSE_NAMES) == 0) {
			UserProfileAdapter wrapper = UserProfileAdapter.INSTANCE;
			StringTypeAdapter stringAdapter = Adapters.a;
			ObjectAdapter objectAdapter = new ObjectAdapter(wrapper, false);

			if(reader.peek()== JsonToken2.NULL) {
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
	public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
		UserProfileData data = (UserProfileData) obj;

		writer.getClass();
		customScalarAdapters.getClass();
		data.getClass();

		writer.name("userProfile");
		UserProfileAdapter ua = UserProfileAdapter.INSTANCE;
		StringTypeAdapter stringAdapter = Adapters.a;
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

/*
 * Apollo adapter for DetailImage: reading collects __typename, then rewinds and hands the whole
 * object to UrlSerializer for the image fragment, and writing emits __typename followed by the
 * fragment's fields.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class TypenameObjectAdapter implements Adapter {
  public static final TypenameObjectAdapter INSTANCE = new TypenameObjectAdapter();

  public static final List RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("__typename");

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
    String typename = null;
    LoyaltyRewardImageFragment loyaltyRewardImageFragment = null;

    while (true) {
      // Index 0 is the __typename field; any other name ends the scan.
      switch (reader.selectName(RESPONSE_NAMES)) {
        case 0:
          typename = Adapters.StringAdapter.fromJson(reader, adapterContext);

          break;

        default:
          // Rewinding restarts the current object, so the fragment deserializer sees every field,
          // including __typename.
          reader.rewind();
          loyaltyRewardImageFragment = UrlSerializer.deserialize(reader, adapterContext);

          // A missing __typename is reported through ApolloAssertions.missingField instead of
          // building a DetailImage with a null type.
          if (typename == null) {
            ApolloAssertions.missingField(reader, "__typename");
            throw null;
          }

          return new DetailImage(typename, loyaltyRewardImageFragment);

      }
    }
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, Object value) throws java.io.IOException {
    DetailImage value1 = (DetailImage) value;

    // These getClass() calls make null arguments fail before anything is written.
    writer.getClass();
    adapterContext.getClass();
    value1.getClass();

    writer.name("__typename");
    Adapters.StringAdapter.toJson(writer, adapterContext, value1.get__typename());

    UrlSerializer.serialize(writer, adapterContext, value1.getLoyaltyRewardImageFragment());
  }
}

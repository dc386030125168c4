/*
 * Apollo adapter that reads and writes ResponseData, which is a __typename string plus a FieldMap.
 * Reading loops over keys while they match __typename, then hands the reader to FieldMapAdapter.
 * Writing emits __typename and then the field map. INSTANCE and the one-name FIELD_NAMES list are
 * set up in the static block.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TypenameObjectAdapter2 implements Adapter {
    public static final TypenameObjectAdapter2 INSTANCE;
    public static final List FIELD_NAMES;

    @NotNull
    @Override
    public final Object q(@NotNull JsonReader reader, @NotNull CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        // Stays null unless a __typename key was read, which the final check requires.
        String typenameField__ = null;
        while (true) {
            switch(reader.A0(TypenameObjectAdapter2.FIELD_NAMES)) {
                case 0:

                    typenameField__ = (String)StringAdapter.a.q(reader, customScalarAdapters);
                    break;
                default:
                    // Any result other than 0 ends the loop here, so the field map is read exactly
                    // once.
                    reader.P();

                    FieldMap fieldMap = FieldMapAdapter.read(reader, customScalarAdapters);
                    if (typenameField__ == null) {
                        ApolloAssertions.missingField(reader, "__typename");
                        // If missingField returns instead of throwing, throw null raises a
                        // NullPointerException.
                        throw null;
                    } else {
                        String __typename = typenameField__;
                        return new ResponseData(__typename, fieldMap);
                    }
            }
        }
    }

    @Override
    public final void o(@NotNull JsonWriter writer, @NotNull CustomScalarAdapters customScalarAdapters, @NotNull Object value) throws java.io.IOException {
        ResponseData responseData = (ResponseData) value;
        writer.name("__typename");
        StringAdapter.a.o(writer, customScalarAdapters, responseData.typename);
        List list = FieldMapAdapter.FIELD_NAMES;
        // The field map is written after __typename, in the same order q reads them.
        FieldMapAdapter.write(writer, customScalarAdapters, responseData.fieldMap);
    }

    static {
        TypenameObjectAdapter2 instance = new TypenameObjectAdapter2();
        INSTANCE = instance;
        // Its single entry makes __typename the only name A0 can match, as index 0.
        FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("__typename");
    }
}

/*
 * An Apollo adapter that writes and reads a polymorphic EnrollLoyaltyUserStatus by its __typename.
 * toJson writes the type name, then the fields of whichever of two inline fragments is present, in
 * the same object. fromJson reads __typename first, then rewinds the reader and lets each matching
 * fragment adapter parse the same object again. Fragment matching also takes into account the
 * operation variables held by the custom scalar adapters.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.BooleanExpressions;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;
import java.util.Set;

public final class EnrollLoyaltyStatusAdapter implements Adapter {
    public static final EnrollLoyaltyStatusAdapter INSTANCE = new EnrollLoyaltyStatusAdapter();
    public static final List typenameFields = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object o) throws java.io.IOException {
        EnrollLoyaltyUserStatus value = (EnrollLoyaltyUserStatus) o;
        // These getClass calls only force a NullPointerException when an argument is null.
        writer.getClass();
        customScalarAdapters.getClass();
        value.getClass();
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
        EnrollLoyaltyUserStatusSuccess enrollSuccess = value.getOnEnrollLoyaltyUserStatusSuccess();
        if (enrollSuccess != null) {
            List list = EnrollStatusSuccessAdapter.FIELD_NAMES;
            writer.name("pointBalance");
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, enrollSuccess.getPointBalance());
        }
        EnrollStatusSuccess enrollSuccessDeferred = value.getOnEnrollLoyaltyUserStatusSuccessDeferred();
        if (enrollSuccessDeferred != null) {
            List list2 = EnrollSuccessDeferredAdapter.FIELD_NAMES;
            writer.name("ok");
            Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, enrollSuccessDeferred.ok);
        }
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();
        Set set = customScalarAdapters.variables();
        EnrollStatusSuccess enrollSuccessDeferred = null;
        String str = null;
        // Reads values while the next name is __typename, index 0 of typenameFields, and stops at
        // the first other name; a repeated key leaves its last value.
        while (reader.selectName(typenameFields) == 0) {
            str = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        if (str != null) {
            EnrollLoyaltyUserStatusSuccess enrollStatusSuccess;
            if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("EnrollLoyaltyUserStatusSuccess"), set, str)) {
                // rewind goes back to the start of the current object, so the fragment adapter
                // sees its fields even if they came before __typename.
                reader.rewind();
                enrollStatusSuccess = EnrollStatusSuccessAdapter.parse(reader, customScalarAdapters);
            } else {
                enrollStatusSuccess = null;
            }
            // The two type checks are independent, so a type name can fill both fragments, one of
            // them, or neither.
            if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("EnrollLoyaltyUserStatusSuccessDeferred"), set, str)) {
                reader.rewind();
                enrollSuccessDeferred = EnrollSuccessDeferredAdapter.parse(reader, customScalarAdapters);
            }
            return new EnrollLoyaltyUserStatus(str, enrollStatusSuccess, enrollSuccessDeferred);
        }
        // Without __typename no fragment can be chosen, so the absence is reported and null is
        // returned instead of a status.
        Logger3.reportMissing("__typename was not found");
        return null;
    }
}

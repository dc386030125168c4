package unnamed;

import java.util.List;
import java.util.Set;

/**
 * Writes and reads a status whose present members depend on its __typename.
 */
public final class EnrollLoyaltyStatusAdapter implements Processor2 {
    public static final EnrollLoyaltyStatusAdapter INSTANCE = new EnrollLoyaltyStatusAdapter();
    public static final List typenameFields = kotlin.collections.d.c("__typename");

    @Override
    public final void dispatch(GraphJsonWriter writer, ScalarAdapterRegistry customScalarAdapters, Object o) {
        EnrollLoyaltyUserStatus value = (EnrollLoyaltyUserStatus) o;
        writer.getClass();
        customScalarAdapters.getClass();
        value.getClass();
        // __typename is always written first. Each member's fields follow only when that member is
        // not null.
        writer.name("__typename");
        ScalarAdapters.STRING.dispatch(writer, customScalarAdapters, value.typename);
        EnrollStatusSuccess enrollSuccess = value.success;
        if (enrollSuccess != null) {
            List list = EnrollStatusSuccessAdapter.FIELD_NAMES;
            writer.name("pointBalance");
            ScalarAdapters.INT.dispatch(writer, customScalarAdapters, enrollSuccess.pointBalance);
        }
        EnrollSuccessDeferred enrollSuccessDeferred = value.successDeferred;
        if (enrollSuccessDeferred != null) {
            List list2 = EnrollSuccessDeferredAdapter.FIELD_NAMES;
            writer.name("ok");
            ScalarAdapters.BOOLEAN.dispatch(writer, customScalarAdapters, enrollSuccessDeferred.ok);
        }
    }

    @Override
    public final Object process(GraphJsonReader reader, ScalarAdapterRegistry customScalarAdapters) {
        reader.getClass();
        customScalarAdapters.getClass();
        Set set = customScalarAdapters.falseVariables;
        EnrollSuccessDeferred enrollSuccessDeferred = null;
        String str = null;
        // Reads every __typename key until another name comes up, and the last value wins.
        while (reader.selectName(typenameFields) == 0) {
            str = (String) ScalarAdapters.STRING.process(reader, customScalarAdapters);
        }
        // Without a __typename, the gap is reported and null is returned instead of a status.
        if (str != null) {
            EnrollStatusSuccess enrollStatusSuccess;
            // A type can match both members. Each match rewinds the reader so that member's parser
            // sees the whole object.
            if (TypeMatcher2.evaluate(TypeMatcher2.possibleTypes("EnrollLoyaltyUserStatusSuccess"), set, str, null)) {
                reader.rewind();
                enrollStatusSuccess = EnrollStatusSuccessAdapter.parse(reader, customScalarAdapters);
            } else {
                enrollStatusSuccess = null;
            }
            if (TypeMatcher2.evaluate(TypeMatcher2.possibleTypes("EnrollLoyaltyUserStatusSuccessDeferred"), set, str, null)) {
                reader.rewind();
                enrollSuccessDeferred = EnrollSuccessDeferredAdapter.parse(reader, customScalarAdapters);
            }
            return new EnrollLoyaltyUserStatus(str, enrollStatusSuccess, enrollSuccessDeferred);
        }
        Logger3.reportMissing("__typename was not found");
        return null;
    }
}

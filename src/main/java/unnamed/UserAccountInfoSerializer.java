/*
 * Reads and writes a UserAccountInfoResponse holding one userAccountInfo field. The nested object
 * is handled by UserAccountInfo2Serializer, wrapped in a v41 built with true. A null value is
 * handled here on both paths, so the wrapped adapter only sees non-null data.
 */
package unnamed;

import java.util.List;

public final class UserAccountInfoSerializer implements aa {

    public final static UserAccountInfoSerializer INSTANCE = new UserAccountInfoSerializer();

    public final static List RESPONSE_FIELDS = kotlin.collections.d.c("userAccountInfo");

        @Override
        public final Object q(c55 reader, cl2 customScalarAdapters) {

            UserAccountInfo2 userAccountInfo = null;
            // If the field repeats, the last value wins; if it never appears, the response is
            // built with null.
            while (reader.A0(RESPONSE_FIELDS) == 0) {
                v41 adapter = new v41(UserAccountInfo2Serializer.INSTANCE, true);
                Object value;
                // For a null token, reader.d() is called and null is stored without touching the
                // adapter.
                if (reader.peek() == a55.NULL) {
                    reader.d();
                    value = null;
                } else {
                    value = adapter.q(reader, customScalarAdapters);
                }
                userAccountInfo = (UserAccountInfo2) value;
            }
            return new UserAccountInfoResponse(userAccountInfo);
        }

        @Override
        public final void o(b65 writer, cl2 customScalarAdapters, Object o) {
            UserAccountInfoResponse value = (UserAccountInfoResponse) o;
            writer.j("userAccountInfo");
            v41 adapter = new v41(UserAccountInfo2Serializer.INSTANCE, true);
            UserAccountInfo2 userAccountInfo = value.userAccountInfo;
            // A null field is written through writer.H0 and the adapter is skipped.
            if (userAccountInfo == null) {
                writer.H0();
                return;
            }
            adapter.o(writer, customScalarAdapters, userAccountInfo);
        }
    }

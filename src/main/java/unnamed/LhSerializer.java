/*
 * Reads and writes LhData made of a __typename string plus technical metadata. q keeps the last
 * __typename value while A0 returns 0 for RESPONSE_FIELDS. After calling P, it reads the metadata
 * from the same reader through TechnicalMetadataAdapter. o writes the name field, then the
 * metadata.
 */
package unnamed;

import java.util.List;

public final class LhSerializer implements aa {

    public final static LhSerializer INSTANCE = new LhSerializer();

    public final static List RESPONSE_FIELDS = kotlin.collections.d.c("__typename");

        @Override
        public final Object q(c55 reader, cl2 customScalarAdapters) {

            String typename = null;
            while (reader.A0(RESPONSE_FIELDS) == 0) {
                typename = (String) da.a.q(reader, customScalarAdapters);
            }
            reader.P();
            TechnicalMetadata technicalMetadata = TechnicalMetadataAdapter.fromJson(reader, customScalarAdapters);
            // With no __typename read, yh5.r is called with that field name and the method throws
            // instead of returning.
            if (typename == null) {
                yh5.r(reader, "__typename");
                throw null;
            } else {
                return new LhData(typename, technicalMetadata);
            }
        }

        @Override
        public final void o(b65 writer, cl2 customScalarAdapters, Object o) {
            LhData value = (LhData) o;
            writer.j("__typename");
            da.a.o(writer, customScalarAdapters, value.typename);
            TechnicalMetadataAdapter.toJson(writer, customScalarAdapters, value.technicalMetadata);
        }
    }

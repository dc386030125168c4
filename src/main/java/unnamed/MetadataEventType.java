/*
 * Lists the metadata event types, each pairing the string key returned by getKey with the
 * BaseMarker subclass returned by getType; for example, "meta" maps to ExtendedListener.
 */
package unnamed;

public enum MetadataEventType implements PlayerEventTypeContract {
    META("meta", ExtendedListener.class),
    METADATA_CUE_PARSED("metadataCueParsed", Marker.class);

    private String key;
    private Class<? extends BaseMarker> type;

    MetadataEventType(String key, Class<? extends BaseMarker> type) {
        this.key = key;
        this.type = type;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final Class<? extends BaseMarker> getType() {
        return this.type;
    }
}

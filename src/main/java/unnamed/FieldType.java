/*
 * Lists the field kinds, each carrying a zero-like default value; ENUM and MESSAGE carry null.
 */
package unnamed;

public enum FieldType {
    INT(0),
    LONG(0L),
    FLOAT(Float.valueOf(0.0F)),
    DOUBLE(0.0),
    BOOLEAN(false),
    STRING(""),
    BYTE_STRING(ByteStringDefaults.EMPTY),
    ENUM(null),
    MESSAGE(null);

    private final Object defaultDefault;

    FieldType(Object defaultDefault) {
        this.defaultDefault = defaultDefault;
    }

    public Object getDefaultDefault() {
        return this.defaultDefault;
    }
}

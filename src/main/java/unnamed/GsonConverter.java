/*
 * Converts JSON text to objects of the stored Type with a new Gson instance on each call, and
 * converts objects back through FormatUtils.toJson. Every kind value, including those outside 0 to
 * 3, takes the same path, so kind never changes the result.
 */
package unnamed;

import java.lang.reflect.Type;

public final class GsonConverter implements JsonConverter {
    public final int kind;
    public final Type type;

    public GsonConverter(int kind, Type type) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object fromJson(String str) {
        switch (this.kind) {
            case 0:
                // A new Gson is built per call, so no instance is reused between conversions.
                return new com.google.gson.Gson().fromJson(str, this.type);
            case 1:
                return new com.google.gson.Gson().fromJson(str, this.type);
            case 2:
                return new com.google.gson.Gson().fromJson(str, this.type);
            case 3:
                return new com.google.gson.Gson().fromJson(str, this.type);
            default:
                return new com.google.gson.Gson().fromJson(str, this.type);
        }
    }

    @Override
    public final String toJson(Object obj) {
        switch (this.kind) {
            case 0:
                return FormatUtils.toJson(obj);
            case 1:
                return FormatUtils.toJson(obj);
            case 2:
                return FormatUtils.toJson(obj);
            case 3:
                return FormatUtils.toJson(obj);
            default:
                return FormatUtils.toJson(obj);
        }
    }
}

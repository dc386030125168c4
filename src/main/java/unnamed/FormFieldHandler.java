/*
 * Adds one named value to a request being built: kind 0 puts it into the form body, kind 1 into
 * the query, and any other kind into the headers. The value's text comes from toString(), and a
 * null value or a null string adds nothing.
 */
package unnamed;

import java.util.Objects;

import okhttp3.FormBody;

public final class FormFieldHandler extends CalendarTimestampConverter {
    public final int kind;
    public final String name;
    public final MultiTypeAdapter2 valueConverter;
    public final boolean encoded;

    public FormFieldHandler(final String name, final boolean encoded, final int kind) {
        super(13);
        this.kind = kind;
        // A null name fails here with "name == null" rather than later, when a request is built.
        this.name = Objects.requireNonNull(name, "name == null");
        valueConverter = MultiTypeAdapter2.TYPE_BASE_ZERO;
        this.encoded = encoded;
    }

    @Override
    public final void apply(final RequestBuilder builder, final Object o) {
        final int kind = this.kind;
        final boolean encoded = this.encoded;
        final String name = this.name;
        final MultiTypeAdapter2 valueConverter = this.valueConverter;
        switch (kind) {
            case 0:
                if (o != null) {
                    valueConverter.getClass();
                    final String string;
                    if ((string = o.toString()) != null) {
                        final FormBody.Builder formBuilder = builder.formBuilder;
                        // addEncoded takes the name and value as already percent-encoded, while
                        // add encodes them itself.
                        if (encoded) {
                            formBuilder.addEncoded(name, string);
                        }
                        else {
                            formBuilder.add(name, string);
                        }
                    }
                }
                break;
            case 1:
                if (o != null) {
                    valueConverter.getClass();
                    final String string2;
                    if ((string2 = o.toString()) != null) {
                        // The encoded flag is passed on for the builder to apply.
                        builder.addQueryParameter(name, string2, encoded);
                    }
                }
                break;
            default:
                if (o != null) {
                    valueConverter.getClass();
                    final String string3;
                    if ((string3 = o.toString()) != null) {
                        builder.addHeaderParameter(name, string3, encoded);
                    }
                }
                break;
        }
    }
}

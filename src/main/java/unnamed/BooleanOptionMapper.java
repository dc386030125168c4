/*
 * Turns a non-null argument into a request parameter named by its string form, with no value and
 * this mapper's quoted flag passed along.
 */
package unnamed;

public final class BooleanOptionMapper extends IntentFactory {

    public final boolean quoted;

    public BooleanOptionMapper(boolean quoted) {
        super(13);
        this.quoted = quoted;
    }

    @Override
    public final void apply(RequestBuilder builder, Object obj) {
        // A null argument adds no parameter at all.
        if (obj == null) {
            return;
        }
        boolean quoted = this.quoted;
        String value = null;
        builder.addParam(obj.toString(), value, quoted);
    }
}

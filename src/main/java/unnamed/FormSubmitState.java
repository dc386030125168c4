/*
 * Value holder for one boolean: equals and hashCode depend on data alone, and toString hands the
 * prefix "FormSubmitState(data=", the suffix ")" and data to StringUtils.formatBoolean.
 */
package unnamed;

public final class FormSubmitState implements ConsentUpdate {
    public final boolean data;

    public FormSubmitState(boolean data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FormSubmitState) || this.data != ((FormSubmitState) other).data) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.data);
    }

    @Override
    public final String toString() {
        return StringUtils.formatBoolean("FormSubmitState(data=", ")", this.data);
    }
}

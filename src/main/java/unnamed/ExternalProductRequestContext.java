/*
 * Value object holding an optional origin associated product id, with equality and hash based on
 * that id alone.
 */
package unnamed;

public final class ExternalProductRequestContext extends ProductRequestContext {
    public final Integer originAssociatedProductId;

    public ExternalProductRequestContext(Integer originAssociatedProductId) {
        this.originAssociatedProductId = originAssociatedProductId;
    }

    @Override
    public String toString() {
        return "ExternalPRequestContext{"
                + "originAssociatedProductId=" + originAssociatedProductId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ProductRequestContext) {
            ExternalProductRequestContext that = (ExternalProductRequestContext) o;
            // A null id equals only a null id.
            return (this.originAssociatedProductId == null ? that.originAssociatedProductId == null : this.originAssociatedProductId.equals(that.originAssociatedProductId));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // h becomes 1 times 1000003, then is XORed with the id's hash. A null id leaves 1000003,
        // and id 5 gives 1000003 ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= (originAssociatedProductId == null) ? 0 : this.originAssociatedProductId.hashCode();
        return h;
    }
}

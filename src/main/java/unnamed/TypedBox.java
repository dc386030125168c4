/*
 * Wraps box content as a Typed2 whose getType returns the same fixed constant on every call.
 */
package unnamed;

public final class TypedBox implements Typed2 {
    public final BoxContent box;

    public TypedBox(BoxContent boxContent) {
        this.box = boxContent;
    }

    @Override // unnamed.Typed2
    public final int getType() {
        return 1718776947;
    }
}

/*
 * Wraps offsets by remainder and gives every item a span of one.
 */
package unnamed;

public final class ModuloStoreHelper extends StoreHelper {
    @Override
    public final int wrapOffset(int offset, int size) {
        // The remainder keeps offset's sign: 7 with size 5 gives 2, but -1 gives -1; size 0 throws
        // ArithmeticException.
        return offset % size;
    }
    
    @Override
    public final int getItemSpan(int itemIndex) {
        return 1;
    }

    public ModuloStoreHelper(int itemWidth, boolean customItemCount) {
        super(itemWidth, customItemCount);
    }
}

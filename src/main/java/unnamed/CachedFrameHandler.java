/*
 * Adds no behaviour to JsonCodec2; its constructor only forwards the config and comparator to the
 * parent.
 */
package unnamed;


import androidx.lifecycle.ViewModelLazy;
public final class CachedFrameHandler extends JsonCodec2 {
    public CachedFrameHandler(CodecConfig add, ViewModelLazy completenessComparator) {
        super(add, completenessComparator);
    }
}

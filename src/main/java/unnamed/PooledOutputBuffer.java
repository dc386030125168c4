/*
 * An output buffer whose release works one of two ways, chosen by the constructor. The no-argument
 * form clears the buffer and puts it back on a pool's available list. The codec form hands it back
 * to the codec.
 */
package unnamed;

public final class PooledOutputBuffer extends OutputBuffer {

    // 0: the buffer goes back to its pool, otherwise it is released through the codec
    public final int type;
    /**
     * For pooled buffers this must be set to a MultiDispatcher whose target is a BufferPool before
     * release, since that constructor leaves it null.
     */
    public Object owner;

    public PooledOutputBuffer(Codec codec) {
        type = 1;
        this.owner = codec;
    }

    public PooledOutputBuffer() {
        type = 0;
    }

    @Override
    public final void release() {
        switch (type) {
            case 0: {
                BufferPool pool = (BufferPool) ((MultiDispatcher) this.owner).target;
                // The buffer is cleared before it goes back to the pool, so the next user gets it
                // empty.
                clear();
                pool.available.add(this);
                return;
            }
            default:
                ((Codec) this.owner).releaseOutputBuffer(this);
                return;
        }
    }
}

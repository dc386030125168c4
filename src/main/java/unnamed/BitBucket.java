/*
 * Serves two roles chosen by mode. With mode 2, built from a MediaInput and an offset, it forwards
 * reads, peeks, skips and output calls to the wrapped object, reporting positions and length
 * shifted down by that offset. With the no-argument constructor (mode 0) it is a growable bit set:
 * bitmap holds bits 0 to 63 and delegate chains to another BitBucket for bit 64 and up, so each
 * bit operation subtracts 64 and recurses.
 */
package unnamed;

public final class BitBucket implements MediaInput, MediaOutput {
    public final int mode;
    /**
     * In mode 2, the wrapped media object, cast per call, so output calls throw ClassCastException
     * unless it also implements MediaOutput. In mode 0, the next 64-bit link, null until a higher
     * bit needs it.
     */
    public Object delegate;
    public long bitmap;

    public BitBucket(MediaInput delegate, long len) {
        this.mode = 2;
        this.delegate = delegate;
        // The wrapped input must already be at or past the offset, so getPosition starts at zero
        // or above; e.g. delegate at byte 1000 with len 200 reports 800.
        Checks.checkArgument(delegate.getPosition() >= len);
        this.bitmap = len;
    }

    @Override
    public void peekBytes(int offset, int length, byte[] buffer) {
        ((MediaInput)this.delegate).peekBytes(offset, length, buffer);
    }

    @Override
    public int peekAvailable(int offset, int length, byte[] buffer) {
        return ((MediaInput)this.delegate).peekAvailable(offset, length, buffer);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        return ((MediaInput)this.delegate).read(buffer, offset, length);
    }

    @Override
    public void readFully(byte[] buffer, int offset, int length) {
        ((MediaInput)this.delegate).readFully(buffer, offset, length);
    }

    @Override
    public boolean peekBit(int bit, boolean isSet) {
        return ((MediaInput)this.delegate).peekBit(bit, isSet);
    }

    @Override
    public boolean readOrPeek(byte[] buffer, int offset, int length, boolean allowDataSpanningPacketBoundaries) {
        return ((MediaInput)this.delegate).readOrPeek((byte[])buffer, offset, length, allowDataSpanningPacketBoundaries);
    }

    @Override
    public void resetPeekPosition() {
        ((MediaInput)this.delegate).resetPeekPosition();
    }

    @Override
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return ((MediaInput)this.delegate).peekFully((byte[])target, offset, length, allowEndOfInput);
    }

    @Override
    public long getPeekPosition() {
        // Peek position, length and position share the same offset; byte counts given to reads,
        // peeks and skips are relative and pass through unchanged.
        return ((MediaInput)this.delegate).getPeekPosition() - this.bitmap;
    }

    @Override
    public long getLength() {
        return ((MediaInput)this.delegate).getLength() - this.bitmap;
    }

    @Override
    public long getPosition() {
        return ((MediaInput)this.delegate).getPosition() - this.bitmap;
    }

    @Override
    public void skipFully(int length) {
        ((MediaInput)this.delegate).skipFully((int)length);
    }

    @Override
    public int skipBytes(int length) {
        return ((MediaInput)this.delegate).skipBytes((int)length);
    }

    @Override
    public void advancePeek(int length) {
        ((MediaInput)this.delegate).advancePeek((int)length);
    }

    @Override
    public boolean peekBitAt(int bit, boolean isSet) {
        return ((MediaInput)this.delegate).peekBitAt((int)bit, isSet);
    }

    @Override
    public void seekMap(SeekIndex seekMap) {
        ((MediaOutput)this.delegate).seekMap(new ShiftedSeekIndex(this, seekMap, seekMap));
    }

    @Override
    public Formatter track(int id, int type) {
        return ((MediaOutput)this.delegate).track((int)id, (int)type);
    }

    @Override
    public void endTracks() {
        ((MediaOutput)this.delegate).endTracks();
    }

    @Override
    public String toString() {
        if (this.mode != 0) {
            return super.toString();
        }
        if (this.delegate == null) {
            return Long.toBinaryString(this.bitmap);
        }
        // Higher links print first: the child's string, then "xx", then this link in binary. For
        // example, a child holding 1 under a link holding 5 gives "1xx101".
        StringBuilder sb = new StringBuilder();
        sb.append(this.delegate.toString());
        sb.append("xx");
        sb.append(Long.toBinaryString(this.bitmap));
        return sb.toString();
    }

    /**
     * Counts set bits strictly below the index across the chain; e.g. bitmap 0b1011 with bit 2
     * masks with 0b11 and returns 2. At 64 or more it takes all of this link and recurses with
     * index minus 64, or stops if no child exists.
     */
    public int countBitsBefore(int bit) {
        if (this.delegate == null) {
            if (bit >= 64) {
                return Long.bitCount(this.bitmap);
            }
            return Long.bitCount(this.bitmap & (1L << bit) - 1L);
        }
        if (bit < 64) {
            return Long.bitCount(this.bitmap & (1L << bit) - 1L);
        }
        return Long.bitCount(this.bitmap) + ((BitBucket)this.delegate).countBitsBefore(bit - 64);
    }

    public void ensureChild() {
        if (this.delegate == null) {
            this.delegate = new BitBucket();
        }
    }

    /**
     * An index of 64 or more allocates missing links first, so even a read can grow the chain.
     */
    public boolean getBit(int bit) {
        if (bit >= 64) {
            this.ensureChild();
            return ((BitBucket)this.delegate).getBit(bit - 64);
        }
        if ((this.bitmap & 1L << bit) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Shifts bits at and above the index up one and stores the value there. Example: bitmap 0b101,
     * insertBit(1, true): upper part 0b100 becomes 0b1000, lower 0b1 stays, giving 0b1001, then
     * setting bit 1 gives 0b1011.
     */
    public void insertBit(int bit, boolean set) {
        if (bit >= 64) {
            this.ensureChild();
            ((BitBucket)this.delegate).insertBit(bit - 64, set);
            return;
        }
        long bitmap = this.bitmap;
        boolean b = (bitmap & Long.MIN_VALUE) != 0;
        long l = (1L << bit) - 1L;
        this.bitmap = (~l & bitmap) << 1 | (l & bitmap);
        if (set) {
            this.setBit(bit);
        } else {
            this.clearBit(bit);
        }
        // The saved top bit is carried into the child's bit 0 whenever a child exists, even if it
        // is 0, so every higher bit moves up one place; with no child a 0 carry needs no new link.
        if (b || this.delegate != null) {
            this.ensureChild();
            ((BitBucket)this.delegate).insertBit(0, b);
        }
    }

    public boolean removeBit(int bit) {
        if (bit >= 64) {
            this.ensureChild();
            return ((BitBucket)this.delegate).removeBit(bit - 64);
        }
        final long l = 1L << bit;
        final long bitmap = this.bitmap;
        final boolean b = (bitmap & l) != 0;
        final long bitmap2 = bitmap & ~l;
        this.bitmap = bitmap2;
        final long l2 = l - 1L;
        // The removed bit is cleared before the upper part rotates right, so a zero lands in bit
        // 63 rather than a set bit wrapping round; bits below the index stay put.
        this.bitmap = (bitmap2 & l2) | Long.rotateRight(bitmap2 & ~l2, 1);
        if (this.delegate != null) {
            // Pulls the next link's lowest bit into the freed top position, then removes it from
            // the child so the child shifts down in turn.
            if (((BitBucket)this.delegate).getBit(0)) {
                this.setBit(63);
            }
            ((BitBucket)this.delegate).removeBit(0);
        }
        return b;
    }

    /**
     * Clearing past bit 63 never allocates; without a child that bit already reads as 0.
     */
    public void clearBit(int bit) {
        if (bit >= 64) {
            final BitBucket child = (BitBucket)this.delegate;
            if (child != null) {
                child.clearBit(bit - 64);
            }
        } else {
            this.bitmap &= ~(1L << bit);
        }
    }

    public void clearAll() {
        this.bitmap = 0L;
        final BitBucket child = (BitBucket)this.delegate;
        if (child != null) {
            child.clearAll();
        }
    }

    public void setBit(int bit) {
        if (bit >= 64) {
            this.ensureChild();
            ((BitBucket)this.delegate).setBit(bit - 64);
            return;
        }
        this.bitmap |= 1L << bit;
    }

    public BitBucket(int mode, long b, Object delegate) {
        this.mode = mode;
        this.bitmap = b;
        this.delegate = delegate;
    }

    public BitBucket() {
        this.mode = 0;
        this.bitmap = 0L;
    }
}

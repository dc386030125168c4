/*
 * Bundles the work arrays of a block decompressor so they are allocated once and reused: symbol
 * flags and mapping, selector buffers, six rows of 258 entries each for lengths, codes, symbols
 * and limits, and count tables.
 */
package unnamed;

import java.lang.reflect.Array;

public final class Bzip2State {
    public final boolean[] inUse;
    public final byte[] seqToUnseq;
    public final byte[] selectorMtfBuf = new byte[18002];
    public final byte[] selectors = new byte[18002];
    public final int[][] tableLengths = ((int[][]) Array.newInstance(int.class, new int[]{6, 258}));
    public final int[][] tableCodes = ((int[][]) Array.newInstance(int.class, new int[]{6, 258}));
    public final int[][] tableSymbols = ((int[][]) Array.newInstance(int.class, new int[]{6, 258}));
    public final int[] minLens = new int[6];
    public final int[] cftab = new int[257];
    public final char[] getAndMoveBuf = new char[256];
    public final char[][] limit = ((char[][]) Array.newInstance(char.class, new int[]{6, 258}));
    public int[] blockOutput;
    public final byte[] ll8;
    public final int[] unzftab = new int[256];
    public final byte[] perm = new byte[6];

    public Bzip2State(int blockSize100k) {
        this.inUse = new boolean[256];
        this.seqToUnseq = new byte[256];
        // One byte per block position, so blockSize100k 9 gives 900,000 bytes; a negative value
        // makes this allocation throw.
        this.ll8 = new byte[(blockSize100k * 100000)];
    }
}

package unnamed;

public final class SampleTable {

  public final TrackInfo format;

  public final long[] offsets;

  public final int[] sizes;

  public final int trackId;

  public final long[] timestamps;

  public final int[] flags;

  public final long durationUs;
  public final int sampleCount;

  public SampleTable(TrackInfo format, long[] offsets, int[] sizes, int trackId, long[] timestamps, int[] flags, long
      durationUs) {
    // All four per-sample arrays must have the same length, and sampleCount is taken from offsets.
    AppUtils4.checkArgument(sizes.length == timestamps.length);
    AppUtils4.checkArgument(offsets.length == timestamps.length);
    AppUtils4.checkArgument(flags.length == timestamps.length);
    this.format = format;
    this.offsets = offsets;
    this.sizes = sizes;
    this.trackId = trackId;
    this.timestamps = timestamps;
    this.flags = flags;
    this.durationUs = durationUs;
    this.sampleCount = offsets.length;
    // The caller's flags array is changed in place. An empty table gets no mark.
    if (flags.length > 0) {
      // Mark the final sample.
      flags[flags.length - 1] |= 0x20000000;
    }
  }

  /**
   * Returns the index of the first sample flagged as a sync sample, starting the search at the
   * position found for {@code timeUs}, or -1 if there is none.
   */
  public int findSyncSample(long timeUs) {
    long[] timestamps = this.timestamps;
    // Scanning starts at the index ceilIndex gives for timeUs and only moves forward. Bit 1 of
    // each flags entry is the one tested.
    for (int index = ContentTypeResolver.ceilIndex(timestamps, timeUs, true);
        index < timestamps.length;
        index++) {
      if ((flags[index] & 1) != 0) {
        return index;
      }
    }
    return -1;
  }
}

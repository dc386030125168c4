/*
 * Builds seek points for one track whose format type is 1 or 2. The constructor derives a tag from
 * the type and track number, scales the format's duration into durationUs with MediaUtil, and sets
 * up 512-slot time and sample arrays. getSeekPoints then maps a time to a sample index and
 * binary-searches samples for the points around it.
 */
package unnamed;

import java.math.RoundingMode;

public final class SeekTableBuilder {

  public int firstPosition;

  public int lastPosition;

  public int currentIndex;

  public int nextOffset;

  public int seekCount;

  public final SeekFormat format;

  public final int tag;

  public final long durationUs;

  public final Formatter output;

  public final int headerId;

  public long lastSeekUs;

  public long[] timesUs;

  public int[] samples;

  public int timescale;

  public SeekTableBuilder(int trackNumber, SeekFormat format, Formatter formatter) {
    int timescale = format.timescale;
    this.format = format;
    int i2 = format.getType();
    // Any type other than 1 or 2 is rejected by checkArgument.
    AppUtils4.checkArgument(i2 == 1 || i2 == 2);
    int i3;
    if (i2 == 2) {
      i3 = 1667497984;
    } else {
      i3 = 1651965952;
    }
    // Two ASCII digits of the track number in the low 16 bits.
    int digits = ((trackNumber % 10) + 48) << 8 | ((trackNumber / 10) + 48);
    this.tag = i3 | digits;
    long scaledDuration = format.durationSeconds * 1000000L;
    long rate = format.rate;
    String utilTag = MediaUtil.TAG;
    this.durationUs = MediaUtil.scaleLargeValue(timescale, scaledDuration, rate, RoundingMode.DOWN);
    this.output = formatter;
    // Only type 2 gets a header id, which shares the same two digits; type 1 gets -1.
    this.headerId = i2 == 2 ? (digits | 0x62640000) : -1;
    this.lastSeekUs = -1L;
    this.timesUs = new long[512];
    this.samples = new int[512];
    this.timescale = timescale;
  }

  public final PlaybackPosition getSeekPoint(int index) {
    // The frame length and the product both use long integer arithmetic, so any remainder is
    // dropped.
    return new PlaybackPosition(
            (this.samples[index] * (this.durationUs / this.timescale)),
            this.timesUs[index]);
  }

  public final ValuePair2 getSeekPoints(long timeUs) {
    PlaybackPosition playbackPos;
    // With no seek entries, both points are the start, paired with lastSeekUs, which the
    // constructor sets to -1.
    if (this.seekCount == 0) {
      playbackPos = new PlaybackPosition(0L, this.lastSeekUs);
      return new ValuePair2(playbackPos, playbackPos);
    }
    // durationUs must be at least timescale, or the frame length is 0 and the next division throws
    // ArithmeticException. For example, durationUs 2,000,000 and timescale 100 give 20,000, so
    // timeUs 50,000 maps to sample 2.
    long frameDuration = (this.durationUs / this.timescale);
    int sampleIndex = (int) (timeUs / frameDuration);
    int rawIndex = MediaUtil.binarySearchFloor(this.samples, sampleIndex, true, true);
    // An exact hit returns one point twice. Otherwise the floor entry is paired with the next
    // slot, as long as that slot lies inside the array.
    if (this.samples[rawIndex] == sampleIndex) {
      playbackPos = getSeekPoint(rawIndex);
      return new ValuePair2(playbackPos, playbackPos);
    } else {
      PlaybackPosition base = getSeekPoint(rawIndex);
      int index = rawIndex + 1;
      if (index < this.timesUs.length) {
        return new ValuePair2(base, getSeekPoint(index));
      }
      return new ValuePair2(base, base);
    }
  }
}

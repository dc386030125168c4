/*
 * Seek table that turns a time into a byte position: the time goes through the seeker, and the
 * result is placed using the stored data and time ranges. It always reports itself seekable and
 * returns one point as both halves of the pair.
 */
package unnamed;

public final class IndexedSeekMap implements SeekTable {
   public final long dataEndPosition;
   public final long dataStartPosition;
   public final long durationUs;
   public final TimestampConverter seeker;
   public final long timeEndUs;
   public final long timeStartUs;

   public IndexedSeekMap(TimestampConverter seeker, long durationUs, long dataStartPosition, long dataEndPosition, long timeStartUs, long timeEndUs) {
      this.seeker = seeker;
      this.durationUs = durationUs;
      this.dataStartPosition = dataStartPosition;
      this.dataEndPosition = dataEndPosition;
      this.timeStartUs = timeStartUs;
      this.timeEndUs = timeEndUs;
   }

   @Override
   public final long getDurationUs() {
      return this.durationUs;
   }

   @Override
   public final ValuePair2 getSeekPoints(long timeUs) {
      // The converted time, 0L and both ranges go to ValueInterpolator, whose result is used as
      // the byte position.
      long l = ValueInterpolator.interpolate(this.seeker.timeUsToTargetTime(timeUs), 0L, this.dataStartPosition, this.dataEndPosition, this.timeStartUs, this.timeEndUs);
      PlaybackPosition timePosition = new PlaybackPosition(timeUs, l);
      // The same point fills both sides, so callers get one position rather than a bracketing
      // pair.
      return new ValuePair2(timePosition, timePosition);
   }

   @Override
   public final boolean isSeekable() {
      return true;
   }
}

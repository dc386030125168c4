/*
 * Maps between byte positions and playback times through an optional table of contents. The table
 * is indexed by whole percent, 0 to 99, and each entry gives a byte position scaled to the range 0
 * to 256. getTimeUs and getSeekPoints interpolate linearly between neighbouring entries, in
 * opposite directions. Without a table the stream is unseekable, and both methods fall back to
 * time 0 at the first byte after the header.
 */
package unnamed;

public final class VariableBitrateSeekMap implements SeekTimeline {
   public final int averageBitrate;
   public final long dataEnd;
   public final long dataSize;
   public final long dataStart;
   public final long durationUs;
   public final int headerSize;
   public final long[] tableOfContents;

   public VariableBitrateSeekMap(long dataStart, int headerSize, long durationUs, int averageBitrate, long dataSize, long[] tableOfContents) {
      this.dataStart = dataStart;
      this.headerSize = headerSize;
      this.durationUs = durationUs;
      this.averageBitrate = averageBitrate;
      this.dataSize = dataSize;
      this.tableOfContents = tableOfContents;
      long end;
      // An unknown size of -1 yields an unknown end of -1 instead of an offset.
      if (dataSize == -1L) {
         end = -1L;
      } else {
         end = dataStart + dataSize;
      }

      this.dataEnd = end;
   }

   public long getDurationUs() {
      return this.durationUs;
   }

   public int getSampleCount() {
      return this.averageBitrate;
   }

   public long getStartTimeUs() {
      return this.dataEnd;
   }

   public long getTimeUs(long position) {
      long offset = position - this.dataStart;
      // Positions in or before the header, and every position in an unseekable stream, map to time
      // 0.
      if (this.isSeekable() && offset > (long)this.headerSize) {
         long[] table = this.tableOfContents;
         AppUtils4.requireNonNullOrFail(table);
         // Position scaled to the 0..256 range used by the table entries.
         double scaledPosition = (double)offset * 256.0 / (double)this.dataSize;
         int index = ContentTypeResolver.findIndex(table, (long)scaledPosition, true);
         long duration = this.durationUs;
         // Entry i starts at i percent of the duration; with a duration of 10,000,000 us, index 5
         // spans 500,000 to 600,000 us.
         long startTimeUs = (long)index * duration / 100L;
         long startPosition = table[index];
         int nextIndex = index + 1;
         long endTimeUs = duration * (long)nextIndex / 100L;
         long endPosition;
         // Past the last entry, 99, the segment ends at the top of the scale, 256.
         if (index == 99) {
            endPosition = 256L;
         } else {
            endPosition = table[nextIndex];
         }

         double fraction;
         // Equal neighbouring entries would divide by zero, so the segment's start time is used.
         if (startPosition == endPosition) {
            fraction = 0.0D;
         } else {
            fraction = (scaledPosition - (double)startPosition) / (double)(endPosition - startPosition);
         }

         // For scaled position 30 between entries 20 and 40, the fraction is 0.5, giving 550,000
         // us in the segment above.
         return Math.round(fraction * (double)(endTimeUs - startTimeUs)) + startTimeUs;
      } else {
         return 0L;
      }
   }

   public boolean isSeekable() {
      boolean seekable;
      if (this.tableOfContents != null) {
         seekable = true;
      } else {
         seekable = false;
      }

      return seekable;
   }

   /**
    * Returns the absolute byte offset just past the header.
    */
   public long getDurationUs2() {
      return (long)this.headerSize + this.dataStart;
   }

   public ValuePair2 getSeekPoints(long timeUs) {
      if (!this.isSeekable()) {
         // Unseekable streams always seek to time 0 at the first byte after the header.
         PlaybackPosition position = new PlaybackPosition(0L, this.dataStart + (long)this.headerSize);
         return new ValuePair2(position, position);
      } else {
         long clampedTimeUs = ContentTypeResolver.clamp(timeUs, 0L, this.durationUs);
         double percent = (double)clampedTimeUs * 100.0D / (double)this.durationUs;
         double scaledPosition = 0.0D;
         // Percent 0 maps to scaled 0 and percent 100 to 256. Time 2,550,000 of 10,000,000 us
         // gives 25.5 percent; with table[25]=60 and table[26]=64, the scaled position is 62.
         if (!(percent <= 0.0D)) {
            if (percent >= 100.0D) {
               scaledPosition = 256.0D;
            } else {
               int index = (int)percent;
               long[] table = this.tableOfContents;
               AppUtils4.requireNonNullOrFail(table);
               double start = (double)table[index];
               double end;
               if (index == 99) {
                  end = 256.0D;
               } else {
                  end = (double)table[index + 1];
               }

               scaledPosition = (end - start) * (percent - (double)index) + start;
            }
         }

         double fraction = scaledPosition / 256.0D;
         long size = this.dataSize;
         // The offset stays between headerSize and dataSize-1; with dataSize 25,600, the scaled
         // value 62 gives offset 6,200.
         long offset = ContentTypeResolver.clamp(Math.round(fraction * (double)size), (long)this.headerSize, size - 1L);
         // Both seek points are the same, pairing the clamped time with the absolute byte offset.
         PlaybackPosition position = new PlaybackPosition(clampedTimeUs, this.dataStart + offset);
         return new ValuePair2(position, position);
      }
   }
}

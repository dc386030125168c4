/*
 * Extends a media seek map with a stream's data start and end positions, its average bitrate and a
 * position-to-time lookup.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

public interface SeekTimeline extends SeekMap {
  long getDataStartPosition();

  long getDataEndPosition();

  int getAverageBitrate();

  long getTimeUs(long position);
}

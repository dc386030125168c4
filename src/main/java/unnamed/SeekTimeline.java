package unnamed;

public interface SeekTimeline extends SeekMap {
  long getDataStartPosition();

  long getDataEndPosition();

  int getAverageBitrate();

  long getTimeUs(long position);
}

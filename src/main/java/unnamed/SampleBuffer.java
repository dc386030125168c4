/*
 * All fields are public and set from outside. flushSample reads only pendingTimeUs, startTimeUs,
 * lastTimeUs and keyframe.
 */
package unnamed;

import androidx.media3.common.C;

/** Tracks the pending sample and writes its metadata to the output. */
public final class SampleBuffer {

  public final Formatter output;

  public long startTimeUs;
  public long pendingTimeUs;
  public long lastTimeUs;
  public boolean keyframe;
  public int sampleCount;
  public boolean started;
  public boolean finished;
  public long offsetUs;
  public boolean sawKeyframe;
  public boolean formatChanged;
  public boolean discardInput;
  public boolean endOfStream;

  public SampleBuffer(Formatter output) {
    this.output = output;
  }

  public final void flushSample(int store) {
    // Nothing is written when pendingTimeUs is unset or when lastTimeUs equals startTimeUs.
    if (pendingTimeUs != C.TIME_UNSET && lastTimeUs != startTimeUs) {
      long timeUs = pendingTimeUs;
      int flags = keyframe ? C.BUFFER_FLAG_KEY_FRAME : 0;
      // The size is lastTimeUs minus startTimeUs, cast to int; for example, 1000 and 1600 give
      // 600.
      int size = (int) (lastTimeUs - startTimeUs);
      output.sampleMetadata(timeUs, flags, size, store, null);
    }
  }
}

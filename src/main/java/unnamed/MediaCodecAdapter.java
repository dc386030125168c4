/*
 * Named codec wrapper queuing untyped buffers, with start time, flush and release.
 */
package unnamed;

public interface MediaCodecAdapter {
    void setOutputStartTimeUs(long startTimeUs);

    void flush();

    void release();


    String getName();

    Object dequeueInputBuffer();

    Object dequeueOutputBuffer();

    void queueInputBuffer(Object inputBuffer);
}

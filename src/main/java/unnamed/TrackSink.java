/*
 * Per-track callbacks: consumeFormat reads a ParsableByteArray and may throw ParserException,
 * while addSample, seek, reset and finish complete the set.
 */
package unnamed;

import androidx.media3.common.ParserException;

public interface TrackSink {

    void finish(boolean isTrackEnabled);

    void seek(int seekPointCount, long seekTimeUs);

    void reset();

    void consumeFormat(ParsableByteArray data) throws ParserException;

    void addSample(TrackOutputProvider output, IdGenerator idGenerator);

}

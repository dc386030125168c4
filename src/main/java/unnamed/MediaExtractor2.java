/*
 * Contract for a media extractor: init gives it an output, sniff probes the input, read consumes
 * the input, seek repositions it and release frees it.
 */
package unnamed;

import androidx.media3.common.ParserException;

import com.google.common.collect.ImmutableList;

import java.io.EOFException;
import java.util.List;

public interface MediaExtractor2 {
    void init(ExtractorOutput output);

    int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws ParserException, EOFException;

    void seek(long position, long timeUs);

    /**
     * By default no sniff failure details are reported, and an extractor is its own underlying
     * implementation.
     */
    default List<String> getSniffFailureDetails() {
        return ImmutableList.of();
    }

    default MediaExtractor2 getUnderlyingImplementation() {
        return this;
    }

    void release();

    boolean sniff(ExtractorInput extractorInput) throws EOFException;
}

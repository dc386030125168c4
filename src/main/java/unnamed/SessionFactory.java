/*
 * Creates a SeekResult from an input and a timeout; onRelease does nothing by default.
 */
package unnamed;

public interface SessionFactory {
    default void onRelease() {
    }

    SeekResult createRequest(ExtractorInput extractorInput, long timeout);
}

/*
 * Pairs an Android MediaExtractor or MediaMetadataRetriever with an arbitrary object; only extract
 * may throw IOException.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaMetadataExtractor {
    void extract(MediaExtractor mediaExtractor, Object obj) throws IOException;

    void retrieveMetadata(MediaMetadataRetriever mediaMetadataRetriever, Object obj);
}

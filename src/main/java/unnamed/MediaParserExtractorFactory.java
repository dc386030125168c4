/*
 * HLS extractor factory that delegates creation to a static method on
 * MediaParserHlsMediaChunkExtractor, forwarding all seven arguments unchanged.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.hls.HlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsMediaChunkExtractor;
import androidx.media3.exoplayer.hls.MediaParserHlsMediaChunkExtractor;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class MediaParserExtractorFactory implements HlsExtractorFactory {
    @Override
    public final HlsMediaChunkExtractor createExtractor(Uri uri, BoxContent format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput dataReader, PlayerId playerId)
            throws IOException {
        // Nothing is inspected or substituted here, so every outcome, including any IOException,
        // comes from the delegate.
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, dataReader, playerId);
    }
}

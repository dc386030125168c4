/*
 * Returns a fresh array of media extractors for one container format chosen by kind. New extractor
 * instances are built on every call, so separate calls share no extractor state. The constructor
 * shown fixes kind at 4, for which createModules returns an empty array.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public final class SubmoduleFactory
    implements ExtractorSetFactory {

    public final int kind;

    public SubmoduleFactory()
    {
        this.kind = 4;
    }

    // Each kind yields a fixed set of extractors; kind 4 yields none.
    @Override
    public final MediaExtractor2[] createModules()
    {
        int n;
        switch (kind) {
            case 0:
                return (new MediaExtractor2[] {
                    new Ac3MediaExtractor()
                });
            case 1:
                return (new MediaExtractor2[] {
                    new Ac4MediaExtractor()
                });
            case 2:
                return (new MediaExtractor2[] {
                    new AdtsMediaExtractor(0)
                });
            case 3:
                return (new MediaExtractor2[] {
                    new AmrMediaExtractor(0)
                });
            case 4:
                return (new MediaExtractor2[0]);
            case 5:
                return (new MediaExtractor2[] {
                    new FlacMediaExtractor()
                });
            case 6:
                return (new MediaExtractor2[] {
                    new FlvMediaExtractor()
                });
            case 7:
                // The value 16 is passed as the MP4 extractor's first argument, with subtitle
                // parsing given SubtitleParserProviders.UNSUPPORTED.
                n = 16;
                return (new MediaExtractor2[] {
                    new Mp4MediaExtractor(n, SubtitleParserProviders.UNSUPPORTED)
                });
            case 8:
                return (new MediaExtractor2[] {
                    new OggMediaExtractor()
                });
            case 9:
                return (new MediaExtractor2[] {
                    new PsMediaExtractor()
                });
            case 10:
                // The TS extractor gets its own adjuster starting at 0 and a payload reader
                // factory built with an empty list.
                TimeOffsetAdjuster adjuster = new TimeOffsetAdjuster(0L);
                ImmutableList list = ImmutableList.of();
                TsPayloadReaderFactory readerFactory = new TsPayloadReaderFactory(0, list);
                return (new MediaExtractor2[] {
                    new TsMediaExtractor(1, 1, SubtitleParserProviders.UNSUPPORTED, adjuster, readerFactory)
                });
            // Kind 11 and above, and any negative kind, fall through to a WAV extractor.
            default:
                return (new MediaExtractor2[] {
                    new WavMediaExtractor()
                });
        }
    }
}

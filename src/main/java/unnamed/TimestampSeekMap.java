/*
 * Estimates seek positions in the extractor's stream by proportion alone, with no index. The
 * duration comes from the total granule count divided by the sample rate. A seek time is turned
 * into a granule, and that granule's fraction of the total gives the same fraction of the data
 * byte range, backed off and clamped. Seeking is always reported as possible.
 */
package unnamed;

import java.math.BigInteger;

public final class TimestampSeekMap implements SeekIndex {
    public final OggStreamExtractor extractor;

    public TimestampSeekMap(OggStreamExtractor oggStreamExtractor) {
        this.extractor = oggStreamExtractor;
    }

    @Override
    public final long getDurationUs() {
        OggStreamExtractor oggStreamExtractor = this.extractor;
        // Treats granules as samples, so 441000 granules at 44100 Hz give 10,000,000 µs; a zero
        // sample rate throws ArithmeticException.
        return (oggStreamExtractor.durationGranule * 1000000L) / oggStreamExtractor.source.sampleRate;
    }

    @Override
    public final SeekPointPair getSeekPoints(long timeUs) {
        long clamp;
        OggStreamExtractor oggStreamExtractor = this.extractor;
        // Converts the target time to a granule, the inverse of getDurationUs.
        long granule = (oggStreamExtractor.source.sampleRate * timeUs) / 1000000L;
        // BigInteger keeps granule × byte span from overflowing a long. For example, granule 500
        // of 1000 over bytes 1000–11000 gives 6000, minus 30000 is -24000, which is clamped up to
        // 1000.
        long dataStart = oggStreamExtractor.dataStart;
        long dataEnd = oggStreamExtractor.dataEnd;
        // Interpolate the byte position linearly over the data range, backed off by 30000 bytes.
        clamp = ContentTypeResolver.clamp((BigInteger.valueOf(granule).multiply(BigInteger.valueOf(dataEnd - dataStart)).divide(BigInteger.valueOf(oggStreamExtractor.durationGranule)).longValue() + dataStart) - 30000L, oggStreamExtractor.dataStart, dataEnd - 1L);
        SeekPosition seekPosition = new SeekPosition(timeUs, clamp);
        // The start and end of the pair are the same single estimate.
        return new SeekPointPair(seekPosition, seekPosition);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
